// Stand-in for the B4A runtime's Msgbox: keeps the open dialogs so they close when their activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<WeakReference<Dialog>> open = new ArrayList<WeakReference<Dialog>>();

    public static void register(Dialog d) {
        open.add(new WeakReference<Dialog>(d));
    }

    /** Closes every dialog shown through Common (message boxes and progress dialogs). */
    public static void dismiss(boolean pausing) {
        isDismissing = true;
        for (WeakReference<Dialog> r : new ArrayList<WeakReference<Dialog>>(open)) {
            Dialog d = r.get();
            if (d != null && d.isShowing())
                d.dismiss();
        }
        open.clear();
    }
}
