// Stand-in for the B4A runtime's TextViewWrapper: the shared TextView members of LabelWrapper and EditTextWrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return String.valueOf(getObject().getText()); }
    public void setText(CharSequence text) { getObject().setText(text); }
    public int getTextColor() { return getObject().getCurrentTextColor(); }
    public void setTextColor(int color) { getObject().setTextColor(color); }

    /** In sp, as B4A's TextSize. */
    public float getTextSize() {
        return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextSize(float size) { getObject().setTextSize(size); }
    public Typeface getTypeface() { return getObject().getTypeface(); }
    public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
    public int getGravity() { return getObject().getGravity(); }
    public void setGravity(int g) { getObject().setGravity(g); }
    public void setSingleLine(boolean single) { getObject().setSingleLine(single); }

    public void setEllipsize(String where) {
        getObject().setEllipsize(where == null || where.equalsIgnoreCase("NONE") ? null
                : TextUtils.TruncateAt.valueOf(where.toUpperCase(java.util.Locale.ROOT)));
    }

    public int[] getPadding() {
        TextView v = getObject();
        return new int[] {v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
    }

    public void setPadding(int[] p) { getObject().setPadding(p[0], p[1], p[2], p[3]); }
}
