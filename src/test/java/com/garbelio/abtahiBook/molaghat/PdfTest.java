/*
 * Tests the reader's PDF action. An item's sheet offers the PDF, which is downloaded once from the
 * test server into abtahi/Book/1.pdf and then shown on screen 22 at the page mapped to that item.
 * pdf builds small valid documents so the viewer's page count can be checked. The reader is
 * reached through ListTest's helpers, the way a user opens a book. The tests cover a first
 * download, a failed one, and a file already on disk.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.str;
import static com.garbelio.abtahiBook.molaghat.Host.shownCode;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** A small valid PDF of n empty pages. */
    static byte[] pdf(int n) {
        // Objects are numbered from 1: the catalog is 1, the page tree is 2, and the pages are 3
        // to n+2, which matches the Kids references.
        StringBuilder s = new StringBuilder("%PDF-1.4\n");
        java.util.List<Integer> offs = new java.util.ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++)
            kids.append(3 + i).append(" 0 R ");
        String[] objs = new String[n + 2];
        objs[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objs[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>";
        for (int i = 0; i < n; i++)
            objs[2 + i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>";
        for (int i = 0; i < objs.length; i++) {
            // Each offset is recorded before its object is appended, so it points at the object's
            // "N 0 obj" line.
            offs.add(s.length());
            s.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        // startxref must give the position of the xref keyword, so the length is taken before the
        // keyword is written.
        int xref = s.length();
        // The xref count includes free entry 0: for n = 2 there are 4 objects, so both the count
        // and /Size are 5.
        s.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offs)
            s.append(String.format("%010d 00000 n \n", o));
        s.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // ISO-8859-1 maps each character to one byte, so the StringBuilder lengths used as offsets
        // equal byte offsets.
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Home → book list → the book's "read" → intro → continue, as a user opens a book. */
    private fragmatnbook openReader() {
        ListTest.openList(host);
        // Child 5 of the card is the read action, which leads to the intro.
        host.click(ListTest.card(host, ReaderTest.BOOK).getChildAt(5));
        host.click(((fragintrobook) screen(21))._l_conti.getObject());
        return (fragmatnbook) screen(16);
    }

    /** The item sheet's PDF action on the row at pos. */
    private void pdfOfRow(fragmatnbook r, int pos) {
        androidx.recyclerview.widget.RecyclerView rv = r._recbook._rec_quran.getObject();
        // Scrolling and settling first makes sure the row has a view holder; otherwise
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(pos);
        host.settle();
        android.view.ViewGroup item = (android.view.ViewGroup) rv.findViewHolderForAdapterPosition(pos).itemView;
        // The third child of the item's first child opens the item's sheet.
        host.click(((android.view.ViewGroup) item.getChildAt(0)).getChildAt(2));
        host.click((android.view.View) r._l_pdf.getObject().getParent()); // p_pdf, the sheet row without a field
    }

    private fragpdfbook pdfScreen() {
        assertEquals(22, shownCode());
        return (fragpdfbook) screen(22);
    }

    private File pdfFile() {
        return new File(host.app.getFilesDir(), "abtahi/Book/1.pdf");
    }

    @Test
    public void downloadsThePdfOnceAndOpensIt() throws Exception {
        host = Host.start();
        File served = new File(host.server.dataDir(), "bookQuran/Book/pdf/1.pdf");
        served.getParentFile().mkdirs();
        Files.write(served.toPath(), pdf(5));
        fragmatnbook r = openReader();
        pdfOfRow(r, 3);
        host.click(r._ddown._dialog._labpositive.getObject());
        // The PDF screen appears only after the download finishes, so waiting for code 22 also
        // waits for the download.
        host.waitFor(() -> shownCode() == 22, 10000);
        assertEquals(str(155) + " " + host.prefs().getString("NameBook", ""), r._ddown._lab_load.getText());
        assertEquals(served.length(), pdfFile().length());
        // The PDF page of row 3 is stored in idPdfbook.
        assertEquals(String.valueOf(r._recbook._list_page.Get(3)), host.prefs().getString("idPdfbook", ""));
        assertEquals(5, pdfScreen()._pdfhi.getPageCount());
        host.back();
        // A second request for the same item opens screen 22 directly, and the server count stays
        // at one.
        pdfOfRow(r, 3);
        pdfScreen();
        assertEquals(1, host.server.count("/bookQuran/Book/pdf/1.pdf"));
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        host = Host.start();
        fragmatnbook r = openReader();
        pdfOfRow(r, 3);
        host.click(r._ddown._dialog._labpositive.getObject());
        // Waits until the single failing request has been made and some toast has been shown.
        host.waitFor(() -> host.server.count("/bookQuran/Book/pdf/1.pdf") == 1 && ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals(str(32), ShadowToast.getTextOfLatestToast());
        assertFalse(pdfFile().exists());
        assertEquals(16, shownCode());
    }

    @Test
    public void pdfScreenShowsTheItemsPageAndBackReturnsToTheReader() throws Exception {
        host = Host.start();
        pdfFile().getParentFile().mkdirs();
        Files.write(pdfFile().toPath(), pdf(5));
        fragmatnbook r = openReader();
        pdfOfRow(r, 4);
        // _list_page maps row 4 to its PDF page, and the viewer must open at that page.
        int page = Integer.parseInt(String.valueOf(r._recbook._list_page.Get(4)));
        fragpdfbook screen = pdfScreen();
        assertEquals(5, screen._pdfhi.getPageCount());
        assertEquals(page, screen._pdfhi.getCurrentPage());
        assertTrue(screen._pdfhi.getObject().isShown());
        host.back();
        assertEquals(16, shownCode());
        assertTrue(r._recbook._rec_quran.getObject().isShown());
    }
}
