// Stand-in for the B4A RuntimePermissions library: the app-specific external folder.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    // The app's own external files folder (no permission needed), falling back to the internal one.
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File base = BA.applicationContext.getExternalFilesDir(null);
        if (base == null)
            base = BA.applicationContext.getFilesDir();
        java.io.File dir = new java.io.File(base, subFolder);
        dir.mkdirs();
        return dir.toString();
    }
}
