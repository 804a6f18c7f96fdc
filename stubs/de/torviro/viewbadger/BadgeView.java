// Stand-in for the android-viewbadger BadgeView: a small rounded TextView placed over a corner of its target.
// On first show it is added to the target's parent (after the existing children) and follows the target's layout.
package de.torviro.viewbadger;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1, POSITION_TOP_RIGHT = 2, POSITION_BOTTOM_LEFT = 3,
            POSITION_BOTTOM_RIGHT = 4, POSITION_CENTER = 5;
    private final View target;
    private final GradientDrawable shape = new GradientDrawable();
    private int position = POSITION_TOP_RIGHT, marginH, marginV;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        float d = context.getResources().getDisplayMetrics().density;
        marginH = marginV = Math.round(5 * d);
        shape.setCornerRadius(8 * d);
        shape.setColor(0xFFCC0000);
        setBackground(shape);
        setTextColor(0xFFFFFFFF);
        setTextSize(12);
        setGravity(Gravity.CENTER);
        setPadding(Math.round(5 * d), 0, Math.round(5 * d), 0);
        setVisibility(GONE);
        OnLayoutChangeListener follow = (v, l, t, r, b, ol, ot, or, ob) -> place();
        target.addOnLayoutChangeListener(follow);
        addOnLayoutChangeListener(follow);
    }

    private void place() {
        int w = getWidth(), h = getHeight(), tw = target.getWidth(), th = target.getHeight();
        float x = position == POSITION_TOP_LEFT || position == POSITION_BOTTOM_LEFT ? marginH
                : position == POSITION_CENTER ? (tw - w) / 2f : tw - w - marginH;
        float y = position == POSITION_TOP_LEFT || position == POSITION_TOP_RIGHT ? marginV
                : position == POSITION_CENTER ? (th - h) / 2f : th - h - marginV;
        setX(target.getX() + x);
        setY(target.getY() + y);
    }

    /**
     * The badge joins the target's parent as a sibling on first show; the library instead wraps
     * the target in a new FrameLayout when the badge is built.
     */
    public void show() {
        if (getParent() == null && target.getParent() instanceof ViewGroup)
            ((ViewGroup) target.getParent()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(VISIBLE);
        bringToFront();
        place();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The animate argument is ignored here; the library fades the badge in or out when it is true.
     */
    public void toggle(boolean animate) {
        if (getVisibility() == VISIBLE)
            hide();
        else
            show();
    }

    public void setBadgeBackgroundColor(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    public void setBadgeMargin(int margin) {
        setBadgeMargin(margin, margin);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        marginH = horizontal;
        marginV = vertical;
        place();
    }

    public void setBadgePosition(int p) {
        position = p;
        place();
    }
}
