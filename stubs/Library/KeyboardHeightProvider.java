// Stand-in for the KeyboardHeightProvider library: watches the window's visible frame and reports the
// soft keyboard height (root height minus the visible bottom) whenever it changes.
package Library;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyboardHeightProvider {
    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int keyboardHeight, boolean isShowing, boolean fromOnPause);
    }

    private int lastHeight = -1;

    public KeyboardHeightProvider(Context context, WindowManager windowManager, View root, KeyboardHeightListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener l = () -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int h = Math.max(0, root.getRootView().getHeight() - r.bottom);
            if (h != lastHeight) {
                lastHeight = h;
                listener.onKeyboardHeightChanged(h, h > 0, false);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(l);
        root.post(l::onGlobalLayout);
    }
}
