// Stand-in for the B4A runtime's LabelWrapper: a TextView wrapper.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        // Unlike the runtime, this ignores keepOldObject and always makes a new TextView.
        TextView t = new TextView(ba.context);
        t.setGravity(Gravity.LEFT | Gravity.TOP);
        setObject(t);
        super.innerInitialize(ba, eventName, true);
    }
}
