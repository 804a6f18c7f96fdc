/*
 * Robolectric tests that drive the book reader (screen 16, cast to fragmatnbook) the way a user
 * would. Each test starts a Host and reaches the reader through home, the book list and the intro.
 * It then clicks, scrolls and presses Back, and checks rows, toasts, preferences and the favebook
 * table in fav.db. The row helpers find rows by adapter position and read fixed child slots, so
 * they depend on that child order. Tests that must write preferences before launch call
 * Host.prepare and launch instead of start, and the @After hook stops whichever Host was made.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.shownCode;
import static com.garbelio.abtahiBook.molaghat.Host.str;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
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

/**
 * The Robolectric runner lets views, SQLite, toasts and the clipboard run on the JVM, so the real
 * screens can be clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * The title of the book that openFromIntro opens; SettingsTest also uses it to find the same
     * card.
     */
    static final String BOOK = "سفر به کوهستان";
    /**
     * The first row's text without its footnote mark: the reader shows it with " (1)", while copy
     * and share carry the mark in another digit form.
     */
    static final String S0 = "صبح زود از خانه بیرون رفتیم و راه کوه را در پیش گرفتیم.";
    static final String S3 = "باغبان پیر هر روز به گل‌ها آب می‌داد و با آن‌ها حرف می‌زد.";
    /**
     * Stays null until a test assigns it, so tearDown skips stop when a test failed before
     * starting a Host.
     */
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** Home → book list → the book's "read" → intro → continue, as a user opens a book. */
    private fragmatnbook openFromIntro() {
        // Child 5 of the book's card is the read button that leads to the intro (screen 21).
        ListTest.openList(host);
        host.click(ListTest.card(host, BOOK).getChildAt(5));
        // Nothing has been read yet, so the intro's continue opens the reader at row 0.
        host.click(((fragintrobook) screen(21))._l_conti.getObject());
        return (fragmatnbook) screen(16);
    }

    private static RecyclerView list() {
        return ((fragmatnbook) screen(16))._recbook._rec_quran.getObject();
    }

    private static int first() {
        // Gives the adapter index of the topmost shown row; tests compare it with saved positions
        // and with the rows that jumps land on.
        return ((fragmatnbook) screen(16))._recbook._rec_quran.GetVisibleItemPosition(true, false);
    }

    /** The item of a shown row: line, star, more, search overlay, text, page box (page label, ornament). */
    private static ViewGroup row(int pos) {
        // Only rows that are laid out have a view holder, so callers scroll and settle first; a
        // row that isn't laid out makes this throw a NullPointerException.
        return (ViewGroup) ((ViewGroup) list().findViewHolderForAdapterPosition(pos).itemView).getChildAt(0);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String page(int pos) {
        // Child 5 is the page box, and its child 0 is the page label.
        return text(((ViewGroup) row(pos).getChildAt(5)).getChildAt(0));
    }

    private long favs() {
        // Opens fav.db in the app's files directory with flags 0 (read-write), so the bookmark
        // count comes straight from the table and not from the UI; try-with-resources closes it on
        // every call.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "fav.db").getPath(), null, 0)) {
            return DatabaseUtils.queryNumEntries(db, "favebook");
        }
    }

    /** J33: the chosen book's rows in page order, its type-1 title row left out, footnote marks shown as " (1)";
     *  the bookmark query of a shown row is closed. */
    @Test
    public void opensBookRowsInPageOrder() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        // 16 is the reader's code, the same one the casts use.
        assertEquals(16, shownCode());
        assertEquals(BOOK, r._l_name.getText());
        // Six rows remain once the type-1 title row is left out.
        assertEquals(6, list().getAdapter().getItemCount());
        assertEquals(0, first());
        assertEquals(S0 + " (1)", text(row(0).getChildAt(4)));
        assertEquals("هوا خنک بود و پرندگان روی شاخه‌ها آواز می‌خواندند.", text(row(1).getChildAt(4)));
        // Rows 0 and 1 share page 1 and row 2 starts page 2; goToPage, footnotesOfThePage and
        // bookmarksDrawer all rely on this split.
        assertEquals("1", page(0));
        assertEquals("1", page(1));
        assertEquals("2", page(2));
        // Child 1 is the star, and it stays hidden while no bookmark exists.
        assertEquals(View.GONE, row(0).getChildAt(1).getVisibility());
        // favResult holds the bookmark query used while binding rows, and the test fails if it is
        // left open.
        assertTrue(((Cursor) r._recbook.favResult.getObject()).isClosed());
    }

    /** J09, J32, J26 (and J51's Back by entry mode): home's continue toasts when nothing was read; the intro's
     * contents filter and open at the tapped page; the intro's and home's continue reopen where reading stopped. */
    @Test
    public void entriesOpenWhereReadingStopped() throws Exception {
        host = Host.start();
        fragmenubook home = (fragmenubook) screen(14);
        // On a fresh start nothing was read, so home's continue only shows a toast and stays on
        // home (14).
        host.click(home._panlast.getObject());
        assertEquals(str(69), ShadowToast.getTextOfLatestToast());
        assertEquals(14, shownCode());
        ListTest.openList(host);
        host.click(ListTest.card(host, BOOK).getChildAt(5));
        fragintrobook intro = (fragintrobook) screen(21);
        // Opens the intro's contents list; the text typed next filters its entries.
        host.click(intro._l_fehrest.getObject());
        intro._ed_search.setText("دوم");
        ViewGroup box = (ViewGroup) intro._ed_search.getObject().getParent();
        // Every sibling of the search field in its box is clicked, so the search button is pressed
        // without depending on its index.
        for (int i = 0; i < box.getChildCount(); i++)
            if (box.getChildAt(i) != intro._ed_search.getObject())
                host.click(box.getChildAt(i));
        // The entry's parent is the clickable row, and tapping it opens the reader at page 2's
        // first row, index 2.
        host.click((View) host.text("1- بخش دوم").getParent());
        assertEquals(16, shownCode());
        assertEquals(2, first());
        // Opening saves the position twice: per book under the _1 suffix and, as checked later,
        // under lastSeenBook.
        assertEquals("2", host.prefs().getString("lastSeenBook_1", ""));
        host.back();
        assertEquals(21, shownCode());
        // The intro's continue reads the per-book position, so it reopens at index 2.
        host.click(intro._l_conti.getObject());
        assertEquals(16, shownCode());
        assertEquals(2, first());
        // Three Backs walk from the reader back to home (14).
        host.back();
        host.back();
        host.back();
        assertEquals(14, shownCode());
        assertEquals("2", host.prefs().getString("lastSeenBook", ""));
        // Home's continue reads lastSeenBook; Back from this entry goes straight home and does not
        // go to the intro.
        host.click(home._panlast.getObject());
        assertEquals(16, shownCode());
        assertEquals(2, first());
        host.back();
        assertEquals(14, shownCode());
    }

    /** J24: a saved book with playQuranN3 = 1 opens directly at start, and continues into the reader. */
    @Test
    public void savedBookOpensDirectly() throws Exception {
        // prepare sets things up without launching, so the preferences below are in place before
        // the first screen is chosen.
        host = Host.prepare();
        // playQuranN3 = 1 together with idBook 3 asks for book 3 to open at start.
        host.prefs().edit().putString("playQuranN3", "1").putString("idBook", "3").commit();
        host.launch();
        assertEquals(21, shownCode());
        // The launch writes -1 back, so the flag is used only once.
        assertEquals("-1", host.prefs().getString("playQuranN3", ""));
        host.click(((fragintrobook) screen(21))._l_conti.getObject());
        assertEquals("نامه‌های دوستانه", ((fragmatnbook) screen(16))._l_name.getText());
        assertEquals("شب که رسید ستاره‌ها یکی یکی در آسمان پیدا شدند. (1)", text(row(0).getChildAt(4)));
    }

    /** J34: a drag down to the last row saves the first shown row (any book, this book) and its id; the page label follows. */
    @Test
    public void scrollingSavesPosition() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        // Scrolls in 10-pixel steps until row 5, the last row, is laid out.
        while (list().findViewHolderForAdapterPosition(5) == null)
            list().scrollBy(0, 10);
        // Lets the scroll handling finish saving before the preferences are read.
        host.settle();
        int shown = first();
        assertTrue(shown > 0);
        assertEquals(String.valueOf(shown), host.prefs().getString("lastSeenBook", ""));
        assertEquals(String.valueOf(shown), host.prefs().getString("lastSeenBook_1", ""));
        // lastJBook holds the position plus one: if row 3 is shown first, lastSeenBook is "3" and
        // lastJBook is "4".
        assertEquals(String.valueOf(shown + 1), host.prefs().getString("lastJBook", ""));
        assertEquals(page(shown), r._lab_page2.getText());
    }

    /** J38-J41: the item sheet opens and closes; copy, share and bookmark act on the item's cleaned text. */
    @Test
    public void itemSheetCopiesSharesAndBookmarks() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        // Child 2 is the row's more button, which opens the item sheet _ptarc; the header names
        // item 1 and the book.
        host.click(row(0).getChildAt(2));
        assertTrue(r._ptarc.getVisible());
        assertEquals(str(121) + " 1 " + str(115) + " " + BOOK, r._labshowa.getText());
        // Back closes the sheet first and leaves the reader showing.
        host.back();
        assertFalse(r._ptarc.getVisible());
        assertEquals(16, shownCode());
        // A long click on the row opens the same sheet.
        host.longClick(row(0));
        host.click(r._p_copy.getObject());
        assertEquals(str(88), ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text has the mark in the other digit form, not the shown " (1)".
        assertEquals(S0 + " (۱)", cm.getPrimaryClip().getItemAt(0).getText().toString());
        host.click(r._p_share.getObject());
        // Sharing goes out through a chooser; host.external records the started intents, and the
        // last one wraps the send intent.
        Intent send = host.external.get(host.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is a zero-width non-joiner and a newline, the item, a citation with book
        // and page, a closing line, and a reference carrying book 1 and position 0.
        assertEquals("\u200c\n" + S0 + " (۱)\n(" + str(115) + " " + BOOK + " " + str(121) + " ,۱)\n" + str(114)
                + "\n\nhttps://books.example/appref?book=1&page=0", send.getStringExtra(Intent.EXTRA_TEXT));
        host.click(r._p_neshan.getObject());
        assertEquals(str(100), ShadowToast.getTextOfLatestToast());
        assertFalse(r._ptarc.getVisible());
        // The bookmark adds one favebook row, closes the sheet and shows the row's star.
        assertEquals(1, favs());
        assertEquals(View.VISIBLE, row(0).getChildAt(1).getVisibility());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "fav.db").getPath(), null, 0)) {
            // The stored fields are position 0, the book name, the text with the shown mark,
            // number 1, the table name, page 1 and lang 1.
            assertEquals("0|" + BOOK + "|" + S0 + " (1)|1|molaghate1|1|1", DatabaseUtils.stringForQuery(db,
                    "SELECT position||'|'||name||'|'||mattn||'|'||number||'|'||enname||'|'||page||'|'||lang FROM favebook", null));
        }
        // For a row that is already bookmarked, the sheet shows the remove label, and the same
        // button deletes the row and hides the star.
        host.click(row(0).getChildAt(2));
        assertEquals(str(97), r._l_neshan1.getText());
        host.click(r._p_neshan.getObject());
        assertEquals(str(99), ShadowToast.getTextOfLatestToast());
        assertEquals(0, favs());
        assertEquals(View.GONE, row(0).getChildAt(1).getVisibility());
    }

    /** J42: the footnotes of the item's page show in their panel (a size step is saved); a page without any toasts. */
    @Test
    public void footnotesOfThePage() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        // Row 2 is on page 2, so its footnotes are the ones shown.
        host.click(row(2).getChildAt(2));
        host.click(r._p_pavar.getObject());
        assertTrue(r._ptarp.getVisible());
        assertEquals(str(160) + " " + BOOK + " " + str(121) + " 2", r._l_namepv.getText());
        // The footnote panel's text starts with two newlines.
        assertEquals("\n\n1) توضیح کوتاه درباره این سطر (2)", r._l_showmtn.getText());
        // One press of plus makes sizeFarsi 19 and saves it at once.
        host.click(r._l_pluspv.getObject());
        assertEquals("19", host.prefs().getString("sizeFarsi", ""));
        // The first Back closes the footnote panel and the second closes the item sheet.
        host.back();
        assertFalse(r._ptarp.getVisible());
        host.back();
        // Row 4 is off screen at first; scrolling and settling let row(4) find its view holder.
        list().scrollToPosition(4);
        host.settle();
        host.click(row(4).getChildAt(2));
        host.click(r._p_pavar.getObject());
        // Row 4's page has no footnotes, so only a toast shows and the panel flag stays false.
        assertEquals(str(159), ShadowToast.getTextOfLatestToast());
        assertFalse(r._ptarpshow);
    }

    /** J44: search in the book highlights the hits and steps through them; empty text and no hit give their toasts. */
    @Test
    public void searchInTheBook() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        host.click(r._l_search.getObject());
        // Child 1 of the search box is its go button.
        View go = r._pboxsearch.getObject().getChildAt(1);
        // Empty text gives one toast; a word that appears nowhere gives another.
        host.click(go);
        assertEquals(str(78), ShadowToast.getTextOfLatestToast());
        r._ed_search.setText("دریا");
        host.click(go);
        assertEquals(str(86), ShadowToast.getTextOfLatestToast());
        r._ed_search.setText("راه");
        host.click(go);
        assertEquals(0, first());
        // Child 3 is the search overlay; it becomes visible over the text, and its spans mark the
        // hits.
        TextView over = (TextView) row(0).getChildAt(3);
        assertEquals(View.VISIBLE, over.getVisibility());
        Spanned text = (Spanned) over.getText();
        BackgroundColorSpan hit = text.getSpans(0, text.length(), BackgroundColorSpan.class)[0];
        assertEquals("راه", text.subSequence(text.getSpanStart(hit), text.getSpanEnd(hit)).toString());
        // Child 2 of the second search box steps to the next hit, in row 2; child 0 steps back to
        // row 0.
        host.click(r._pbox2search.getObject().getChildAt(2));
        assertEquals(2, first());
        host.click(r._pbox2search.getObject().getChildAt(0));
        assertEquals(0, first());
        // Back ends the search and hides the overlay again.
        host.back();
        assertFalse(r._searchactive);
        assertEquals(View.GONE, row(0).getChildAt(3).getVisibility());
    }

    /** J45: go to page jumps to the first row of the typed page; a page out of range or not in the book toasts and keeps the dialog. */
    @Test
    public void goToPage() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        host.click(r._im_boroayeh.getObject());
        // The label shows the current page and the page count, 1 of 3.
        assertEquals(str(157) + "  (1/3)", r._l_balaaye.getText());
        // 9 is beyond the 3 pages, so a toast shows and the dialog stays open
        // (_bool_backgroundneshan is still true).
        r._ed_aye.setText("9");
        host.click(host.text(str(61)));
        assertEquals(str(158), ShadowToast.getTextOfLatestToast());
        assertTrue(r._bool_backgroundneshan);
        // 0 is also refused; a toast count of 2 proves a second toast without relying on its text.
        r._ed_aye.setText("0");
        host.click(host.text(str(61)));
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(r._bool_backgroundneshan);
        // 2 is valid, so the dialog closes and the reader shows page 2's first row, index 2.
        r._ed_aye.setText("2");
        host.click(host.text(str(61)));
        assertFalse(r._bool_backgroundneshan);
        assertEquals(2, first());
    }

    /** J46: the drawer lists the book's bookmarks newest first; a tap jumps to one, delete removes one. */
    @Test
    public void bookmarksDrawer() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        // Row 2 is bookmarked first and row 0 second, so row 0 is the newest and is listed at
        // index 0.
        host.click(row(2).getChildAt(2));
        host.click(r._p_neshan.getObject());
        host.click(row(0).getChildAt(2));
        host.click(r._p_neshan.getObject());
        // This button opens the bookmarks drawer on the right.
        host.click(r._im_boroayeh2.getObject());
        assertTrue(r._drawer.IsDrawerOpen2(android.view.Gravity.RIGHT));
        RecyclerView marks = r._recycler.getObject();
        assertEquals(2, marks.getAdapter().getItemCount());
        ViewGroup older = (ViewGroup) ((ViewGroup) marks.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        // An entry reads as a number, the book and the page, then an underscore and the row text.
        assertEquals("1- " + str(115) + " -" + BOOK + " " + str(121) + " ,2_ در میانه راه کنار چشمه‌ای نشستیم و نان و پنیر خوردیم.",
                text(older.getChildAt(0)));
        // Tapping an entry closes the drawer and jumps to its row.
        host.click(older);
        assertFalse(r._drawer.IsDrawerOpen2(android.view.Gravity.RIGHT));
        assertEquals(2, first());
        host.click(r._im_boroayeh2.getObject());
        ViewGroup newest = (ViewGroup) ((ViewGroup) marks.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        assertTrue(text(newest.getChildAt(0)).endsWith(",1_ " + S0 + " (1)"));
        // Child 1 of an entry deletes it, so the drawer list and fav.db both drop to one.
        host.click(newest.getChildAt(1));
        assertEquals(str(156), ShadowToast.getTextOfLatestToast());
        assertEquals(1, favs());
        assertEquals(1, marks.getAdapter().getItemCount());
    }

    /** J49, J47, J48: night mode comes from Bool_Night; the auto-scroll panel steps its speed and refuses past the
     * top; full screen hides the bars and gives the list the whole height, and the exit button brings them back. */
    @Test
    public void nightModeAutoScrollAndFullScreen() throws Exception {
        host = Host.prepare();
        // Bool_Night is written before launch because the reader reads it when it builds its
        // colours.
        host.prefs().edit().putString("Bool_Night", "1").commit();
        host.launch();
        fragmatnbook r = openFromIntro();
        assertEquals(-12630213, ((ColorDrawable) r._recbook._rec_quran.getObject().getBackground()).getColor());
        assertEquals(-13485521, ((ColorDrawable) r._p_play.getObject().getBackground()).getColor());
        // In night mode the text is white (-1).
        assertEquals(-1, ((TextView) row(0).getChildAt(4)).getCurrentTextColor());
        // Opens the auto-scroll panel, whose speed starts at 1.
        host.click(r._l_background.getObject());
        assertEquals("1", r._labas.getText());
        // Four presses of plus from 1 end at 4, not 5, because the speed stops at its top; minus
        // then steps down to 3.
        for (int i = 0; i < 4; i++)
            host.click(r._labap.getObject());
        assertEquals("4", r._labas.getText());
        host.click(r._labam.getObject());
        assertEquals("3", r._labas.getText());
        // Full screen hides the top bar and the player, and shows the exit button.
        host.click(r._l_zoom.getObject());
        assertFalse(r._p_bala.getVisible());
        assertFalse(r._p_play.getVisible());
        assertTrue(r._lab_exit.getVisible());
        // A top of 0 means the list's panel fills the whole height; exit puts it back at
        // topOffset.
        assertEquals(0, r._recbook.slidePanel.getTop());
        host.click(r._lab_exit.getObject());
        assertTrue(r._p_bala.getVisible());
        assertFalse(r._lab_exit.getVisible());
        assertEquals(r._recbook.topOffset, r._recbook.slidePanel.getTop());
    }

    /** J51: Back closes the open layer first (drawer, search, item sheet), then stops the player and returns to the
     * intro; from the other entries it returns to their screens, or closes the app. */
    @Test
    public void backClosesLayersThenReturns() throws Exception {
        host = Host.start();
        fragmatnbook r = openFromIntro();
        // Opens the sheet, then search, then the drawer, so Back has three layers to close in
        // reverse order.
        host.click(row(0).getChildAt(2));
        host.click(r._l_search.getObject());
        host.click(r._im_boroayeh2.getObject());
        // Each Back closes only the topmost layer: first the drawer, then search, then the sheet.
        host.back();
        assertFalse(r._drawer.IsDrawerOpen2(android.view.Gravity.RIGHT));
        assertTrue(r._searchactive);
        host.back();
        assertFalse(r._searchactive);
        assertTrue(r._ptarc.getVisible());
        host.back();
        assertFalse(r._ptarc.getVisible());
        assertEquals(16, shownCode());
        // From the intro entry, Back stops the player service and returns to the intro (21).
        host.back();
        assertEquals(21, shownCode());
        assertFalse(host.services.containsKey(playservicebook.class));
        // From a bookmark (3), a search (4: its restored search box closes first) and the downloads (7).
        for (String[] entry : new String[][] {{"3", "18", "1"}, {"4", "20", "2"}, {"7", "26", "1"}}) {
            host.prefs().edit().putString("sooreh_Last_NeshanBook", entry[0]).commit();
            // Opens the reader directly; the preference set above tells it which entry it came
            // from.
            actbook._showscreen(16, null, "");
            host.settle();
            for (int i = 0; i < Integer.parseInt(entry[2]); i++)
                host.back();
            assertEquals(Integer.parseInt(entry[1]), shownCode());
        }
        // Entry 6 has no screen to return to, so Back closes the app and no current activity is
        // left.
        host.prefs().edit().putString("sooreh_Last_NeshanBook", "6").commit();
        actbook._showscreen(16, null, "");
        host.settle();
        host.back();
        assertEquals(null, host.current());
    }
}
