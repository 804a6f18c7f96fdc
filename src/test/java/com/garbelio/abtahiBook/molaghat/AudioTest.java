package com.garbelio.abtahiBook.molaghat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private Host host;
    private fragmatnbook r;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** Opens a book in the reader as the book screens do: its prefs, then screen 16. */
    private void openReader(String id, String enname) throws Exception {
        host.prefs().edit().putString("idBook", id).putString("ennameBook", enname).putString("NameBook", "book one")
                .putString("sooreh_Last_NeshanBook", "1").commit();
        actbook._showscreen(16, null, "");
        host.settle();
        r = (fragmatnbook) actbook.mostCurrent._frags.get(16);
    }

    private File write(File f) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[4096]);
        return f;
    }

    private File localMp3() {
        return new File(host.app.getFilesDir(), "abtahi/Book/1/1.mp3");
    }

    private void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        host.settle();
    }

    private ViewGroup row(int pos) {
        return (ViewGroup) ((ViewGroup) r._recbook._rec_quran.getObject().findViewHolderForAdapterPosition(pos).itemView).getChildAt(0);
    }

    private boolean highlighted(int pos) {
        return row(pos).getBackground() instanceof GradientDrawable && ((GradientDrawable) row(pos).getBackground()).getColor()
                .getDefaultColor() == Integer.parseInt(host.prefs().getString("colorFaal", ""));
    }

    private int start(int pos) {
        return Integer.parseInt(String.valueOf(r._recbook._list_start.Get(pos)));
    }

    private char icon() {
        return r._l_play.getText().charAt(0);
    }

    private static String str(int id) throws Exception {
        return func._getstringresource(actbook.processBA, id);
    }

    @Test
    public void localAudioPlaysFromTheTappedRowAndFollowsIt() throws Exception {
        host = Host.start();
        write(localMp3());
        openReader("1", "molaghate1");
        host.click(row(2));
        MediaPlayerWrapper p = playservicebook._mediaplayer;
        assertEquals(DataSource.toDataSource(localMp3().getPath()), shadowOf(p.mp).getDataSource());
        System.out.println("DBG pos=" + p.getPosition() + " playing=" + p.IsPlaying() + " starts=" + r._recbook._list_start.getObject() + " cur=" + r._recbook.currentIndex + " state=" + shadowOf(p.mp).getState());
        assertTrue(p.IsPlaying());
        assertTrue(p.getPosition() >= start(2) && p.getPosition() < start(3));
        assertEquals(0xe034, icon());
        assertTrue(highlighted(2));
        advance(start(3) - p.getPosition() + 1000);
        assertEquals(3, r._recbook.currentIndex);
        assertTrue(highlighted(3));
        assertFalse(highlighted(2));
    }
}
