// Stand-in for the B4A runtime's BALayout: a ViewGroup placing each child at an absolute left/top/width/height.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {

    public BALayout(Context context) {
        super(context);
    }

    /** Nothing here scales by it: views are placed in pixels. */
    public static void setDeviceScale(float scale) {
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightSpec);
        // A ScrollView measures its panel unbounded: the panel keeps the height it was given.
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED && getLayoutParams() != null && getLayoutParams().height >= 0)
            h = getLayoutParams().height;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE)
                continue;
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            int l = lp instanceof LayoutParams ? ((LayoutParams) lp).left : 0;
            int t = lp instanceof LayoutParams ? ((LayoutParams) lp).top : 0;
            c.measure(childSpec(lp.width, w - l), childSpec(lp.height, h - t));
        }
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    private static int childSpec(int size, int available) {
        if (size >= 0)
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        available = Math.max(0, available);
        return MeasureSpec.makeMeasureSpec(available,
                size == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE)
                continue;
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            int left = lp instanceof LayoutParams ? ((LayoutParams) lp).left : 0;
            int top = lp instanceof LayoutParams ? ((LayoutParams) lp).top : 0;
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
