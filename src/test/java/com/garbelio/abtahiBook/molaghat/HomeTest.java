/*
 * Robolectric tests of the home screen: the last-read book card, server badges and message popup,
 * the language switch, the drawer's rate, share and edge swipe, the other-apps carousel, and the
 * back-twice exit with its rating dialog. Tests that need stored preferences or server data use
 * Host.prepare, write the data and then launch; the rest use Host.start. Checks read views through
 * Host, preferences through Host.prefs, and intents sent out of the app from Host.external, whose
 * last entry is the latest.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import de.torviro.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Package name used to build the expected store and share links.
     */
    private static final String PKG = "com.garbelio.abtahiBook.molaghat";
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    private fragmenubook home() {
        return (fragmenubook) screen(14);
    }

    private Intent lastExternal() {
        // Throws IndexOutOfBoundsException when no intent has left the app yet, because the index
        // is then -1.
        return host.external.get(host.external.size() - 1);
    }

    private String sharedText() {
        Intent chooser = lastExternal();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A share goes through a chooser, and the text sits on the inner intent under
        // EXTRA_INTENT.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Back as a quick user presses it: the key is handled, no time passes. */
    private void quickBack() {
        Activity a = host.current();
        // Calls the key handlers directly and only idles the looper without moving its clock. Two
        // calls in a row therefore count as a fast double press, where Host.back's settle would
        // advance the clock by up to 2 s.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J07: home shows the last-read book, its page and the progress against the catalogue's page count. */
    @Test
    public void homeShowsLastReadBook() throws Exception {
        host = Host.prepare();
        // Preferences are written between prepare and launch so the home screen reads them on its
        // first build.
        host.prefs().edit().putString("lastJBook", "4").putString("ennameBook", "molaghate1").commit();
        host.launch();
        host.text("سفر به کوهستان");
        host.text("صفحه 2");
        host.text("67%");
        host.text("ادامه مطالعه");
    }

    /** J08: the server's counts show as badges; a newer message pops up once, is reported seen, its id kept. */
    @Test
    public void badgesAndServerMessage() throws Exception {
        host = Host.prepare();
        Settings.Secure.putString(host.app.getContentResolver(), "android_id", "dev1");
        host.server.addNotification("n1", "a");
        host.server.addNotification("n2", "b");
        host.server.addReply("dev1", "hi", 3);
        host.server.update = 999;
        host.server.msgId = "7";
        host.server.msgTitle = "خبر تازه";
        host.server.msgText = "نسخه جدید آمد";
        host.server.msgTypes = "1";
        // The stored id 6 is below the server's msgId 7, which is what makes the message count as
        // new.
        host.prefs().edit().putString("idm", "6").commit();
        host.launch();
        host.waitFor(() -> home()._msgpanel.getVisible(), 5000);
        host.text("خبر تازه");
        // Polls because the seen report is sent over HTTP in the background.
        host.waitFor(() -> host.server.seenIds.contains(7), 5000);
        assertEquals("7", host.prefs().getString("idm", ""));
        List<String> badges = new ArrayList<>();
        for (View v : host.views())
            if (v instanceof BadgeView && v.getVisibility() == View.VISIBLE)
                badges.add(((BadgeView) v).getText().toString());
        // The visible badge texts are sorted so the check does not depend on the order of views in
        // the tree.
        assertEquals(List.of("۱", "۱", "۲"), badges.stream().sorted().toList());
        assertEquals("۴", home()._labbdg.getText());
        assertTrue(home()._labbdg.getVisible());
        // The message's download button hides the panel and sends the store page intent out of the
        // app.
        host.click(host.text("دانلود"));
        assertFalse(home()._msgpanel.getVisible());
        assertEquals("bazaar://details?id=" + PKG, lastExternal().getDataString());
        // The next start gets the same message: it is not shown again.
        host.stop();
        // The new Host resets static fields as a new process would, but preferences stay, so idm
        // is still 7 and equals the server's msgId.
        host = Host.prepare();
        host.server.msgId = "7";
        host.server.msgTitle = "خبر تازه";
        host.launch();
        host.waitFor(() -> host.server.count("/get_numDS") == 1, 5000);
        assertFalse(home()._msgpanel.getVisible());
        // Nothing is reported seen on the second start because the message is not treated as new.
        assertTrue(host.server.seenIds.isEmpty());
    }

    /** J15: the language menu writes lan2FaEn/lanFaEn and home is rebuilt in the new language. */
    @Test
    public void languageChangeRebuildsHome() throws Exception {
        host = Host.start();
        host.click(home()._lab_lan.getObject());
        // ShadowPopupMenu hands back the popup most recently shown, here the language menu.
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction runs the item as if it were tapped, and returns true only if
        // something handled it.
        assertTrue(popup.getMenu().performIdentifierAction(2, 0));
        // settle runs the rebuild of home that the choice posts.
        host.settle();
        assertEquals("3", host.prefs().getString("lan2FaEn", ""));
        assertEquals("english", host.prefs().getString("lanFaEn", ""));
        assertEquals("-1", host.prefs().getString("lastSeenBook", ""));
        host.text("Continue reading");
        host.text("Book list");
        host.text("A Walk to the Mountain");
    }

    /** J16: the drawer opens; its rate item opens the store page, its share item shares the app link. */
    @Test
    public void drawerRateAndShare() throws Exception {
        host = Host.start();
        host.click(home()._lab_menu.getObject());
        assertTrue(home()._navdrawer.IsDrawerOpen2(home()._navdrawer.GRAVITY_RIGHT));
        // The label itself has no click handler, and Host.click fails on such views, so the click
        // goes to the parent row.
        host.click((View) host.text("امتیاز به برنامه").getParent());
        assertEquals(Intent.ACTION_VIEW, lastExternal().getAction());
        assertEquals("bazaar://details?id=" + PKG, lastExternal().getDataString());
        host.click((View) host.text("اشتراک‌گذاری").getParent());
        assertEquals("https://cafebazaar.ir/app/" + PKG, sharedText());
    }

    /** J16: a drag inwards from within the tripled edge (60dp) of the right side opens the drawer; one from further in
     * does not. */
    @Test
    public void edgeSwipeOpensDrawer() throws Exception {
        host = Host.start();
        swipe(70);
        // A start 70dp from the side lies outside the 60dp edge, so the drawer stays closed.
        assertFalse(home()._navdrawer.IsDrawerOpen2(home()._navdrawer.GRAVITY_RIGHT));
        swipe(50);
        // host.text throws unless the drawer's row is shown, so this line is the check that the
        // 50dp swipe opened it.
        host.text("امتیاز به برنامه");
    }

    /** A user's drag 100dp to the left, halfway down home, from the given distance (dp) to its right side. */
    private void swipe(float fromRight) {
        View root = host.current().getWindow().getDecorView();
        float dp = root.getResources().getDisplayMetrics().density;
        // Converts dp to pixels by density; at density 1 with a 320 px root, fromRight 50 starts
        // at x=270 and moves to 170.
        float x = root.getWidth() - fromRight * dp, y = root.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All three events share down time t, with event times 50 ms apart, so they form one
        // gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 100 * dp, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 100 * dp, y, 0));
        // settle lets the drawer's opening run to its end.
        host.settle();
    }

    /** J17: a carousel card opens the app's store link; its share icon shares name and link. */
    @Test
    public void otherAppsCarousel() throws Exception {
        host = Host.start();
        RecyclerView rv = null;
        // Keeps the last RecyclerView found in the tree.
        for (View v : host.views())
            if (v instanceof RecyclerView)
                rv = (RecyclerView) v;
        // findViewHolderForAdapterPosition returns a holder only for an item already laid out. The
        // card is the item view's first child, and the card's third child is the share icon.
        ViewGroup card = (ViewGroup) ((ViewGroup) rv.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        host.click(card);
        assertEquals(Intent.ACTION_VIEW, lastExternal().getAction());
        assertEquals("https://cafebazaar.ir/app/com.garbelio.abtahiBook.parvaz", lastExternal().getDataString());
        host.click(card.getChildAt(2));
        // The shared text is a zero-width non-joiner and a newline, then the name, a blank line
        // and the link.
        assertEquals("\u200c\nپرواز روح\n\nhttps://cafebazaar.ir/app/com.garbelio.abtahiBook.parvaz", sharedText());
    }

    /** J18: Back shows the hint, Back again the rating dialog (nasar3D counts up); its exit closes the app. */
    @Test
    public void backTwiceAsksRatingThenExits() throws Exception {
        host = Host.start();
        quickBack();
        assertEquals("برای خروج دوباره دکمه بازگشت را بزنید", ShadowToast.getTextOfLatestToast());
        quickBack();
        // The extra settle runs the timers that bring up the dialog after the second press.
        host.settle();
        host.text("از برنامه راضی هستید؟");
        // nasar3D starts unset in a fresh start and reads 1 after the dialog's first showing.
        assertEquals("1", host.prefs().getString("nasar3D", ""));
        host.click(host.text("خروج"));
        // current() returns null once every activity in the stack is finishing.
        assertNull(host.current());
        assertEquals("1", host.prefs().getString("psbook", ""));
    }

    /** J18: once nasar3D reaches 11, Back twice closes the app without the dialog. */
    @Test
    public void backTwiceExitsWhenAskedEnough() throws Exception {
        host = Host.prepare();
        // 11 is written before launch, so the first check already sees that limit.
        host.prefs().edit().putString("nasar3D", "11").commit();
        host.launch();
        quickBack();
        quickBack();
        host.settle();
        assertNull(host.current());
        // The value is unchanged because the dialog, which counts up, was not shown.
        assertEquals("11", host.prefs().getString("nasar3D", ""));
    }

    /** J93: the dialog shows three buttons; positive raises Dialog_Positive (rate), neutral only hides (negative: J18). */
    @Test
    public void dialogButtonsRaiseTheirOwnResults() throws Exception {
        host = Host.start();
        custommaterialdialog dialog = home()._exitdialog;
        // The fifth argument is the neutral label; clicking it below must only hide the dialog and
        // start nothing.
        dialog._show("T", "M", "P", "N", "X");
        host.settle();
        host.text("P");
        host.text("N");
        host.click(host.text("X"));
        assertFalse(dialog._scrimpane.getVisible());
        assertEquals(0, host.external.size());
        assertTrue(host.current() instanceof actbook);
        // An empty neutral label hides that button, as the next check shows.
        dialog._show("T", "M", "P", "N", "");
        host.settle();
        assertFalse(dialog._labneutral.getVisible());
        host.click(host.text("P"));
        assertFalse(dialog._scrimpane.getVisible());
        // The positive button writes 12, one past the 11 at which the back-twice test skips the
        // dialog.
        assertEquals("12", host.prefs().getString("nasar3D", ""));
        assertEquals("android.intent.action.EDIT", lastExternal().getAction());
        assertEquals("com.farsitel.bazaar", lastExternal().getPackage());
        assertTrue(host.current() instanceof actbook);
    }
}
