/*
 * Drives the reader's audio through the UI under Robolectric. Each test starts a fresh host, puts
 * an mp3 either in local storage or on the test server, and opens a book's reader the way a user
 * would. It then taps rows and controls and checks the players held by playservicebook, the play
 * icon's glyph, row highlighting, the foreground notification and stored preferences. The custom
 * MediaPlayer shadow completes a seek that is pending when the player pauses. tearDown stops the
 * host after every test, so each test starts from a clean state.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static com.garbelio.abtahiBook.molaghat.Host.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioTest.SeekingMediaPlayer.class)
public class AudioTest {
    /** ShadowMediaPlayer drops a seek still pending when the player pauses; the platform completes it. */
    @Implements(MediaPlayer.class)
    public static class SeekingMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void _pause() {
            // The pending seek is read before super._pause drops it; a negative value means no
            // seek was pending.
            int seek = getPendingSeek();
            super._pause();
            if (seek >= 0)
                invokeSeekCompleteListener();
        }
    }

    private Host host;
    /**
     * The reader screen (code 16) that openReader found; every helper below reads it.
     */
    private fragmatnbook r;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** Home → book list → the book's "read" → intro → continue, as a user opens a book. */
    private void openReader(String name) {
        ListTest.openList(host);
        // Child 5 of the book's card is its read control.
        host.click(ListTest.card(host, name).getChildAt(5));
        host.click(((fragintrobook) screen(21))._l_conti.getObject());
        // The cast fails the test if continue opened any screen other than the reader.
        r = (fragmatnbook) screen(16);
    }

    private File write(File f) throws Exception {
        f.getParentFile().mkdirs();
        // Writes 4096 zero bytes. Only the file's presence and size matter, and the download test
        // checks that size.
        Files.write(f.toPath(), new byte[4096]);
        return f;
    }

    private File localMp3() {
        // Book 1's audio path in app storage. Whether this file exists decides between local
        // playback and streaming in the tests below.
        return new File(host.app.getFilesDir(), "abtahi/Book/1/1.mp3");
    }

    private void advance(long ms) {
        // Advances the main looper's clock by ms so timed callbacks such as row tracking fire,
        // then settles the host.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        host.settle();
    }

    private ViewGroup row(int pos) {
        // The item view's first child is the panel whose background marks the playing row.
        // findViewHolderForAdapterPosition finds only rows that are laid out, so only visible
        // positions work here.
        return (ViewGroup) ((ViewGroup) r._recbook._rec_quran.getObject().findViewHolderForAdapterPosition(pos).itemView).getChildAt(0);
    }

    private boolean highlighted(int pos) {
        // True when the row's background is a GradientDrawable filled with the colour stored in
        // colorFaal; parseInt throws if that preference is missing.
        return row(pos).getBackground() instanceof GradientDrawable && ((GradientDrawable) row(pos).getBackground()).getColor()
                .getDefaultColor() == Integer.parseInt(host.prefs().getString("colorFaal", ""));
    }

    private int start(int pos) {
        // A row's start time in ms, read from _list_start and converted through its string form.
        return Integer.parseInt(String.valueOf(r._recbook._list_start.Get(pos)));
    }

    private char icon() {
        return r._l_play.getText().charAt(0);
    }

    @Test
    public void localAudioPlaysFromTheTappedRowAndFollowsIt() throws Exception {
        host = Host.start();
        write(localMp3());
        openReader(ReaderTest.BOOK);
        host.click(row(2));
        MediaPlayerWrapper p = playservicebook._mediaplayer;
        // With a local file, tapping a row plays it with the plain media player rather than the
        // stream player.
        assertEquals(DataSource.toDataSource(localMp3().getPath()), shadowOf(p.mp).getDataSource());
        assertTrue(p.IsPlaying());
        // Playback begins within the tapped row's span: at or after row 2's start and before row
        // 3's.
        assertTrue(p.getPosition() >= start(2) && p.getPosition() < start(3));
        assertEquals(0xe034, icon());
        assertTrue(highlighted(2));
        // Moves time to 1 s past row 3's start. For example, with position 5000 and start(3) 8000,
        // it advances 4000 ms, after which the reader must have moved its current row to 3.
        advance(start(3) - p.getPosition() + 1000);
        assertEquals(3, r._recbook.currentIndex);
        assertTrue(highlighted(3));
    }

    @Test
    public void streamsWithoutFileInTheForegroundWithNotificationActions() throws Exception {
        host = Host.start();
        // Only the server has the file, so play streams it from baseUrl under the same
        // bookQuran-relative path.
        write(new File(host.server.dataDir(), "bookQuran/Book/1/1.mp3"));
        openReader(ReaderTest.BOOK);
        host.click(r._l_play.getObject());
        anywheresoftware.b4a.audio.MediaPlayerStreamWrapper s = playservicebook._streamplayer;
        assertEquals(DataSource.toDataSource(host.server.baseUrl() + "/bookQuran/Book/1/1.mp3"), shadowOf(s.mp).getDataSource());
        assertTrue(s.IsPlaying());
        assertEquals(0xe034, icon());
        playservicebook service = (playservicebook) host.services.get(playservicebook.class).get();
        // The service put notification id 2 in the foreground, and the same id finds that
        // notification in the NotificationManager.
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        Notification n = shadowOf((NotificationManager) host.app.getSystemService("notification")).getNotification(2);
        assertEquals(str(161), n.extras.getString(Notification.EXTRA_TITLE));
        // The text joins string 115, the stored book name, string 121 and the current row's page,
        // separated by spaces.
        assertEquals(str(115) + " " + host.prefs().getString("NameBook", "") + " " + str(121) + " " + r._recbook._list_page.Get(r._recbook.currentIndex),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(str(96), n.actions[0].title.toString());
        // Action 0 leaves myservice running, stops the stream and changes the icon glyph to
        // 0xe037; action 1 restarts playback and restores 0xe034.
        n.actions[0].actionIntent.send();
        host.settle();
        assertTrue(host.services.containsKey(myservice.class));
        assertFalse(s.IsPlaying());
        assertEquals(0xe037, icon());
        assertEquals(str(95), n.actions[1].title.toString());
        n.actions[1].actionIntent.send();
        host.settle();
        assertTrue(s.IsPlaying());
        assertEquals(0xe034, icon());
    }

    @Test
    public void bookWithoutAudioOnlyGivesTheToast() throws Exception {
        host = Host.start();
        // This book has no audio, so play, a row tap and the download label each give toast 110
        // and start neither player.
        openReader("باغ کوچک");
        host.click(r._l_play.getObject());
        assertEquals(str(110), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        host.click(row(0));
        assertEquals(str(110), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        host.click(r._lab_dl.getObject());
        assertEquals(str(110), ShadowToast.getTextOfLatestToast());
        assertFalse(playservicebook._mediaplayer.IsPlaying() || playservicebook._streamplayer.IsPlaying());
    }

    @Test
    public void speedSeekSkipAndLock() throws Exception {
        host = Host.start();
        write(localMp3());
        openReader(ReaderTest.BOOK);
        host.click(r._l_play.getObject());
        MediaPlayerWrapper p = playservicebook._mediaplayer;
        // Each tap moves to the next step of the cycle: 1.15X up to 2X, then 0.75X, then back to
        // 1X. Ending on 1X leaves speedQuran as "1" with playback still running.
        for (String sp : new String[] {"1.15X", "1.25X", "1.5X", "1.75X", "2X", "0.75X", "1X"}) {
            host.click(r._l_speed.getObject());
            assertEquals(sp, r._l_speed.getText());
        }
        assertEquals("1", host.prefs().getString("speedQuran", ""));
        assertTrue(p.IsPlaying());
        android.widget.SeekBar bar = r._seek_play.getObject();
        // The listener is called as if the user dragged to progress 50, and the position must then
        // land between 30000 and 33000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        host.settle();
        int at = p.getPosition();
        assertTrue(at >= 30000 && at < 33000);
        // l_plus skips forward at least 10 s and l_mine back by more than 7 s.
        host.click(r._l_plus.getObject());
        assertTrue(p.getPosition() >= at + 10000);
        at = p.getPosition();
        host.click(r._l_mine.getObject());
        assertTrue(p.getPosition() < at - 7000);
        // Once locked, the seek bar is disabled and l_plus moves the position by less than 3 s, so
        // the skip is ignored while playback continues.
        host.click(r._l_lock.getObject());
        assertFalse(bar.isEnabled());
        at = p.getPosition();
        host.click(r._l_plus.getObject());
        assertTrue(p.getPosition() < at + 3000);
    }

    @Test
    public void downloadGetsTheAudioThenPlaysFromTheFirstRow() throws Exception {
        host = Host.start();
        write(new File(host.server.dataDir(), "bookQuran/Book/1/1.mp3"));
        openReader(ReaderTest.BOOK);
        host.click(r._lab_dl.getObject());
        // The positive button of the download dialog confirms the download.
        host.click(r._recbook._download._dialog._labpositive.getObject());
        // Waits up to 10 s for the download to finish and local playback to start at row 0.
        host.waitFor(() -> playservicebook._mediaplayer.IsPlaying(), 10000);
        assertEquals(4096, localMp3().length());
        // The server saw one request only, so the audio was fetched once.
        assertEquals(1, host.server.count("/bookQuran/Book/1/1.mp3"));
        assertEquals(DataSource.toDataSource(localMp3().getPath()), shadowOf(playservicebook._mediaplayer.mp).getDataSource());
        assertEquals(0, r._recbook.currentIndex);
        // After the download, the label's glyph changes, and a second tap gives toast 250 instead
        // of downloading again.
        assertEquals(0xe5ca, r._lab_dl.getText().charAt(0));
        host.click(r._lab_dl.getObject());
        assertEquals(str(250), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingTheTaskStopsBothServices() throws Exception {
        host = Host.start();
        write(localMp3());
        openReader(ReaderTest.BOOK);
        host.click(r._l_play.getObject());
        assertTrue(playservicebook._mediaplayer.IsPlaying());
        // onTaskRemoved is called straight on the starter service, as the system does when the
        // user removes the task. Both playback services must stop, and the stored ps keys must be
        // reset.
        host.services.get(starter.class).get().onTaskRemoved(null);
        host.settle();
        assertFalse(host.services.containsKey(playservicebook.class));
        assertFalse(playservicebook._mediaplayer.IsPlaying());
        assertEquals("-1", host.prefs().getString("psbook", ""));
        for (String k : new String[] {"psspeech", "psquran", "psqus", "psmatn", "psdoaa", "psahkam", "psDS"})
            assertEquals("1", host.prefs().getString(k, ""));
    }
}
