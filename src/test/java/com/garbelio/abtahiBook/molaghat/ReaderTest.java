package com.garbelio.abtahiBook.molaghat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    static final String BOOK = "سفر به کوهستان";
    static final String S0 = "صبح زود از خانه بیرون رفتیم و راه کوه را در پیش گرفتیم.";
    static final String S3 = "باغبان پیر هر روز به گل‌ها آب می‌داد و با آن‌ها حرف می‌زد.";
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    private static String str(int id) throws Exception {
        return ListTest.str(id);
    }

    private static Object screen(int code) {
        return actbook.mostCurrent._frags.get(code);
    }

    private static int current() {
        return actbook.mostCurrent._current;
    }

    /** Home → book list → the book's "read" → intro → continue, as a user opens a book. */
    private fragmatnbook openFromIntro() {
        ListTest.openList(host);
        host.click(ListTest.card(host, BOOK).getChildAt(5));
        host.click(((fragintrobook) screen(21))._l_conti.getObject());
        return (fragmatnbook) screen(16);
    }

    private static RecyclerView list() {
        return ((fragmatnbook) screen(16))._recbook._rec_quran.getObject();
    }

    private static int first() {
        return ((fragmatnbook) screen(16))._recbook._rec_quran.GetVisibleItemPosition(true, false);
    }

    /** The item of a shown row: line, star, more, search overlay, text, page box (page label, ornament). */
    private static ViewGroup row(int pos) {
        return (ViewGroup) ((ViewGroup) list().findViewHolderForAdapterPosition(pos).itemView).getChildAt(0);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String page(int pos) {
        return text(((ViewGroup) row(pos).getChildAt(5)).getChildAt(0));
    }

    private long favs() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "fav.db").getPath(), null, 0)) {
            return DatabaseUtils.queryNumEntries(db, "favebook");
        }
    }

    /** J33: the chosen book's rows in page order, its type-1 title row left out, footnote marks shown as " (1)". */
    @Test
    public void opensBookRowsInPageOrder() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        assertEquals(16, current());
        assertEquals(BOOK, r._l_name.getText());
        assertEquals(6, list().getAdapter().getItemCount());
        assertEquals(0, first());
        assertEquals(S0 + " (1)", text(row(0).getChildAt(4)));
        assertEquals("هوا خنک بود و پرندگان روی شاخه‌ها آواز می‌خواندند.", text(row(1).getChildAt(4)));
        assertEquals("1", page(0));
        assertEquals("1", page(1));
        assertEquals("2", page(2));
        assertEquals(View.GONE, row(0).getChildAt(1).getVisibility());
    }

    /** J09, J32, J26 (and J51's Back by entry mode): home's continue toasts when nothing was read; the intro's
     * contents filter and open at the tapped page; the intro's and home's continue reopen where reading stopped. */
    @Test
    public void entriesOpenWhereReadingStopped() throws Exception {
        host = Host.start();
        fragmenubook home = (fragmenubook) screen(14);
        host.click(home._panlast.getObject());
        assertEquals(str(69), ShadowToast.getTextOfLatestToast());
        assertEquals(14, current());
        ListTest.openList(host);
        host.click(ListTest.card(host, BOOK).getChildAt(5));
        fragintrobook intro = (fragintrobook) screen(21);
        host.click(intro._l_fehrest.getObject());
        intro._ed_search.setText("دوم");
        ViewGroup box = (ViewGroup) intro._ed_search.getObject().getParent();
        for (int i = 0; i < box.getChildCount(); i++)
            if (box.getChildAt(i) != intro._ed_search.getObject())
                host.click(box.getChildAt(i));
        host.click((View) host.text("1- بخش دوم").getParent());
        assertEquals(16, current());
        for (int i = 0; i < list().getChildCount(); i++) System.out.println("DBG child " + list().getChildAdapterPosition(list().getChildAt(i)) + " top " + list().getChildAt(i).getTop() + " h " + list().getChildAt(i).getHeight());
        System.out.println("DBG sel " + ((fragmatnbook) screen(16))._recbook.selectedIndex + " h=" + list().getHeight() + " count=" + list().getAdapter().getItemCount());
        assertEquals(2, first());
        assertEquals("2", host.prefs().getString("lastSeenBook_1", ""));
        host.back();
        assertEquals(21, current());
        host.click(intro._l_conti.getObject());
        assertEquals(16, current());
        assertEquals(2, first());
        host.back();
        host.back();
        host.back();
        assertEquals(14, current());
        assertEquals("2", host.prefs().getString("lastSeenBook", ""));
        host.click(home._panlast.getObject());
        assertEquals(16, current());
        assertEquals(2, first());
        host.back();
        assertEquals(14, current());
    }

    /** J24: a saved book with playQuranN3 = 1 opens directly at start, and continues into the reader. */
    @Test
    public void savedBookOpensDirectly() throws Exception {
        host = Host.prepare();
        host.prefs().edit().putString("playQuranN3", "1").putString("idBook", "3").commit();
        host.launch();
        assertEquals(21, current());
        assertEquals("-1", host.prefs().getString("playQuranN3", ""));
        host.click(((fragintrobook) screen(21))._l_conti.getObject());
        assertEquals("نامه‌های دوستانه", ((fragmatnbook) screen(16))._l_name.getText());
        assertEquals("شب که رسید ستاره‌ها یکی یکی در آسمان پیدا شدند. (1)", text(row(0).getChildAt(4)));
    }

    /** J34: scrolling saves the first shown row (any book, this book) and its id; the page label follows. */
    @Test
    public void scrollingSavesPosition() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        for (int i = 0; i < 30; i++) { list().scrollBy(0, 10); host.settle(); System.out.println("DBG " + first() + " " + host.prefs().getString("lastSeenBook", "") + " " + list().getChildCount() + " " + row(first()).getHeight()); }
        assertEquals(2, first());
        assertEquals("2", host.prefs().getString("lastSeenBook", ""));
        assertEquals("2", host.prefs().getString("lastSeenBook_1", ""));
        assertEquals("3", host.prefs().getString("lastJBook", ""));
        assertEquals("2", r._lab_page2.getText());
    }

    /** J38-J41: the item sheet opens and closes; copy, share and bookmark act on the item's cleaned text. */
    @Test
    public void itemSheetCopiesSharesAndBookmarks() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        host.click(row(0).getChildAt(2));
        assertTrue(r._ptarc.getVisible());
        assertEquals(str(121) + " 1 " + str(115) + " " + BOOK, r._labshowa.getText());
        host.back();
        assertFalse(r._ptarc.getVisible());
        assertEquals(16, current());
        host.longClick(row(0));
        host.click(r._p_copy.getObject());
        assertEquals(str(88), ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(S0 + " (۱)", cm.getPrimaryClip().getItemAt(0).getText().toString());
        host.click(r._p_share.getObject());
        Intent send = host.external.get(host.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\u200c\n" + S0 + " (۱)\n(" + str(115) + " " + BOOK + " " + str(121) + " ,۱)\n" + str(114)
                + "\n\nhttps://books.example/appref?book=1&page=0", send.getStringExtra(Intent.EXTRA_TEXT));
        host.click(r._p_neshan.getObject());
        assertEquals(str(100), ShadowToast.getTextOfLatestToast());
        assertFalse(r._ptarc.getVisible());
        assertEquals(1, favs());
        assertEquals(View.VISIBLE, row(0).getChildAt(1).getVisibility());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "fav.db").getPath(), null, 0)) {
            assertEquals("0|" + BOOK + "|" + S0 + " (1)|1|molaghate1|1|1", DatabaseUtils.stringForQuery(db,
                    "SELECT position||'|'||name||'|'||mattn||'|'||number||'|'||enname||'|'||page||'|'||lang FROM favebook", null));
        }
        host.click(row(0).getChildAt(2));
        assertEquals(str(97), r._l_neshan1.getText());
        host.click(r._p_neshan.getObject());
        assertEquals(str(99), ShadowToast.getTextOfLatestToast());
        assertEquals(0, favs());
        assertEquals(View.GONE, row(0).getChildAt(1).getVisibility());
    }
}
