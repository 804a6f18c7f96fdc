/*
 * Exercises the book-notes screens and the about screen by clicking through the app as a user
 * would. Host looks up each screen by its numeric code. The notes tests reach the editor from the
 * home list through the first book's intro. After each action they check the shown screen code and
 * the rows of note_book.db, read directly through SQLite. Screen 27 is the notes list, 28 the
 * editor (fragnote2), 29 the viewer (fragnote3) and 21 the book intro.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.shownCode;
import static com.garbelio.abtahiBook.molaghat.Host.str;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J28, J69-J73 (notes of a book) and J79 (about screen), from home as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** Home → book list → first book's intro → its notes entry. */
    private void openNotes() throws Exception {
        // Each click depends on the one before it: home is screen 14, the book row opens the intro
        // at 21, and its _p_yad entry opens the notes.
        host.click(((fragmenubook) screen(14))._panfehrest.getObject());
        host.click((View) host.text("سفر به کوهستان").getParent());
        host.click(((fragintrobook) screen(21))._p_yad.getObject());
    }

    private String notes() {
        // Opens the app's database file on a separate handle with flags 0, which is read-write, so
        // it sees rows the app has already committed.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "note_book.db").getPath(), null, 0);
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT title, matn, en_book FROM ybook", null)) {
            // Serialises every row as title|matn|en_book followed by ';'. An empty table gives the
            // empty string, which the delete check relies on.
            while (c.moveToNext())
                sb.append(c.getString(0)).append('|').append(c.getString(1)).append('|').append(c.getString(2)).append(';');
        }
        db.close();
        return sb.toString();
    }

    @Test
    public void addViewEditDeleteNote() throws Exception {
        host = Host.start();
        openNotes();
        // J69: no notes yet, so the editor opens at once (J70)
        assertEquals(28, shownCode());
        fragnote2 ed = (fragnote2) screen(28);
        // A save with both fields empty, and one with only the title filled, both toast str(140).
        // Only the third save, with both fields set, stores a row.
        host.click(ed._lbtn.getObject());
        assertEquals(str(140), ShadowToast.getTextOfLatestToast());
        ed._edphon.getObject().setText("First");
        host.click(ed._lbtn.getObject());
        assertEquals(str(140), ShadowToast.getTextOfLatestToast());
        ed._edmsg.getObject().setText("Some words");
        host.click(ed._lbtn.getObject());
        assertEquals(str(144), ShadowToast.getTextOfLatestToast());
        assertEquals("First|Some words|molaghate1;", notes());
        // a second save of the new note updates it
        ed._edmsg.getObject().setText("More words");
        // Saving again in the same visit updates the existing row rather than adding one, so there
        // is still exactly one row.
        host.click(ed._lbtn.getObject());
        assertEquals("First|More words|molaghate1;", notes());
        host.back();
        assertEquals(27, shownCode());
        // J72: the list shows it once; a tap opens the viewer
        assertEquals(1, java.util.Collections.frequency(host.texts(), "First"));
        host.click((View) host.text("First").getParent());
        assertEquals(29, shownCode());
        // The viewer lays the note out as a newline, the title, a blank line, the text and a final
        // newline.
        assertEquals("\nFirst\n\nMore words\n", ((fragnote3) screen(29))._l_showmtn.getText());
        // J71: edit from the viewer
        host.click(((fragnote3) screen(29))._lbtn.getObject());
        // Editing from the viewer reuses the same fragnote2 instance, now loaded with the stored
        // title.
        assertEquals("First", ed._edphon.getText());
        ed._edphon.getObject().setText("Renamed");
        // On this path _lab_confirm saves, not _lbtn.
        host.click(ed._lab_confirm.getObject());
        assertEquals("Renamed|More words|molaghate1;", notes());
        host.back();
        assertEquals(27, shownCode());
        host.text("Renamed");
        // J73: delete
        View row = (View) host.text("Renamed").getParent().getParent();
        host.click(((android.view.ViewGroup) row).getChildAt(1));
        assertEquals("", notes());
        assertFalse(host.texts().contains("Renamed"));
        host.back();
        // With no notes left, Back from the list returns to the intro, screen 21.
        assertEquals(21, shownCode());
    }

    @Test
    public void editorBackRules() throws Exception {
        host = Host.start();
        openNotes();
        // Back from the untouched editor shows the empty list, which does not open the editor again
        host.back();
        assertEquals(27, shownCode());
        // The add control is found by its icon-font text.
        host.click(host.text("\ue145"));
        fragnote2 ed = (fragnote2) screen(28);
        // after the text box was touched, Back asks first; its positive answer saves and leaves
        ed._edmsg.getObject().requestFocus();
        ed._edphon.getObject().setText("Kept");
        ed._edmsg.getObject().setText("kept text");
        host.back();
        assertEquals(28, shownCode());
        // The str(26) answer saves the note and returns to the list in one step.
        host.click(host.text(str(26)));
        assertEquals("Kept|kept text|molaghate1;", notes());
        assertEquals(27, shownCode());
        host.text("Kept");
    }

    @Test
    public void aboutScreen() throws Exception {
        host = Host.start();
        // sizeFarsi is set to 21 before the about screen opens, so its text size can be checked as
        // 21.
        host.prefs().edit().putString("sizeFarsi", "21").commit();
        fragmenubook home = (fragmenubook) screen(14);
        host.click(home._lab_menu.getObject());
        // the drawer's version label
        host.click(host.views().stream().filter(v -> v instanceof android.widget.TextView && v.isShown()
                && ((android.widget.TextView) v).getText().toString().startsWith("نسخه ")).findFirst().get());
        assertEquals(34, shownCode());
        fragtozih about = (fragtozih) screen(34);
        assertTrue(about._l_showmtn.getText().startsWith("معرفی برنامه:"));
        assertEquals(21f, about._l_showmtn.getObject().getTextSize(), 0.01);
        host.back();
        assertEquals(14, shownCode());
    }
}
