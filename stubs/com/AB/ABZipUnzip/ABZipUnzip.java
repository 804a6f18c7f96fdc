// Stand-in for the ABZipUnzip library: unzips an archive into a folder with java.util.zip.
package com.AB.ABZipUnzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ABZipUnzip {
    // Returns false if the archive cannot be read or an entry would land outside destDir.
    public boolean ABUnzip(String zipFile, String destDir) {
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            String base = new File(destDir).getCanonicalPath() + File.separator;
            byte[] buf = new byte[16384];
            boolean any = false;
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                any = true;
                File out = new File(destDir, e.getName());
                if (!out.getCanonicalPath().startsWith(base))
                    return false;
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = zin.read(buf)) > 0; )
                        os.write(buf, 0, n);
                }
            }
            return any;
        } catch (Exception e) {
            return false;
        }
    }
}
