// Stand-in for the B4A runtime's B4XViewWrapper (XUI): a cross-platform wrapper of any view, plus XUI and B4XBitmapWrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void AddView(View view, int left, int top, int width, int height) {
        ViewGroup g = (ViewGroup) getObject();
        // A view that already has a parent is detached first in this stub, while the runtime's
        // AddView fails on it with an already-has-a-parent error.
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        g.addView(view, makeParams(g, left, top, width, height));
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(((ViewGroup) getObject()).getChildAt(index));
        return w;
    }

    @Override
    public B4XViewWrapper getParent() {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), super.getParent());
    }

    public void setText(CharSequence text) { ((TextView) getObject()).setText(text); }

    /** Vertical: TOP/CENTER/BOTTOM; horizontal: LEFT/CENTER/RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equalsIgnoreCase("TOP") ? Gravity.TOP : vertical.equalsIgnoreCase("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equalsIgnoreCase("LEFT") ? Gravity.LEFT : horizontal.equalsIgnoreCase("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    /** An ImageView shows the bitmap; other views get it as their background. */
    public void SetBitmap(Bitmap b) {
        if (getObject() instanceof ImageView)
            ((ImageView) getObject()).setImageBitmap(b);
        else
            getObject().setBackground(new BitmapDrawable(getObject().getResources(), b));
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int radius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setCornerRadius(radius);
        g.setStroke(borderWidth, borderColor);
        getObject().setBackground(g);
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }

        public boolean getIsB4J() { return false; }
    }
}
