/*
 * Covers page notes end to end: choosing a book on screen 31, its pages on 32, the note editor on
 * 30, sharing and backup. Notes live in prv_note_book.db, with one bardasht_<book id> table per
 * book holding the page in ayeh and the text in bar. The sql and addNote helpers read and seed
 * those tables directly, without the UI. Every test starts from home and checks the screen code
 * after each step.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.shownCode;
import static com.garbelio.abtahiBook.molaghat.Host.str;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J13, J74-J78: page notes, from home as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class PageNotesTest {
    /**
     * Title of book 1. It is used to find its rows and to build the names of its note files.
     */
    private static final String BOOK = "سفر به کوهستان";
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    private String sql(String query) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "prv_note_book.db").getPath(), null, 0);
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db.rawQuery(query, null)) {
            while (c.moveToNext())
                sb.append(c.getString(0)).append('|').append(c.getString(1)).append(';');
        }
        db.close();
        return sb.toString();
    }

    private void addNote(int book, int page, String text) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "prv_note_book.db").getPath(), null, 0);
        // The table name is built from the book id, while page and text are bound as parameters.
        db.execSQL("INSERT INTO bardasht_" + book + " (ayeh, bar) VALUES (?, ?)", new Object[] {page, text});
        db.close();
    }

    private int normalColor(View pan) {
        // Reads the first gradient colour of the panel's current background state; pages with a
        // note get a different value.
        return ((GradientDrawable) pan.getBackground().getCurrent()).getColors()[0];
    }

    @Test
    public void writeEditAndSharePageNotes() throws Exception {
        host = Host.start();
        // J13 from the drawer, then from home's entry
        host.click(((fragmenubook) screen(14))._lab_menu.getObject());
        // The drawer entry str(119) opens the page-note books; Back then returns home so the home
        // entry can be tried too.
        host.click((View) host.text(str(119)).getParent());
        assertEquals(31, shownCode());
        host.back();
        assertEquals(14, shownCode());
        host.click(((fragmenubook) screen(14))._panbardasht.getObject());
        assertEquals(31, shownCode());
        // J74: the filter, Back clears it, then pick the book
        fragprv_book1 books = (fragprv_book1) screen(31);
        // Book rows are labelled "id- name". Filtering by "باغ" hides book 1 and keeps book 2.
        books._ed_search.getObject().setText("باغ");
        host.settle();
        assertFalse(host.texts().contains("1- " + BOOK));
        assertTrue(host.texts().contains("2- باغ کوچک"));
        // Back with a filter set stays on screen 31, after which book 1 is clickable again.
        host.back();
        assertEquals(31, shownCode());
        host.click((View) host.text("1- " + BOOK).getParent());
        // J75: the pages of the book
        assertEquals(32, shownCode());
        assertTrue(host.texts().contains(str(145) + " " + BOOK));
        // Page rows are labelled str(121) plus the page number; this opens page 2.
        host.click((View) host.text(str(121) + " 2").getParent());
        // J76: a new note starts with the page header
        assertEquals(30, shownCode());
        fragprv_book ed = (fragprv_book) screen(30);
        // A new note starts with a header made of str(115), the book name and str(121).
        assertTrue(ed._edmsg.getText().startsWith(str(115) + " " + BOOK + " " + str(121)));
        ed._edmsg.getObject().setText("draft");
        // The first save inserts a row. The second save in the same visit updates it, so page 2
        // ends with one row.
        host.click(ed._lbtn.getObject());
        // a second save in the same visit updates the page's one note
        ed._edmsg.getObject().setText("note of page two");
        host.click(ed._lbtn.getObject());
        assertEquals(str(144), ShadowToast.getTextOfLatestToast());
        assertEquals("2|note of page two;", sql("SELECT ayeh, bar FROM bardasht_1"));
        host.back();
        assertEquals(32, shownCode());
        // Page 2, which has a note, and page 3, which has none, now show different panel colours.
        assertEquals(-3276839, normalColor((View) host.text(str(121) + " 2").getParent()));
        assertEquals(-1, normalColor((View) host.text(str(121) + " 3").getParent()));
        host.click((View) host.text(str(121) + " 2").getParent());
        // Reopening page 2 loads only the stored text, without the header, into the same editor
        // instance.
        assertEquals("note of page two", ed._edmsg.getText());
        ed._edmsg.getObject().setText("edited note");
        host.click(ed._lbtn.getObject());
        assertEquals("2|edited note;", sql("SELECT ayeh, bar FROM bardasht_1"));
        host.back();
        // J77: share all notes of the book as a file
        host.click(((fragprv_book2) screen(32))._lab_share.getObject());
        // Takes the newest intent in Host's external list, which is the share fired by _lab_share.
        Intent send = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must come from the app's own ".provider" content authority.
        assertEquals("content://" + host.app.getPackageName() + ".provider", uri.getScheme() + "://" + uri.getAuthority());
        // The shared file is files/shared/<str(147)> <book>.txt, and its text ends with the note
        // after a blank line.
        File shared = new File(new File(host.app.getFilesDir(), "shared"), str(147) + " " + BOOK + ".txt");
        assertTrue(new String(Files.readAllBytes(shared.toPath()), "UTF-8").endsWith("\n\nedited note"));
        host.back();
        // Back from the pages screen goes to the books screen (31), not home.
        assertEquals(31, shownCode());
    }

    @Test
    public void pageNoteFromReaderSheet() throws Exception {
        host = Host.start();
        host.click(((fragmenubook) screen(14))._panfehrest.getObject());
        host.click((View) host.text(BOOK).getParent());
        host.click(((fragintrobook) screen(21))._l_conti.getObject());
        assertEquals(16, shownCode());
        // The reader's more button is found by its icon-font text.
        View more = host.views().stream().filter(v -> v instanceof android.widget.TextView && v.isShown()
                && "\ue5d4".equals(((android.widget.TextView) v).getText().toString())).findFirst().get();
        host.click(more);
        // The sheet's _p_bardasht opens the editor for the reader's current position, which is
        // page 1 here.
        host.click(((fragmatnbook) screen(16))._p_bardasht.getObject());
        assertEquals(30, shownCode());
        fragprv_book ed = (fragprv_book) screen(30);
        ed._edmsg.getObject().setText("from the reader");
        host.click(ed._lbtn.getObject());
        assertEquals("1|from the reader;", sql("SELECT ayeh, bar FROM bardasht_1"));
        host.back();
        assertEquals(16, shownCode());
    }

    @Test
    public void backUpAllPageNotes() throws Exception {
        host = Host.start();
        // Seeds one note each for books 1 and 2 only, so the backup should produce exactly two
        // files.
        addNote(1, 2, "first book note");
        addNote(2, 1, "second book note");
        host.click(((fragmenubook) screen(14))._panbardasht.getObject());
        ViewGroup grid = ((fragprv_book1) screen(31))._panel.getObject();
        // The backup entry is the last child of the books grid.
        host.click(grid.getChildAt(grid.getChildCount() - 1));
        assertEquals(33, shownCode());
        host.click(host.text(str(151)));
        assertEquals(str(153), ShadowToast.getTextOfLatestToast());
        // The backup writes one file per book that has notes into
        // Download/anvarvahy2/all_note_book on external storage; the third book gets no file.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/anvarvahy2/all_note_book");
        assertTrue(new String(Files.readAllBytes(new File(dir, str(147) + " " + BOOK + ".txt").toPath()), "UTF-8")
                .endsWith("\n\nfirst book note"));
        assertTrue(new File(dir, str(147) + " باغ کوچک.txt").exists());
        assertFalse(new File(dir, str(147) + " نامه‌های دوستانه.txt").exists());
        host.back();
        assertEquals(31, shownCode());
    }
}
