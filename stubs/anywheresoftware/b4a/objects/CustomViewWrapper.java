// Stand-in for the B4A runtime's CustomViewWrapper: helpers for designer custom views.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
    /** Puts view where the designer's base panel is (same parent, index and layout params) and drops the base. */
    public static void replaceBaseWithView2(PanelWrapper base, View view) {
        ViewGroup b = base.getObject();
        ViewGroup parent = (ViewGroup) b.getParent();
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        if (parent == null) {
            b.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        int index = parent.indexOfChild(b);
        ViewGroup.LayoutParams lp = b.getLayoutParams();
        parent.removeView(b);
        view.setTag(b.getTag());
        view.setVisibility(b.getVisibility());
        parent.addView(view, index, lp);
    }
}
