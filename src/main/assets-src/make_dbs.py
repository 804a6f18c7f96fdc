# Makes the sample databases in src/main/assets (texts written for this project). Run: python3 make_dbs.py
import os, re, sqlite3
OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'assets')
SEG = '\ua784'  # segment separator the reader splits on
L = {  # lang code: (db file, titles, 9 sentences, footnote, toc words, intro, end word)
 '1': ('book.db', ['سفر به کوهستان', 'باغ کوچک', 'نامه‌های دوستانه'],
       ['صبح زود از خانه بیرون رفتیم و راه کوه را در پیش گرفتیم.', 'هوا خنک بود و پرندگان روی شاخه‌ها آواز می‌خواندند.',
        'در میانه راه کنار چشمه‌ای نشستیم و نان و پنیر خوردیم.', 'باغبان پیر هر روز به گل‌ها آب می‌داد و با آن‌ها حرف می‌زد.',
        'کودکان در سایه درخت بزرگ بازی می‌کردند.', 'نامه را با دقت نوشتم و در پاکت گذاشتم.',
        'شب که رسید ستاره‌ها یکی یکی در آسمان پیدا شدند.', 'دوستم در پاسخ نوشت که به زودی به دیدن ما می‌آید.',
        'کتاب را بستم و به صدای باران گوش دادم.'],
       'توضیح کوتاه درباره این سطر', ['بخش یکم', 'بخش دوم', 'بخش سوم'], 'این کتاب نمونه‌ای کوتاه درباره «{}» است.', 'پایان'),
 '2': ('book_arabi.db', ['رحلة إلى الجبل', 'الحديقة الصغيرة', 'رسائل الأصدقاء'],
       ['خرجنا من البيت في الصباح الباكر وسلكنا طريق الجبل.', 'كان الهواء باردا والطيور تغرد على الأغصان.',
        'جلسنا في منتصف الطريق قرب عين ماء وأكلنا الخبز والجبن.', 'كان البستاني العجوز يسقي الأزهار كل يوم ويتحدث معها.',
        'كان الأطفال يلعبون في ظل الشجرة الكبيرة.', 'كتبت الرسالة بعناية ووضعتها في الظرف.',
        'عندما حل الليل ظهرت النجوم واحدة تلو الأخرى في السماء.', 'كتب صديقي في رده أنه سيزورنا قريبا.',
        'أغلقت الكتاب واستمعت إلى صوت المطر.'],
       'شرح قصير لهذا السطر', ['الفصل الأول', 'الفصل الثاني', 'الفصل الثالث'], 'هذا كتاب قصير عن «{}».', 'النهاية'),
 '3': ('book_eng.db', ['A Walk to the Mountain', 'The Small Garden', 'Letters to a Friend'],
       ['Early in the morning we left the house and took the mountain road.', 'The air was cool and birds sang on the branches.',
        'Halfway up we sat by a spring and ate bread and cheese.', 'The old gardener watered the flowers every day and talked to them.',
        'Children played in the shade of the big tree.', 'I wrote the letter carefully and put it in an envelope.',
        'When night came the stars appeared one by one.', 'My friend wrote back that he would visit us soon.',
        'I closed the book and listened to the rain.'],
       'A short note on this line', ['Part one', 'Part two', 'Part three'], 'A short sample book about "{}".', 'The end.'),
}
HAGM, TIME, TAL = [12, 0, 5], ['90', '0', '40'], ['1', '2', '1']  # book 2 of each language has no audio
TEXT_COLS = 'id INTEGER PRIMARY KEY, idBook INTEGER, page INTEGER, farsi TEXT, farsi1 TEXT, farsi2 TEXT, start TEXT, type INTEGER'

def plain(s):
    return re.sub('ZZZ[0-9]ZZZ', '', s).replace(SEG, ' ')

def make(name, sql, rows=()):
    path = os.path.join(OUT, name)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.executescript(sql)
    for q, args in rows:
        db.execute(q, args)
    db.commit()
    db.execute('VACUUM')
    db.close()

cat = []
for li, (lang, (dbname, titles, sents, foot, toc, intro, end)) in enumerate(L.items()):
    rows, script = [], 'CREATE TABLE pavaragh_book(id INTEGER PRIMARY KEY, book INTEGER, page INTEGER, number INTEGER, matn TEXT);' \
        'CREATE TABLE mozooat_book(id INTEGER PRIMARY KEY, id_index INTEGER, matn TEXT, page INTEGER);'
    for b, title in enumerate(titles):
        idx, table = li * 3 + b + 1, 'molaghate%d' % (b + 1)
        cat.append((len(cat) + 1, idx, lang, title, title.lower(), table, HAGM[b], TIME[b],
                    intro.format(title) + SEG + toc[0] + SEG + sents[b * 3], TAL[b], 3))  # SEG pairs mark a heading
        script += 'CREATE TABLE %s(%s);' % (table, TEXT_COLS)
        lines = []  # page, text, start, type
        for j in range(6):
            s = sents[(b * 3 + j) % 9] + ('ZZZ1ZZZ' if j in (0, 3) else '') + (SEG + end if j == 5 else '')
            lines.append((j // 2 + 1, s, str(j * 4000) if HAGM[b] else '', 0))
        lines.append((1, title, '', 1))  # the title row (type 1) is hidden by the reader; last, as search jumps to id-1
        for k, (page, s, start, typ) in enumerate(lines):
            rows.append(('INSERT INTO %s VALUES(?,?,?,?,?,?,?,?)' % table, (k + 1, idx, page, s, plain(s), plain(s), start, typ)))
        for page in (1, 2):
            rows.append(('INSERT INTO pavaragh_book(book,page,number,matn) VALUES(?,?,?,?)', (idx, page, 1, '%s (%d)' % (foot, page))))
        for t, word in enumerate(toc):
            rows.append(('INSERT INTO mozooat_book(id_index,matn,page) VALUES(?,?,?)', (idx, word, t + 1)))
    make(dbname, script, rows)
make('quransooreh.db', 'CREATE TABLE book(id INTEGER PRIMARY KEY, idindex INTEGER, lang TEXT, name TEXT, name2 TEXT, enname TEXT,'
     ' hagm INTEGER, time TEXT, intro TEXT, ta_tgh TEXT, page INTEGER);', [('INSERT INTO book VALUES(?,?,?,?,?,?,?,?,?,?,?)', r) for r in cat])
# Empty schemas. favebook has no lang column and prv_note_book.db no bardasht_<idindex> tables: adddb adds them at run time.
make('fav.db', 'CREATE TABLE favebook(id INTEGER PRIMARY KEY AUTOINCREMENT, position TEXT, name TEXT, mattn TEXT, number TEXT, enname TEXT, page TEXT);')
make('note_book.db', 'CREATE TABLE ybook(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, matn TEXT, en_book TEXT);')
make('prv_note_book.db', 'CREATE TABLE x(a); DROP TABLE x;')
make('download.db', 'CREATE TABLE book(id INTEGER PRIMARY KEY AUTOINCREMENT, id_book TEXT);')
