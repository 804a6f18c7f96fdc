// Stand-in for the AriaLib AriaProgressDialog: a real android ProgressDialog with title, bar and Show/dismiss.
package ariagp.amin.shahedi.progressdialog;

import android.app.ProgressDialog;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class AriaProgressDialog {
    private ProgressDialog dialog;

    public void initialize(BA ba, String eventName) {
        dialog = new ProgressDialog(ba.context);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void STYLE_Horizontal() {
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    public void setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
    }

    public void setCancelable(boolean b) {
        dialog.setCancelable(b);
    }

    public void setMax(int max) {
        dialog.setMax(max);
    }

    public void setIndeterminate(boolean b) {
        dialog.setIndeterminate(b);
    }

    public void setProgress(int p) {
        dialog.setProgress(p);
    }

    public void Show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
