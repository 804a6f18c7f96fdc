/*
 * Robolectric tests for the settings screen (4), opened either from home's drawer or from the
 * reader's settings button. Each control writes its value at once to a one-line .stg file in the
 * app's files directory. Leaving settings by the back arrow or by Back copies those values into
 * preferences, and home and the reader read them there. Helpers read and write these files, drag
 * the seek bar with real touch events, and search the colour picker's view tree by background
 * colour. In English the colour and font files take a "3" suffix.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.shownCode;
import static com.garbelio.abtahiBook.molaghat.Host.str;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** Home → drawer → its settings item. */
    private fragsetting1 openFromHome() throws Exception {
        // Opens home's drawer, then taps the settings item through its parent row.
        host.click(((fragmenubook) screen(14))._lab_menu.getObject());
        host.click((View) host.text(str(8)).getParent());
        assertEquals(4, shownCode());
        return (fragsetting1) screen(4);
    }

    /** Home → book list → the book's "read" → intro → continue → the reader's settings button. */
    private fragsetting1 openFromReader() throws Exception {
        ListTest.openList(host);
        host.click(ListTest.card(host, ReaderTest.BOOK).getChildAt(5));
        host.click(((fragintrobook) screen(21))._l_conti.getObject());
        // The reader's settings button also records setting = "Book", which
        // readerAppliesPickedColourSizeAndFont checks.
        host.click(((fragmatnbook) screen(16))._im_set.getObject());
        assertEquals(4, shownCode());
        return (fragsetting1) screen(4);
    }

    /** The text of the reader's first row. */
    private static TextView readerText() {
        androidx.recyclerview.widget.RecyclerView rv = ((fragmatnbook) screen(16))._recbook._rec_quran.getObject();
        // Row 0 is laid out right after the reader opens, so its view holder exists.
        ViewGroup row = (ViewGroup) ((ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        return (TextView) row.getChildAt(4);
    }

    private String file(String name) throws Exception {
        // trim removes the newline that write adds, so file contents compare equal to plain
        // values.
        return new String(Files.readAllBytes(new File(host.app.getFilesDir(), name).toPath()), "UTF-8").trim();
    }

    private void write(String name, String line) throws Exception {
        // Replaces the file's content with a single line that ends in a newline.
        Files.write(new File(host.app.getFilesDir(), name).toPath(), (line + "\n").getBytes("UTF-8"));
    }

    /** A user's drag of the bar to the given value. */
    private void drag(b4xseekbar seek, int value) {
        SeekBar bar = (SeekBar) ((ViewGroup) seek._baseview.getObject()).getChildAt(0);
        float y = bar.getHeight() / 2f;
        // x is the value's share of the track between the paddings: with width 200, padding 10 on
        // each side and max 60, value 30 gives 10 + 180 × 30 / 60 = 100.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
        long t = SystemClock.uptimeMillis();
        // Down, move and up events make the bar change through touch, as a user's drag does, and
        // not through a set call.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    private static View find(View v, int color) {
        // A depth-first search for the first view whose ColorDrawable background matches; it
        // returns null when none does, and the following click then fails.
        if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == color)
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), color);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** J16, J62: the drawer's item opens settings showing the stored values; the back arrow saves them and goes home,
     * whose drawer opens again. */
    @Test
    public void drawerOpensStoredSettingsAndBackArrowSavesHome() throws Exception {
        host = Host.start();
        host.prefs().edit().putString("int_type", "2").putString("check_reply", "3").putString("Bool_Night", "1")
                .putString("sizeFarsi", "20").putString("sizeArabi", "30").putString("justy", "-1").commit();
        // Colour and font are read from their files, not from preferences; the back arrow copies
        // them into colorFarsi and fontArabi.
        write("ColorK.stg", "-65536");
        write("fontA.stg", "hafs.ttf");
        fragsetting1 s = openFromHome();
        assertEquals(str(280), s._lb_set_pakhsh.getText());
        assertEquals("3 " + str(283), s._lb_set_repeat.getText());
        // The switches reflect the preset preferences, including Bool_Night = 1 for switch 1.
        assertTrue(s._acswitch4._getvalue());
        assertTrue(s._acswitch1._getvalue());
        assertFalse(s._acswitch2._getvalue());
        assertEquals(20, s._seek_fa._getvalue());
        assertEquals("30", s._lb_size_ar1.getText());
        assertEquals(str(286), s._lb_set_font_ar.getText());
        assertEquals(str(285), s._lb_set_font_fa.getText());
        // With night mode on, the settings panel takes the same dark colour that the reader's
        // player bar uses.
        assertEquals(-13485521, ((ColorDrawable) s._p_setting.getObject().getBackground()).getColor());
        host.click(s._lab_back.getObject());
        assertEquals(14, shownCode());
        assertEquals("20", host.prefs().getString("sizeFarsi", ""));
        assertEquals("30", host.prefs().getString("sizeArabi", ""));
        assertEquals("-65536", host.prefs().getString("colorFarsi", ""));
        assertEquals("hafs.ttf", host.prefs().getString("fontArabi", ""));
        // fontFarsi becomes sahel.ttf even though no file was written for it, so a missing file
        // still yields a font name.
        assertEquals("sahel.ttf", host.prefs().getString("fontFarsi", ""));
        // Opening settings again checks that home's drawer still works after the return.
        openFromHome();
    }

    /** J50, J65, J66, J68: from the reader, a picked colour, a dragged size and a chosen font are written to their files;
     * Back saves them and the reader shows its text with them. */
    @Test
    public void readerAppliesPickedColourSizeAndFont() throws Exception {
        host = Host.start();
        fragsetting1 s = openFromReader();
        assertEquals("Book", host.prefs().getString("setting", ""));
        host.click(s._p_color_fa.getObject());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The red swatch is found by its background, clicked, and then confirmed with the positive
        // button, which writes ColorK.stg.
        host.click(find(picker.getWindow().getDecorView(), Color.RED));
        host.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(String.valueOf(Color.RED), file("ColorK.stg"));
        // Dragging to 30 writes sizeK.stg at once and updates the size label.
        drag(s._seek_fa, 30);
        assertEquals("30", file("sizeK.stg"));
        assertEquals("30", s._lb_size_fa1.getText());
        host.click(s._p_font_fa.getObject());
        // Item 0 of the font list is hezareh.ttf.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        host.settle();
        assertEquals("hezareh.ttf", file("fontK.stg"));
        assertEquals(str(284), s._lb_set_font_fa.getText());
        // Back saves the files into preferences and returns to the reader (16), which redraws its
        // rows with them.
        host.back();
        assertEquals(16, shownCode());
        assertEquals(String.valueOf(Color.RED), host.prefs().getString("colorFarsi", ""));
        assertEquals("30", host.prefs().getString("sizeFarsi", ""));
        assertEquals("hezareh.ttf", host.prefs().getString("fontFarsi", ""));
        TextView t = readerText();
        assertEquals(Color.RED, t.getCurrentTextColor());
        // The text size is in pixels, sp times scaledDensity: 30 sp at a scaledDensity of 2 would
        // be 60 px.
        assertEquals(30f * host.app.getResources().getDisplayMetrics().scaledDensity, t.getTextSize(), 0.01);
        // assertSame requires LoadFromAssets to hand back the same object for the same name as the
        // one set on the row.
        assertSame(TypefaceWrapper.LoadFromAssets("hezareh.ttf"), t.getTypeface());
    }

    /** J50, J64, J67: the night switch darkens settings at once; right alignment and no justification are saved for
     * books; on return the reader is in night mode with right-aligned, unjustified text. */
    @Test
    public void readerAppliesNightModeAndAlignment() throws Exception {
        host = Host.start();
        fragsetting1 s = openFromReader();
        // The night switch saves Bool_Night and darkens the panel at once, without a return.
        host.click(s._p_night.getObject());
        assertEquals("1", host.prefs().getString("Bool_Night", ""));
        assertEquals(-13485521, ((ColorDrawable) s._p_setting.getObject().getBackground()).getColor());
        // Right alignment is saved as checkBook = 1, and its label turns white on the dark panel.
        host.click(s._p_taraz_right.getObject());
        assertEquals("1", host.prefs().getString("checkBook", ""));
        assertEquals(Color.WHITE, s._lb_taraz_right.getObject().getCurrentTextColor());
        // justy = 1 is the no-justification choice, which the reader shows as mode 0.
        host.click(s._p_taraz.getObject());
        assertEquals("1", host.prefs().getString("justy", ""));
        host.click(s._lab_back.getObject());
        assertEquals(16, shownCode());
        assertTrue(((fragmatnbook) screen(16))._bool_night);
        TextView t = readerText();
        assertEquals(Color.WHITE, t.getCurrentTextColor());
        // Only the horizontal bits of the gravity are compared.
        assertEquals(Gravity.RIGHT, t.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(0, t.getJustificationMode());
    }

    /** J63: playback type from its dialog, keep-awake, next book, repeat book and repeat count. */
    @Test
    public void playbackOptions() throws Exception {
        host = Host.start();
        fragsetting1 s = openFromHome();
        host.click(s._p_pakhsh.getObject());
        // Item 2 of the dialog saves int_type as "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        host.settle();
        assertEquals("2", host.prefs().getString("int_type", ""));
        assertEquals(str(280), s._lb_set_pakhsh.getText());
        // The sleep option toggles: first tarjome becomes "1" and a wake lock is held, then "2"
        // and the lock is released.
        host.click(s._p_sleep.getObject());
        assertEquals("1", host.prefs().getString("tarjome", ""));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        host.click(s._p_auto.getObject());
        assertEquals("1", host.prefs().getString("check_next", ""));
        ((ViewGroup) s._acswitch5._mbase.getObject()).getChildAt(0).performClick();
        // The switch inside _acswitch5 is clicked directly, which saves check_anext as "1".
        assertEquals("1", host.prefs().getString("check_anext", ""));
        assertFalse(s._acswitch5._getvalue());
        host.click(s._p_repeat.getObject());
        // Popup item id 5 picks a repeat count of 5; performIdentifierAction returns true only
        // when that id exists.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(5, 0));
        host.settle();
        assertEquals("5", host.prefs().getString("check_reply", ""));
        host.click(s._p_sleep.getObject());
        assertEquals("2", host.prefs().getString("tarjome", ""));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** J66: the + and − buttons step the size by one within 0..51 and write it at once. */
    @Test
    public void sizeButtonsStayWithinRange() throws Exception {
        host = Host.start();
        // Starts at 50 so that two presses of plus reach past the top of 51.
        host.prefs().edit().putString("sizeArabi", "50").commit();
        fragsetting1 s = openFromHome();
        // Two presses from 50 stop at 51, not 52, and the seek bar follows the same value.
        host.click(s._lb_plus_ar.getObject());
        host.click(s._lb_plus_ar.getObject());
        assertEquals("51", s._lb_size_ar1.getText());
        assertEquals(51, s._seek_ar._getvalue());
        assertEquals("51", file("sizeA.stg"));
        // Minus steps back to 50 and writes the file at once; the back arrow then copies it to
        // sizeArabi.
        host.click(s._lb_minu_ar.getObject());
        assertEquals("50", file("sizeA.stg"));
        host.click(s._lab_back.getObject());
        assertEquals("50", host.prefs().getString("sizeArabi", ""));
    }

    /** J65, J68 in English: the colour (a hue of the picker's density 12) and font files carry the language's suffix;
     * the main font is always Calibri. */
    @Test
    public void englishKeepsItsOwnFilesAndFont() throws Exception {
        host = Host.start();
        // Hue 30 at full saturation and value, one of the picker's swatches.
        int hue30 = Color.HSVToColor(new float[] {30, 1, 1});
        // lan2FaEn = 3 selects English, which adds the 3 suffix to the file names and fixes the
        // main font label.
        host.prefs().edit().putString("lan2FaEn", "3").commit();
        fragsetting1 s = openFromHome();
        assertEquals("Calibri", s._lb_set_font_fa.getText());
        host.click(s._p_active_color.getObject());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        host.click(find(picker.getWindow().getDecorView(), hue30));
        host.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(String.valueOf(hue30), file("ColorK1.stg3"));
        // The colour goes only to the suffixed file, and the file without the suffix is never
        // created.
        assertFalse(new File(host.app.getFilesDir(), "ColorK1.stg").exists());
        host.click(s._p_font_fa.getObject());
        AlertDialog fonts = ShadowAlertDialog.getLatestAlertDialog();
        // English offers a single font.
        assertEquals(1, fonts.getListView().getAdapter().getCount());
        shadowOf(fonts).clickOnItem(0);
        host.settle();
        assertEquals("en1font.ttf", file("fontK.stg3"));
        host.click(s._lab_back.getObject());
        assertEquals("en1font.ttf", host.prefs().getString("fontFarsi", ""));
        // In English the back arrow stores the picked colour under colorFaal.
        assertEquals(String.valueOf(hue30), host.prefs().getString("colorFaal", ""));
    }
}
