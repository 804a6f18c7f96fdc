// Stand-in for the AriaLib AriaFile: a java.io.File made from a folder and a name.
package ariagp.amin.shahedi.files;

import java.io.File;

public class AriaFile {
    private File file;

    public void initialize(String dir, String name) {
        file = new File(dir, name);
    }

    public String GetPath() {
        return file.getAbsolutePath();
    }
}
