// Stand-in for the B4A runtime's CSBuilder: builds a styled CharSequence on a SpannableStringBuilder.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayDeque;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayDeque<Object[]> open = new ArrayDeque<>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    private CSBuilder push(Object span) {
        open.push(new Object[] {span, getObject().length()});
        return this;
    }

    public CSBuilder Typeface(android.graphics.Typeface tf) { return push(new TypefaceSpan(tf)); }
    public CSBuilder Color(int color) { return push(new ForegroundColorSpan(color)); }

    /** Closes the most recently opened style: it covers the text appended since it was opened. */
    public CSBuilder Pop() {
        Object[] s = open.pop();
        int start = (Integer) s[1];
        if (start < getObject().length())
            getObject().setSpan(s[0], start, getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty()) Pop();
        return this;
    }

    @Override
    public String toString() { return getObject() == null ? "" : getObject().toString(); }
}
