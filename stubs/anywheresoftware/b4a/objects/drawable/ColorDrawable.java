// Stand-in for the B4A runtime's ColorDrawable wrapper: a solid color with rounded corners and border (a GradientDrawable).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ColorDrawable extends AbsObjectWrapper<Drawable> {
    public void Initialize(int color, int cornerRadius) {
        Initialize2(color, cornerRadius, 0, 0);
    }

    public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
        android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
        g.setColor(color);
        g.setCornerRadius(cornerRadius);
        if (borderWidth > 0)
            g.setStroke(borderWidth, borderColor);
        setObject(g);
    }
}
