// Stand-in for the B4A runtime's StateListDrawable wrapper: an android StateListDrawable.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
    public static final int State_Enabled = android.R.attr.state_enabled, State_Disabled = -android.R.attr.state_enabled,
            State_Pressed = android.R.attr.state_pressed, State_Focused = android.R.attr.state_focused,
            State_Selected = android.R.attr.state_selected, State_Checked = android.R.attr.state_checked;

    public void Initialize() { setObject(new android.graphics.drawable.StateListDrawable()); }

    public void AddState(int state, Drawable d) { getObject().addState(new int[] {state}, d); }

    public void AddState2(int[] states, Drawable d) { getObject().addState(states, d); }

    public void AddCatchAllState(Drawable d) { getObject().addState(new int[0], d); }
}
