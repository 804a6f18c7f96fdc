// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one BALayout panel.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public void Initialize(BA ba, int height) {
        Initialize2(ba, height, "");
    }

    public void Initialize2(BA ba, int height, String eventName) {
        ScrollView sv = new ScrollView(ba.context);
        BALayout inner = new BALayout(ba.context);
        sv.addView(inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        setObject(sv);
        innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), true);
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, true);
        if (ba.subExists(eventName + "_scrollchanged"))
            getObject().setOnScrollChangeListener((v, x, y, ox, oy) -> ba.raiseEvent(v, eventName + "_scrollchanged", y));
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((android.view.ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
