/*
 * Tests the audio download screen (code 26). Each test puts audio on the test server or in app
 * storage, opens the list from home, and checks row colours, the queue kept in download.db,
 * progress, cancel, delete and opening a downloaded book. Book names come from quransooreh.db, so
 * the tests follow the shipped catalogue. holdFiles on the server is switched on to keep a
 * download in flight while the test acts midway, and waitFor polls the background work with a 10 s
 * limit.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.shownCode;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static com.garbelio.abtahiBook.molaghat.Host.str;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** Book 1 and 3 of the Persian catalogue have audio (hagm > 0), book 2 has none. */
    private static String name(int id) {
        // Reaches the copied catalogue through starter.processBA's context, so this static helper
        // needs no host.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(starter.processBA.context.getFilesDir() + "/quransooreh.db", null, 0)) {
            return DatabaseUtils.stringForQuery(db, "SELECT name FROM book WHERE lang='1' AND idindex=" + id, null);
        }
    }

    private byte[] serverAudio(int id) throws Exception {
        // 200000 random bytes seeded by the book id, so each book's file is distinct and
        // repeatable and the local copy can be compared byte for byte.
        byte[] data = new byte[200_000];
        new Random(id).nextBytes(data);
        File f = new File(host.server.dataDir(), "bookQuran/Book/" + id + "/1.mp3");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return data;
    }

    private File audio(int id) {
        return new File(host.app.getFilesDir(), "abtahi/Book/" + id + "/1.mp3");
    }

    private void localAudio(int id) throws Exception {
        audio(id).getParentFile().mkdirs();
        // Three bytes are enough to mark a book as downloaded; the file is never played.
        Files.write(audio(id).toPath(), new byte[] {1, 2, 3});
    }

    private fragdownloadbook open() throws Exception {
        host.click(((fragmenubook) screen(14))._pandownload.getObject());
        assertEquals(26, shownCode());
        return (fragdownloadbook) screen(26);
    }

    /** The row panel of a book: it holds the title, the state icon and the size. */
    private ViewGroup row(int id) {
        // The title reads as the id, "- " and the name, for example "3- " followed by book 3's
        // name; its parent is the row panel.
        return (ViewGroup) host.text(id + "- " + name(id)).getParent();
    }

    private List<String> queue() {
        List<String> out = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "download.db").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT id_book FROM book ORDER BY id", null)) {
            while (c.moveToNext())
                out.add(c.getString(0));
        }
        return out;
    }

    private static int progress(fragdownloadbook d) {
        try {
            // Reads the private progress field of the progress view's object through reflection.
            java.lang.reflect.Field f = d.progressView.getObject().getClass().getDeclaredField("progress");
            f.setAccessible(true);
            return f.getInt(d.progressView.getObject());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** J14 and J57: home's downloads entry lists the books, greying the one without audio and marking the downloaded one;
     *  typing filters by name, and Back first clears the filter. */
    @Test
    public void homeOpensTheListWithDownloadStates() throws Exception {
        host = Host.start();
        localAudio(3);
        fragdownloadbook d = open();
        assertEquals("7", host.prefs().getString("sooreh_Last_NeshanBook", ""));
        // Book 2's title and book 1's state icon share one colour. Book 3's icon, whose audio is
        // present, has another colour.
        assertEquals(-4013631, ((TextView) row(2).getChildAt(0)).getCurrentTextColor());
        assertEquals(0xFF000000, ((TextView) row(1).getChildAt(0)).getCurrentTextColor());
        assertEquals(str(108) + ": 12 " + str(109), ((TextView) row(1).getChildAt(2)).getText().toString());
        assertEquals(-13331728, ((TextView) row(3).getChildAt(1)).getCurrentTextColor());
        assertEquals(-4013631, ((TextView) row(1).getChildAt(1)).getCurrentTextColor());
        // Typing a name filters the rows. Back first clears the filter and stays on screen 26.
        d._ed_search.getObject().setText(name(3));
        host.settle();
        assertTrue(host.texts().contains("3- " + name(3)));
        assertFalse(host.texts().contains("1- " + name(1)));
        host.back();
        assertEquals(26, shownCode());
        assertTrue(host.texts().contains("1- " + name(1)));
    }

    /** J58, J88 and J92: two queued books download one after the other with progress, also while a search hides the next one;
     *  a book without audio or one still queued is refused. */
    @Test
    public void queuedBooksDownloadOneAfterTheOther() throws Exception {
        host = Host.start();
        byte[] one = serverAudio(1), three = serverAudio(3);
        // Held files keep the first download in progress while further taps arrive.
        host.server.holdFiles = true;
        fragdownloadbook d = open();
        // Two taps queue books 1 and 3 in that order, and the label names the one being
        // downloaded.
        host.click(row(1));
        host.click(row(3));
        assertEquals(List.of("1", "3"), queue());
        assertEquals(name(1), d._l_file.getText());
        assertEquals(0xFFFF0000, d._l_file.getObject().getCurrentTextColor());
        // Book 2 has no audio, so it is refused with toast 110.
        host.click(row(2));
        assertEquals(str(110), ShadowToast.getTextOfLatestToast());
        host.waitFor(() -> progress(d) > 0 && audio(1).exists(), 10000);
        // Tapping book 1 while it is still queued gives toast 249 and does not queue it twice.
        host.click(row(1));
        assertEquals(str(249), ShadowToast.getTextOfLatestToast());
        // The search hides book 3 from the list, yet the queue must still move on to it.
        d._ed_search.getObject().setText(name(1));
        host.settle();
        host.server.holdFiles = false;
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s on the real clock until book 1's file reaches its full length.
        while (audio(1).length() < one.length && System.currentTimeMillis() < end)
            Thread.sleep(10);
        host.server.holdFiles = true; // book 3 is asked for only once the app hears book 1 is done
        host.waitFor(() -> name(3).equals(d._l_file.getText()) && progress(d) > 0 && audio(3).exists(), 10000);
        // Book 1 has left the queue, and its file matches the server's bytes.
        assertEquals(List.of("3"), queue());
        assertArrayEquals(one, Files.readAllBytes(audio(1).toPath()));
        host.server.holdFiles = false;
        String idle = str(56);
        // Idle means an empty queue and the label back at string 56.
        host.waitFor(() -> queue().isEmpty() && idle.equals(d._l_file.getText()), 10000);
        assertArrayEquals(three, Files.readAllBytes(audio(3).toPath()));
        // Each file was requested exactly once, so no download restarted.
        assertEquals(1, host.server.count("/bookQuran/Book/1/1.mp3"));
        assertEquals(1, host.server.count("/bookQuran/Book/3/1.mp3"));
        assertEquals(0, progress(d));
    }

    /** J59: cancel stops the queue and leaves no partial file; Back with an empty search box cancels too. */
    @Test
    public void cancelStopsTheQueue() throws Exception {
        host = Host.start();
        serverAudio(1);
        serverAudio(3);
        host.server.holdFiles = true;
        fragdownloadbook d = open();
        host.click(row(1));
        host.click(row(3));
        host.waitFor(() -> progress(d) > 0 && audio(1).exists(), 10000);
        // Cancel empties the queue at once. Book 1's partial file goes afterwards, and book 3 is
        // never requested.
        host.click(d._l_cancel.getObject());
        assertTrue(queue().isEmpty());
        assertEquals(str(56), d._l_file.getText());
        host.waitFor(() -> !audio(1).exists(), 10000);
        assertEquals(0, host.server.count("/bookQuran/Book/3/1.mp3"));
        host.click(row(3));
        host.waitFor(() -> progress(d) > 0 && audio(3).exists(), 10000);
        // With the search box empty, Back cancels the running download, returns home and removes
        // book 3's partial file.
        host.back();
        assertEquals(14, shownCode());
        host.waitFor(() -> !audio(3).exists(), 10000);
    }

    /** J60: delete (after the dialog) removes a downloaded book's audio; a book not downloaded offers no delete. */
    @Test
    public void deleteRemovesTheAudio() throws Exception {
        host = Host.start();
        localAudio(3);
        open();
        // Child 1 of the row's parent is the delete control. For book 1, which has no local audio,
        // no dialog with string 59 opens.
        host.click(((ViewGroup) row(1).getParent()).getChildAt(1));
        assertFalse(host.texts().contains(str(59)));
        host.click(((ViewGroup) row(3).getParent()).getChildAt(1));
        assertTrue(host.texts().containsAll(List.of("حذف صوت دانلودشده", "صوت دانلودشده این کتاب حذف شود؟")));
        // Tapping string 30 confirms the dialog.
        host.click(host.text(str(30)));
        // Delete removes the book's whole folder, not just the mp3, and the icon goes back to the
        // colour of a book without local audio.
        assertFalse(audio(3).getParentFile().exists());
        assertEquals(-4013631, ((TextView) row(3).getChildAt(1)).getCurrentTextColor());
    }

    /** J61: a downloaded book opens in the reader. */
    @Test
    public void downloadedBookOpensInTheReader() throws Exception {
        host = Host.start();
        localAudio(1);
        open();
        // Tapping a downloaded book opens the reader instead of queueing it, and stores the book's
        // enname, name and id in preferences.
        host.click(row(1));
        assertEquals(16, shownCode());
        assertEquals("molaghate1", host.prefs().getString("ennameBook", ""));
        assertEquals(name(1), host.prefs().getString("NameBook", ""));
        assertEquals("1", host.prefs().getString("idBook", ""));
    }
}
