/*
 * Drives the book-list screen end to end under Robolectric through the shared Host helper. Each
 * test starts the app, opens the list from the home screen and acts on book cards. It then checks
 * the shown texts, the stored preferences, the files under the app's files directory and the
 * request counts on Host's test server. Audio and intro-pack payloads are placed with serve before
 * the click that fetches them. tearDown stops the Host even when a test fails. PdfTest reuses
 * openList and card.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.shownCode;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static com.garbelio.abtahiBook.molaghat.Host.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.io.ByteArrayOutputStream;
import org.robolectric.shadows.ShadowToast;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    /**
     * Each test assigns this. It stays null if Host.start throws, and tearDown guards against
     * that.
     */
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** Opens the book list from the home's book-list entry. */
    static fragmenulistbook openList(Host host) {
        // Only works while home is showing: screen 14 is cast to fragmenubook, and after the click
        // the list is read back as screen 15.
        host.click(((fragmenubook) screen(14))._panfehrest.getObject());
        return (fragmenulistbook) screen(15);
    }

    /** The card of the book shown under this name (children: cover, name, time, size, download, read). */
    static ViewGroup card(Host host, String name) {
        // Relies on the name label being a direct child of the card. Callers pick children by
        // position: 4 is the download label and 5 is the read action.
        return (ViewGroup) host.text(name).getParent();
    }

    private File audio(int id) {
        // This is where the app stores a book's audio. Tests read it to check a download and write
        // it to make a book count as already downloaded.
        return new File(host.app.getFilesDir(), "abtahi/Book/" + id + "/1.mp3");
    }

    private void serve(String path, byte[] data) throws Exception {
        // Paths are relative to the server's data directory. The tests count requests for the same
        // path with a leading slash, for example /bookQuran/Book/1/1.mp3.
        File f = new File(host.server.dataDir(), path);
        // Creates any missing folders so a nested path can be written in one call.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    /** Clicks the shown text of the top-most dialog (the last view with it). */
    static void confirm(Host host, String text) {
        // Later matches replace earlier ones, so the last visible view with this text wins. If
        // nothing matches, null is passed to host.click.
        TextView last = null;
        for (View v : host.views())
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()))
                last = (TextView) v;
        host.click(last);
    }

    /** J10, J19: the home entry opens the list of the language's books; typing filters it, an empty box shows all. */
    @Test
    public void listOpensFromHomeAndFilters() throws Exception {
        host = Host.start();
        fragmenulistbook list = openList(host);
        assertEquals(15, shownCode());
        List<String> texts = host.texts();
        // The list holds only books of the current language, so the English title below must be
        // absent.
        assertTrue(texts.contains("سفر به کوهستان") && texts.contains("باغ کوچک"));
        assertTrue(texts.contains(str(132) + ": 90 " + str(113)) && texts.contains(str(108) + ": 12 " + str(109)));
        assertFalse(texts.contains("A Walk to the Mountain"));
        // Three items before filtering; typing "باغ" leaves one, and clearing the box restores
        // three.
        assertEquals(3, list._recsooreh.getObject().getAdapter().getItemCount());
        list._ed_search.setText("باغ");
        // settle lets the text change reach the adapter before its count is read.
        host.settle();
        assertEquals(1, list._recsooreh.getObject().getAdapter().getItemCount());
        assertTrue(host.texts().contains("باغ کوچک"));
        assertFalse(host.texts().contains("سفر به کوهستان"));
        list._ed_search.setText("");
        host.settle();
        assertEquals(3, list._recsooreh.getObject().getAdapter().getItemCount());
        assertTrue(host.texts().contains("سفر به کوهستان"));
    }

    /** J21, J86: the download label asks, a "no" fetches nothing; a "yes" downloads the audio with progress into abtahi/Book/1/1.mp3. */
    @Test
    public void downloadsBookAudio() throws Exception {
        host = Host.start();
        // A seeded Random gives a repeatable 200,000-byte payload, which is compared byte for byte
        // with the downloaded file.
        byte[] mp3 = new byte[200_000];
        new java.util.Random(1).nextBytes(mp3);
        serve("bookQuran/Book/1/1.mp3", mp3);
        fragmenulistbook list = openList(host);
        // Clicking the download label stores the book's id and name in preferences before the
        // question dialog is answered.
        host.click(card(host, "سفر به کوهستان").getChildAt(4));
        assertEquals("1", host.prefs().getString("idBook", ""));
        assertEquals("سفر به کوهستان", host.prefs().getString("NameBook", ""));
        // Looks up the question text to check that the dialog is on screen.
        host.text(str(83));
        confirm(host, str(29));
        // After the str(29) answer, no request is made, no file is written and the label keeps its
        // plain text.
        assertEquals(0, host.server.count("/bookQuran/Book/1/1.mp3"));
        assertFalse(audio(1).exists());
        assertEquals("دانلود", ((TextView) card(host, "سفر به کوهستان").getChildAt(4)).getText().toString());
        host.click(card(host, "سفر به کوهستان").getChildAt(4));
        confirm(host, "دانلود");
        // Polls for up to 10 s until the fragment's _downloading flag clears. Only then are the
        // progress (100) and the finished label checked.
        host.waitFor(() -> !list._downloading, 10000);
        assertEquals(100, list._download._i_down);
        assertEquals(str(28) + " سفر به کوهستان", list._download._lab_load.getText());
        assertTrue(Arrays.equals(mp3, Files.readAllBytes(audio(1).toPath())));
        assertEquals(1, host.server.count("/bookQuran/Book/1/1.mp3"));
        // The label colour changes once the audio file exists; deletesDownloadedAudio starts from
        // this same value.
        assertEquals(-1, ((TextView) card(host, "سفر به کوهستان").getChildAt(4)).getCurrentTextColor());
    }

    /** J21 rules: a book without audio, a failed or cancelled download (no file left) and an already downloaded book. */
    @Test
    public void downloadRefusalsAndFailure() throws Exception {
        host = Host.start();
        openList(host);
        // The second book has no audio, so a toast refuses and no dialog opens.
        host.click(card(host, "باغ کوچک").getChildAt(4));
        assertEquals(str(110), ShadowToast.getTextOfLatestToast());
        host.click(card(host, "سفر به کوهستان").getChildAt(4));
        // Nothing is served yet, so the fetch fails: one request, the str(32) toast, and no
        // partial file.
        confirm(host, str(31));
        String failed = str(32);
        host.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, host.server.count("/bookQuran/Book/1/1.mp3"));
        assertFalse(audio(1).exists());
        // Back during a download cancels it, and the part already written is gone
        serve("bookQuran/Book/1/1.mp3", new byte[200_000]);
        // The download is held open through holdFiles until some bytes are on disk, so Back
        // arrives while it is still running.
        host.server.holdFiles = true;
        host.click(card(host, "سفر به کوهستان").getChildAt(4));
        confirm(host, str(31));
        host.waitFor(() -> audio(1).length() > 0, 10000);
        host.back();
        host.server.holdFiles = false;
        host.waitFor(() -> !audio(1).exists(), 10000);
        // Cancelling leaves the user on the list, screen 15.
        assertEquals(15, shownCode());
        // Any file at the audio path counts as downloaded, so the next click only toasts str(135).
        Files.write(audio(1).toPath(), new byte[10]);
        host.click(card(host, "سفر به کوهستان").getChildAt(4));
        assertEquals(str(135), ShadowToast.getTextOfLatestToast());
    }

    /** J22: a long click on a downloaded book asks, then deletes its audio and the list shows it as not downloaded. */
    @Test
    public void deletesDownloadedAudio() throws Exception {
        // prepare, then launch, lets the audio file exist before the app starts, so the list shows
        // the book as downloaded from its first draw.
        host = Host.prepare();
        audio(1).getParentFile().mkdirs();
        Files.write(audio(1).toPath(), new byte[10]);
        host.launch();
        openList(host);
        TextView dl = (TextView) card(host, "سفر به کوهستان").getChildAt(4);
        assertEquals(-1, dl.getCurrentTextColor());
        host.longClick(dl);
        // The delete prompt shows str(133) followed by the book name.
        host.text(str(133) + " سفر به کوهستان");
        confirm(host, str(26));
        assertFalse(audio(1).exists());
        // After deletion the label goes back to its not-downloaded colour.
        assertEquals(-7973602, ((TextView) card(host, "سفر به کوهستان").getChildAt(4)).getCurrentTextColor());
    }

    /** J23, J89: a tap on the title downloads the intro pack and unpacks it into abtahi/moarefi; a long tap deletes it. */
    @Test
    public void introPackDownloadsAndDeletes() throws Exception {
        host = Host.start();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the ZipOutputStream at the end of the try block finishes the archive before
        // toByteArray reads it.
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("1/intro.txt"));
            z.write("intro".getBytes());
        }
        serve("bookQuran/Book/moaerfi/mm.zip", zip.toByteArray());
        fragmenulistbook list = openList(host);
        File dir = new File(host.app.getFilesDir(), "abtahi/moarefi");
        // Tapping the list's _label1 title starts the intro-pack download.
        host.click(list._label1.getObject());
        confirm(host, str(31));
        // The wait ends only when the entry has been extracted and no "moabpa" file is left in the
        // folder.
        host.waitFor(() -> new File(dir, "1/intro.txt").exists() && !new File(dir, "moabpa").exists(), 10000);
        assertEquals("intro", new String(Files.readAllBytes(new File(dir, "1/intro.txt").toPath())));
        host.longClick(list._label1.getObject());
        host.text(str(129));
        confirm(host, str(26));
        // The long-tap delete removes the whole abtahi/moarefi folder and then toasts str(130).
        assertFalse(dir.exists());
        assertEquals(str(130), ShadowToast.getTextOfLatestToast());
    }
}
