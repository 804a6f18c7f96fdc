/*
 * Checks the bookmark list screen (code 18) through the UI. Rows are inserted directly into
 * fav.db's favebook table; the test then opens the list from home or from a book's intro and reads
 * the shown texts, toasts and preferences. booklAs records which list was opened: "1" for every
 * bookmark of the language, "2" for one book's. Counting rows in the database confirms that a
 * delete reached storage and not only the view.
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
import android.view.ViewGroup;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /**
     * Argument order differs from column order: text goes to mattn and book to number. lang
     * decides which language's list shows the row.
     */
    private void bookmark(int position, String name, int book, String enname, int page, String lang, String text) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "fav.db").getPath(), null, 0)) {
            db.execSQL("INSERT INTO favebook (position,name,mattn,number,enname,page,lang) VALUES (?,?,?,?,?,?,?)",
                    new Object[] {position, name, text, book, enname, page, lang});
        }
    }

    private int bookmarks() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "fav.db").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT id FROM favebook", null)) {
            return c.getCount();
        }
    }

    private boolean shown(String part) {
        // Substring match over every text the host shows, so text in any view counts.
        return host.texts().stream().anyMatch(t -> t.contains(part));
    }

    private View row(String part) {
        // Returns the parent of the first TextView containing part, which is the row panel a tap
        // acts on. It fails with all shown texts when nothing matches.
        for (View v : host.views())
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(part))
                return (View) v.getParent();
        throw new AssertionError("no row " + part + " in " + host.texts());
    }

    /** J11: home's bookmarks entry gives toast 69 with none, then lists every bookmark of the language; Back returns home. */
    @Test
    public void homeOpensAllBookmarksOfTheLanguage() throws Exception {
        host = Host.start();
        // With no bookmarks yet, the entry gives toast 69 and home stays on screen.
        host.click(((fragmenubook) screen(14))._panneshan.getObject());
        assertEquals(str(69), ShadowToast.getTextOfLatestToast());
        assertEquals(14, shownCode());
        bookmark(2, "Walk", 1, "molaghate1", 1, "1", "first mark");
        bookmark(3, "Garden", 2, "molaghate2", 2, "1", "second mark");
        // Same position and book name as the first mark but lang "3", so it must stay out of the
        // lang-1 list.
        bookmark(2, "Walk", 7, "molaghate1", 1, "3", "english mark");
        host.click(((fragmenubook) screen(14))._panneshan.getObject());
        assertEquals(18, shownCode());
        assertEquals("1", host.prefs().getString("booklAs", ""));
        assertTrue(shown("first mark") && shown("second mark"));
        assertFalse(shown("english mark"));
        host.back();
        assertEquals(14, shownCode());
    }

    /** J27: the intro's bookmarks entry lists this book's bookmarks only; Back returns to the intro. */
    @Test
    public void introOpensThisBooksBookmarks() throws Exception {
        host = Host.start();
        bookmark(2, "Walk", 1, "molaghate1", 1, "1", "walk mark");
        bookmark(3, "Garden", 2, "molaghate2", 2, "1", "garden mark");
        host.click(((fragmenubook) screen(14))._panfehrest.getObject());
        // The asserts below show the tapped book is book 2, the one the garden mark belongs to.
        host.click(row("\u0628\u0627\u063a \u06a9\u0648\u0686\u06a9"));
        assertEquals(21, shownCode());
        host.click(((fragintrobook) screen(21))._l_fav.getObject());
        assertEquals(18, shownCode());
        assertEquals("2", host.prefs().getString("booklAs", ""));
        assertTrue(shown("garden mark"));
        assertFalse(shown("walk mark"));
        host.back();
        assertEquals(21, shownCode());
    }

    /** J53: delete removes a bookmark (toast 81); a tap opens the reader at the bookmarked row. */
    @Test
    public void listDeletesAndOpensBookmarks() throws Exception {
        host = Host.start();
        bookmark(1, "Walk", 1, "molaghate1", 1, "1", "mark one");
        bookmark(3, "Walk", 1, "molaghate1", 2, "1", "mark three");
        host.click(((fragmenubook) screen(14))._panneshan.getObject());
        // The row's parent is the holder, and its child 1 is the delete control.
        ViewGroup holder = (ViewGroup) row("mark one").getParent();
        host.click(holder.getChildAt(1));
        assertEquals(str(81), ShadowToast.getTextOfLatestToast());
        assertEquals(1, bookmarks());
        assertFalse(shown("mark one"));
        host.click(row("mark three"));
        assertEquals(16, shownCode());
        // Opening a bookmark stores its position in neshan and its book in ennameBook and idBook;
        // the reader then selects that row and scrolls it to the top.
        assertEquals("3", host.prefs().getString("neshan", ""));
        assertEquals("molaghate1", host.prefs().getString("ennameBook", ""));
        assertEquals("1", host.prefs().getString("idBook", ""));
        recmatnbook list = ((fragmatnbook) screen(16))._recbook;
        assertEquals(3, list.selectedIndex);
        assertEquals(3, ((androidx.recyclerview.widget.LinearLayoutManager) list._rec_quran.getObject().getLayoutManager())
                .findFirstVisibleItemPosition());
    }
}
