// Stand-in for the MaterialDialogs library's MaterialDialogWrapper: wraps the shown dialog.
package de.amberhome.materialdialogs;

import android.app.Dialog;
import anywheresoftware.b4a.AbsObjectWrapper;

public class MaterialDialogWrapper extends AbsObjectWrapper<Dialog> {
}
