/*
 * Robolectric tests that open the home screen's side drawer and follow two of its items into their
 * own activities, with data seeded into the local content server. Each test prepares a Host, adds
 * server data, launches from the launcher and opens the drawer through the menu label. It then
 * finds a drawer row by its localized title, clicks it and checks the new activity, its texts and
 * any intent sent out of the app. The Host is kept in a field so tearDown can stop the server even
 * when an assertion fails partway.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.str;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import de.torviro.viewbadger.BadgeView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivitiesTest {
    private Host host;

    @After
    public void tearDown() {
        // A test that fails before Host.prepare returns leaves the field null.
        if (host != null)
            host.stop();
    }

    private fragmenubook home() {
        return (fragmenubook) screen(14);
    }

    /** The drawer item (its panel, tagged with its index) with the given title. */
    private ViewGroup drawerItem(int titleId) throws Exception {
        // The drawer is opened first so its rows are shown; the isShown test below skips hidden
        // labels.
        host.click(home()._lab_menu.getObject());
        String title = str(titleId);
        // Takes the first shown TextView with the exact title whose parent is tagged with an
        // Integer. The tag tells a drawer row from any other label with the same words. The parent
        // is returned because that panel takes the click and also holds the badge.
        for (View v : host.views())
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(title)
                    && ((View) v.getParent()).getTag() instanceof Integer)
                return (ViewGroup) v.getParent();
        throw new AssertionError("no drawer item " + title);
    }

    /** Back as the system delivers it to a screen without its own key handling. */
    private void back() {
        android.app.Activity a = host.current();
        // Unlike HomeTest.quickBack, this goes through dispatchKeyEvent, so the activity's default
        // back handling runs; settle then tears down the finished activity and resumes the one
        // below.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
    }

    /** J16: the notifications item, with the count J08 showed on its badge, lists the server's notifications. */
    @Test
    public void notificationsFromDrawer() throws Exception {
        host = Host.prepare();
        Settings.Secure.putString(host.app.getContentResolver(), "android_id", "dev1");
        // The first notification's date is kept because each list row is matched by title, text
        // and date joined with newlines, and both rows are matched with this one value.
        String first = host.server.addNotification("Update", "Version 2 is out").getString("date_fa");
        host.server.addNotification("Event", "New book added");
        host.launch();
        // Waits in real time for exactly one /get_numDS request, so the counts are in before the
        // drawer is read.
        host.waitFor(() -> host.server.count("/get_numDS") == 1, 5000);
        ViewGroup item = drawerItem(425);
        BadgeView badge = null;
        // If several children are BadgeViews, the last one is kept; badge stays null when there is
        // none.
        for (int i = 0; i < item.getChildCount(); i++)
            if (item.getChildAt(i) instanceof BadgeView)
                badge = (BadgeView) item.getChildAt(i);
        assertTrue(badge.isShown());
        // The count is shown in Persian digits, one per notification added above.
        assertEquals("۲", badge.getText().toString());
        host.click(item);
        assertTrue(host.current() instanceof actnotific);
        // Polls because the list arrives over HTTP on a background thread.
        host.waitFor(() -> host.texts().contains("Event\nNew book added\n" + first), 5000);
        int[] a = new int[2], b = new int[2];
        host.text("Update\nVersion 2 is out\n" + first).getLocationOnScreen(a);
        host.text("Event\nNew book added\n" + first).getLocationOnScreen(b);
        // Compares screen y positions: the notification added first must be drawn above the
        // second.
        assertTrue(a[1] < b[1]);
        back();
        assertTrue(host.current() instanceof actbook);
    }

    /** J16: the apps item lists the server's apps; a tap opens the app's link. */
    @Test
    public void appsFromDrawer() throws Exception {
        host = Host.prepare();
        host.server.addApp("Quran", "com.example.quran", "https://example.org/quran");
        host.server.addApp("Prayers", "com.example.doa", "https://example.org/doa");
        host.launch();
        host.click(drawerItem(420));
        assertTrue(host.current() instanceof actapps);
        host.waitFor(() -> host.texts().contains("Prayers"), 5000);
        host.click(host.text("Prayers"));
        // The link is not an activity of the app, so Host.startActivity records it in external;
        // the last entry comes from this click.
        Intent open = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/doa", open.getDataString());
    }
}
