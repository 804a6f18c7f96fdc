// Stand-in for the B4A runtime's ViewWrapper: the base of view wrappers (geometry through BALayout params, events).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName = "";

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), false);
    }

    /** Subclasses create their view when !keepOldObject, then call super with true. */
    @SuppressWarnings("unchecked")
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (getObject() == null)
            setObject((T) new View(ba.context));
        this.ba = ba;
        this.eventName = eventName;
        View v = getObject();
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(x, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(x -> {
                ba.raiseEvent(x, eventName + "_longclick");
                return true;
            });
    }

    public T getObjectOrNull() {
        return getObject();
    }

    // ---- geometry: read and written on the layout params, so values hold before any layout pass
    static int paramLeft(View v, boolean left) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return left ? ((BALayout.LayoutParams) lp).left : ((BALayout.LayoutParams) lp).top;
        if (lp instanceof ViewGroup.MarginLayoutParams)
            return left ? ((ViewGroup.MarginLayoutParams) lp).leftMargin : ((ViewGroup.MarginLayoutParams) lp).topMargin;
        return left ? v.getLeft() : v.getTop();
    }

    /** The view's width (or height): its params if fixed, else its laid-out size, else its parent's, else the screen's. */
    public static int sizeOf(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        if (s >= 0)
            return s;
        s = width ? v.getWidth() : v.getHeight();
        if (s > 0)
            return s;
        ViewParent p = v.getParent();
        if (p instanceof View)
            return sizeOf((View) p, width);
        DisplayMetrics dm = v.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public static ViewGroup.LayoutParams makeParams(ViewGroup parent, int left, int top, int width, int height) {
        if (parent == null || parent instanceof BALayout)
            return new BALayout.LayoutParams(left, top, width, height);
        ViewGroup.MarginLayoutParams lp = parent instanceof android.widget.FrameLayout
                ? new android.widget.FrameLayout.LayoutParams(width, height) : new ViewGroup.MarginLayoutParams(width, height);
        lp.leftMargin = left;
        lp.topMargin = top;
        return lp;
    }

    void setGeometry(Integer left, Integer top, Integer width, Integer height) {
        View v = getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null)
            lp = makeParams(v.getParent() instanceof ViewGroup ? (ViewGroup) v.getParent() : null, 0, 0, 0, 0);
        if (lp instanceof BALayout.LayoutParams) {
            if (left != null) ((BALayout.LayoutParams) lp).left = left;
            if (top != null) ((BALayout.LayoutParams) lp).top = top;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            if (left != null) ((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
            if (top != null) ((ViewGroup.MarginLayoutParams) lp).topMargin = top;
        }
        if (width != null) lp.width = width;
        if (height != null) lp.height = height;
        v.setLayoutParams(lp);
    }

    public int getLeft() { return paramLeft(getObject(), true); }
    public int getTop() { return paramLeft(getObject(), false); }
    public int getWidth() { return sizeOf(getObject(), true); }
    public int getHeight() { return sizeOf(getObject(), false); }
    public void setLeft(int v) { setGeometry(v, null, null, null); }
    public void setTop(int v) { setGeometry(null, v, null, null); }
    public void setWidth(int v) { setGeometry(null, null, v, null); }
    public void setHeight(int v) { setGeometry(null, null, null, v); }

    public void SetLayout(int left, int top, int width, int height) {
        setGeometry(left, top, width, height);
    }

    /** Takes the new place at once (getters see it) and slides there from the old place. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        View v = getObject();
        int dx = getLeft() - left, dy = getTop() - top;
        // Only the position slides here: width and height take their new values at once. B4A's
        // SetLayoutAnimated animates the size as well.
        setGeometry(left, top, width, height);
        if (duration > 0 && (dx != 0 || dy != 0)) {
            v.animate().cancel();
            v.setTranslationX(dx);
            v.setTranslationY(dy);
            v.animate().translationX(0).translationY(0).setDuration(duration).start();
        }
    }

    // ---- state
    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void SetVisibleAnimated(int duration, boolean visible) {
        View v = getObject();
        v.animate().cancel();
        if (duration <= 0) {
            v.setAlpha(1f);
            setVisible(visible);
        } else if (visible) {
            if (!getVisible()) v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1f).setDuration(duration).start();
        } else if (getVisible()) {
            v.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                v.setVisibility(View.GONE);
                v.setAlpha(1f);
            }).start();
        }
    }

    public void setEnabled(boolean e) { getObject().setEnabled(e); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void setElevation(float e) { getObject().setElevation(e); }

    /** Sets a solid background color; a rounded (gradient) background keeps its corners. */
    public void setColor(int color) {
        Drawable bg = getObject().getBackground();
        if (bg instanceof GradientDrawable)
            ((GradientDrawable) bg.mutate()).setColor(color);
        else
            getObject().setBackground(new ColorDrawable(color));
    }

    public void BringToFront() {
        View v = getObject();
        v.bringToFront();
        if (v.getParent() instanceof View) ((View) v.getParent()).invalidate();
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public boolean RequestFocus() { return getObject().requestFocus(); }
    public Object getParent() { return getObject().getParent(); }
}
