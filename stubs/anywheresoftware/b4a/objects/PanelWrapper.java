// Stand-in for the B4A runtime's PanelWrapper: a BALayout (absolute layout) panel holding child views.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new BALayout(ba.context));
        super.innerInitialize(ba, eventName, true);
        wireTouch(ba, getObject(), eventName);
    }

    /** Touch(Action, X, Y): the panel takes the touch unless the sub returns False. */
    static void wireTouch(BA ba, View v, String ev) {
        if (ba.subExists(ev + "_touch"))
            v.setOnTouchListener((x, e) -> {
                Object r = ba.raiseEvent(x, ev + "_touch", e.getAction() & MotionEvent.ACTION_MASK, e.getX(), e.getY());
                return !(r instanceof Boolean) || (Boolean) r;
            });
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ViewGroup g = getObject();
        // A view already in another parent is detached first in this stub, while the runtime
        // raises an error for it.
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        g.addView(view, makeParams(g, left, top, width, height));
    }

    public void LoadLayout(String layoutFile, BA ba) {
        LayoutBuilder.loadLayout(layoutFile, ba, getObject());
    }

    public void RemoveAllViews() { getObject().removeAllViews(); }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    /** Every descendant view, depth first. */
    public BA.IterableList GetAllViewsRecursive() {
        ArrayList<View> all = new ArrayList<>();
        collect(getObject(), all);
        return new BA.IterableList() {
            public Object Get(int i) { return all.get(i); }
            public int getSize() { return all.size(); }
        };
    }

    private static void collect(ViewGroup g, ArrayList<View> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            out.add(c);
            if (c instanceof ViewGroup) collect((ViewGroup) c, out);
        }
    }
}
