// Stand-in for the B4A runtime's ActivityWrapper: the Activity object of a module, wrapping its root BALayout.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
        innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        // A view that already has a parent is moved here, while the B4A runtime's AddView throws
        // for such a view.
        if (view.getParent() instanceof android.view.ViewGroup)
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    private Activity activity() {
        Context c = getObject().getContext();
        if (!(c instanceof Activity))
            throw new IllegalStateException("Not an activity's layout");
        return (Activity) c;
    }

    public void Finish() {
        activity().finish();
    }
}
