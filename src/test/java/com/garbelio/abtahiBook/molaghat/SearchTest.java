/*
 * Robolectric tests for the search screen (20), reached from home's search entry. Expected hit
 * counts come from hits, which counts matching rows straight from the shipped book.db, so the
 * assertions follow the database content and not fixed numbers. Each test goes through openSearch,
 * which also starts the Host that tearDown stops. Searching is always text first, then a press of
 * the search label.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.str;
import static com.garbelio.abtahiBook.molaghat.Host.shownCode;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class SearchTest {
    private static final String KEY = "\u0628\u0627\u063a"; // a word in books 1 and 2 of book.db
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** Rows of the book table whose farsi1 holds the word, counted in the shipped database. */
    private long hits(String table, String word) {
        // The word goes in as a bound argument wrapped in % for a substring match; the table name
        // is joined in directly because it cannot be bound.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "book.db").getPath(), null, 0)) {
            return android.database.DatabaseUtils.longForQuery(db, "SELECT count(*) FROM " + table + " WHERE farsi1 LIKE ?",
                    new String[] {"%" + word + "%"});
        }
    }

    private fragsearchbook openSearch() throws Exception {
        host = Host.start();
        // Home's search entry opens screen 20 and sets the scope and the entry mode checked below.
        host.click(((fragmenubook) screen(14))._pansearch.getObject());
        assertEquals(20, shownCode());
        return (fragsearchbook) screen(20);
    }

    private void search(fragsearchbook s, String text) {
        s._ed_search.getObject().setText(text);
        // The search runs only when the label is clicked, so the text has to be set first.
        host.click(s._lab_search.getObject());
    }

    private ViewGroup hit(fragsearchbook s, int i) {
        // Takes a laid-out child of the list, not an adapter position, so index 0 is the first hit
        // on screen.
        return (ViewGroup) ((ViewGroup) s._recsearch.getObject().getChildAt(i)).getChildAt(0);
    }

    /** J12 and J54: home's search entry opens search on the first book; a book chip or "all" sets the scope and re-runs the search. */
    @Test
    public void homeOpensSearchAndTheScopeIsChosen() throws Exception {
        fragsearchbook s = openSearch();
        // Entry mode 4 is what the reader's Back later uses to return here, and the scope starts
        // at book 1.
        assertEquals("4", host.prefs().getString("sooreh_Last_NeshanBook", ""));
        assertEquals("1", host.prefs().getString("idBookSearch", ""));
        search(s, KEY);
        assertEquals(String.valueOf(hits("molaghate1", KEY)), s._l_number.getText());
        // The chip is found by its label and tapped through its parent; this switches the scope to
        // book 2 and runs the search again.
        host.click((View) host.text("\u0628\u0627\u063a \u06a9\u0648\u0686\u06a9").getParent());
        assertEquals("2", host.prefs().getString("idBookSearch", ""));
        assertEquals(String.valueOf(hits("molaghate2", KEY)), s._l_number.getText());
        host.click(s._laball.getObject());
        // 9999 stands for all books, so the count is the sum over the three tables.
        assertEquals("9999", host.prefs().getString("idBookSearch", ""));
        long all = hits("molaghate1", KEY) + hits("molaghate2", KEY) + hits("molaghate3", KEY);
        assertEquals(String.valueOf(all), s._l_number.getText());
        assertEquals(all, s._recsearch.getObject().getAdapter().getItemCount());
    }

    /** J55: hits are listed with the word highlighted; empty text gives toast 78; a word with no hit lists nothing. */
    @Test
    public void searchListsHitsWithTheWordHighlighted() throws Exception {
        fragsearchbook s = openSearch();
        search(s, "");
        assertEquals(str(78), ShadowToast.getTextOfLatestToast());
        search(s, KEY);
        long n = hits("molaghate1", KEY);
        assertTrue(n > 0);
        assertEquals(String.valueOf(n), s._l_number.getText());
        assertEquals(n, s._recsearch.getObject().getAdapter().getItemCount());
        CharSequence snippet = ((TextView) hit(s, 0).getChildAt(1)).getText();
        BackgroundColorSpan[] spans = ((Spanned) snippet).getSpans(0, snippet.length(), BackgroundColorSpan.class);
        // The first snippet has exactly one highlighted span, and it covers the word itself.
        assertEquals(1, spans.length);
        assertEquals(KEY, snippet.subSequence(((Spanned) snippet).getSpanStart(spans[0]), ((Spanned) snippet).getSpanEnd(spans[0])).toString());
        // A search with no hit resets both the count label and the list to zero.
        search(s, "zzqq");
        assertEquals("0", s._l_number.getText());
        assertEquals(0, s._recsearch.getObject().getAdapter().getItemCount());
    }

    /** J56: a hit opens the reader at its row, with the searched word kept for highlighting. */
    @Test
    public void hitOpensTheReaderAtItsRow() throws Exception {
        fragsearchbook s = openSearch();
        search(s, KEY);
        // The first hit's page and id are read from the screen's lists before the tap, so they can
        // be compared with what the reader receives.
        int page = (int) s._list_aye.Get(0), id = (int) s._list_id1.Get(0);
        host.click(hit(s, 0));
        assertEquals(16, shownCode());
        // The tap saves the page, id, word, table name and book id to preferences, and the reader
        // reads them there.
        assertEquals(String.valueOf(page), host.prefs().getString("search", ""));
        assertEquals(String.valueOf(id), host.prefs().getString("searchID", ""));
        assertEquals(KEY, host.prefs().getString("txtSearchbd", ""));
        assertEquals("molaghate1", host.prefs().getString("ennameBook", ""));
        assertEquals("1", host.prefs().getString("idBook", ""));
        recmatnbook list = ((fragmatnbook) screen(16))._recbook;
        assertEquals(KEY, list.searchText);
        // The reader selects the index of the hit's page in its page list and keeps searchText for
        // highlighting.
        assertEquals(list._list_page.IndexOf(page), list.selectedIndex);
    }
}
