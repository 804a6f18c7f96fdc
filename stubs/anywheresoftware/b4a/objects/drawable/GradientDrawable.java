// Stand-in for the B4A runtime's GradientDrawable wrapper: an android GradientDrawable.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
    /** orientation: a GradientDrawable.Orientation (as BA.getEnumFromString returns it, typed Object). */
    public void Initialize(Object orientation, int[] colors) {
        setObject(new android.graphics.drawable.GradientDrawable((android.graphics.drawable.GradientDrawable.Orientation) orientation, colors));
    }

    public void setCornerRadius(float r) { getObject().setCornerRadius(r); }
}
