// Stand-in for the B4A runtime's TextViewWrapper: the shared TextView members of LabelWrapper and EditTextWrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return String.valueOf(getObject().getText()); }
    public void setText(CharSequence text) { getObject().setText(text); }
    public void setTextColor(int color) { getObject().setTextColor(color); }

    public void setTextSize(float size) { getObject().setTextSize(size); }
    public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
    public void setGravity(int g) { getObject().setGravity(g); }
    public void setSingleLine(boolean single) { getObject().setSingleLine(single); }

    public void setPadding(int[] p) { getObject().setPadding(p[0], p[1], p[2], p[3]); }
}
