/*
 * Robolectric tests of a book's intro screen, reached from the book list. They check that a card
 * click fills the book's preferences and shows its details, that share builds a chooser text, that
 * the full-screen cover opens and closes, and that text size and night mode are kept. Each test
 * launches the app, opens the list through ListTest.openList and clicks the first book's card,
 * after which actbook shows screen code 21. Expected texts come through Host.str, so they follow
 * the app's chosen language.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.shownCode;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static com.garbelio.abtahiBook.molaghat.Host.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    private Host host;

    @After
    public void tearDown() {
        // A test that fails before Host.start returns leaves the field null.
        if (host != null)
            host.stop();
    }

    /** Opens the intro of the first book from its card in the list. */
    private fragintrobook openIntro() {
        // ListTest.card finds the card by book name; after the click, actbook holds the intro's
        // instance under code 21.
        host.click(ListTest.card(host, "سفر به کوهستان"));
        return (fragintrobook) screen(21);
    }

    /** J20, J25: a card opens the book's intro, which shows its name, intro text, cover and details. */
    @Test
    public void cardOpensIntro() throws Exception {
        host = Host.start();
        ListTest.openList(host);
        fragintrobook intro = openIntro();
        assertEquals(21, shownCode());
        // The card click stores the chosen book's details in preferences, and the intro reads them
        // from there.
        assertEquals("1", host.prefs().getString("idBook", ""));
        assertEquals("سفر به کوهستان", host.prefs().getString("NameBook", ""));
        assertEquals("molaghate1", host.prefs().getString("ennameBook", ""));
        assertEquals("90", host.prefs().getString("timeBook", ""));
        assertEquals("1", host.prefs().getString("talBook", ""));
        assertEquals("2", host.prefs().getString("sooreh_Last_2NeshanBook", ""));
        String introText = host.prefs().getString("introBook", "");
        assertTrue(introText.startsWith("این کتاب نمونه"));
        host.text("سفر به کوهستان");
        host.text(str(111));
        host.text("90 " + str(113));
        host.text(str(411));
        assertTrue(intro._l_matn.getText().contains(introText.substring(0, 20)));
        // With no int_plusIntro stored, the text starts at size 16.
        assertEquals(16f, intro._l_matn.getObject().getTextSize(), 0.01);
        // The cover must have been decoded into a bitmap, not just set as a placeholder.
        assertNotNull(((BitmapDrawable) intro._imageview1.getObject().getDrawable()).getBitmap());
    }

    /** J29: share sends the intro with the title line and the book's link through a chooser. */
    @Test
    public void shareSendsIntroAndLink() throws Exception {
        host = Host.start();
        ListTest.openList(host);
        fragintrobook intro = openIntro();
        host.click(intro._l_shere.getObject());
        Intent chooser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(str(357) + ":", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with a zero-width non-joiner and a newline, then the intro's first
        // characters.
        assertTrue(text.startsWith("\u200c\n" + intro._l_matn.getText().substring(0, 10)));
        assertTrue(text.contains(str(115) + " سفر به کوهستان\n" + str(114)));
        assertTrue(text.endsWith("\n\n" + str(330) + " :\nhttps://books.example/appref?moarefi=1"));
    }

    /** J30: the full-screen label shows the cover in the zoom view; a touch closes it. */
    @Test
    public void coverOpensFullScreenAndCloses() throws Exception {
        host = Host.start();
        ListTest.openList(host);
        fragintrobook intro = openIntro();
        assertFalse(intro._panzoom.getVisible());
        host.click(intro._l_full.getObject());
        assertTrue(intro._panzoom.getObject().isShown());
        // The zoom view shows the cover through a web view loaded with HTML that names the book's
        // image file.
        assertTrue(shadowOf(intro._wkwebview2.getObject()).getLastLoadDataWithBaseURL().data.contains("molaghate1.jpg"));
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the zoom view is enough to close it.
        intro._panzoom.getObject().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.settle();
        assertFalse(intro._panzoom.getVisible());
        // Closing the zoom view leaves the intro shown.
        assertEquals(21, shownCode());
    }

    /** J31: the size buttons change the intro text size, night mode recolours it; both are kept for the next intro. */
    @Test
    public void textSizeAndNightModeAreKept() throws Exception {
        host = Host.start();
        ListTest.openList(host);
        fragintrobook intro = openIntro();
        host.click(intro._l_plus.getObject());
        // Starting at 16, one plus gives 17 and two minus give 15, which is the value stored in
        // int_plusIntro.
        assertEquals(17f, intro._l_matn.getObject().getTextSize(), 0.01);
        host.click(intro._l_mine.getObject());
        host.click(intro._l_mine.getObject());
        assertEquals(15f, intro._l_matn.getObject().getTextSize(), 0.01);
        assertEquals("15", host.prefs().getString("int_plusIntro", ""));
        // -16777216 is opaque black as an ARGB int, and -1 below is opaque white.
        assertEquals(-16777216, intro._l_matn.getObject().getCurrentTextColor());
        host.click(intro._l_background.getObject());
        assertEquals("1", host.prefs().getString("Bool_Night", ""));
        assertEquals(-1, intro._l_matn.getObject().getCurrentTextColor());
        // host.back calls the key handlers directly, and the app returns actbook to code 15.
        host.back();
        assertEquals(15, shownCode());
        intro = openIntro();
        // The reopened intro reads the stored size 15 and night mode instead of the defaults.
        assertEquals(15f, intro._l_matn.getObject().getTextSize(), 0.01);
        assertEquals(-1, intro._l_matn.getObject().getCurrentTextColor());
        assertTrue(intro._imageview2.getVisible());
    }
}
