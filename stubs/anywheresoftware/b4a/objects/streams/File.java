// Stand-in for the B4A runtime's File: java.io plus the APK assets ("AssetsDir") and content URIs ("ContentDir").
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class File {
    public static final String ASSETS = "AssetsDir", CONTENT = "ContentDir";
    // Read by reflection (func._getasseturl): no virtual assets folder here, assets come from the APK.
    public static String virtualAssetsFolder = null;

    public static String getUnpackedVirtualAssetFile(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    public static boolean Exists(String dir, String name) {
        if (ASSETS.equals(dir) || CONTENT.equals(dir)) {
            try (InputStream in = open(dir, name)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return new java.io.File(dir, name).exists();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    static InputStream open(String dir, String name) throws IOException {
        if (ASSETS.equals(dir))
            return BA.applicationContext.getAssets().open(name);
        if (CONTENT.equals(dir))
            return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(name));
        return new java.io.FileInputStream(new java.io.File(dir, name));
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, name));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
        copy(open(dir1, name1), new FileOutputStream(new java.io.File(dir2, name2)));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (in; out) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
        }
    }

    // The copy runs at once; "complete"(success) is posted, so a Wait For registered after the call gets it.
    public static Object Copy2Async(BA ba, InputStream in, OutputStream out) {
        // The copy is done on the calling thread, which waits until it ends, unlike B4A's
        // Copy2Async, which copies in a background thread; only the complete event arrives later.
        Object sender = new Object();
        boolean ok;
        try {
            copy(in, out);
            ok = true;
        } catch (IOException e) {
            ba.setLastException(e);
            ok = false;
        }
        ba.raiseEventFromUI(sender, "complete", ok);
        return sender;
    }

    public static Object CopyAsync(BA ba, String dir1, String name1, String dir2, String name2) {
        try {
            return Copy2Async(ba, open(dir1, name1), new FileOutputStream(new java.io.File(dir2, name2)));
        } catch (IOException e) {
            ba.setLastException(e);
            Object sender = new Object();
            ba.raiseEventFromUI(sender, "complete", false);
            return sender;
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static List ReadList(String dir, String name) throws IOException {
        List l = new List();
        l.Initialize();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; )
                l.Add(line);
        }
        return l;
    }

    public static void WriteList(String dir, String name, List list) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Object o : list.getObject())
            sb.append(o).append('\n');
        WriteString(dir, name, sb.toString());
    }

    /**
     * Empty in this stub, unlike B4A's InputStream wrapper, which has members such as Close and
     * ReadBytes.
     */
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }
}
