package com.garbelio.abtahiBook.molaghat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            offs.add(s.length());
            s.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = s.length();
        s.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offs)
            s.append(String.format("%010d 00000 n \n", o));
        s.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    @Test
    public void pdfScreenShowsThePage() throws Exception {
        host = Host.start();
        File f = new File(host.app.getFilesDir(), "abtahi/Book/1.pdf");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), pdf(5));
        host.prefs().edit().putString("idBook", "1").putString("idPdfbook", "3").commit();
        actbook._showscreen(22, null, "");
        host.settle();
        fragpdfbook screen = (fragpdfbook) actbook.mostCurrent._frags.get(22);
        System.out.println("PAGES " + screen._pdfhi.getPageCount() + " cur " + screen._pdfhi.getCurrentPage());
        host.back();
        System.out.println("CUR " + actbook.mostCurrent._current + " " + host.texts());
    }
}
