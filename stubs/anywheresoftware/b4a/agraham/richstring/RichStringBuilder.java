// Stand-in for agraham's RichString library: RichStringBuilder and RichString (spans between marker pairs).
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.function.Supplier;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    public void Initialize() { setObject(new SpannableStringBuilder()); }

    public RichStringBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {
        public void Initialize(CharSequence text) { setObject(new SpannableStringBuilder(text)); }

        /** Each pair of markers is removed and the text between them gets a new span. */
        private RichString marked(String marker, Supplier<Object> span) {
            SpannableStringBuilder s = getObject();
            int from = 0;
            while (true) {
                int a = s.toString().indexOf(marker, from);
                if (a < 0) break;
                int b = s.toString().indexOf(marker, a + marker.length());
                if (b < 0) break;
                s.delete(b, b + marker.length());
                s.delete(a, a + marker.length());
                int end = b - marker.length();
                if (end > a)
                    s.setSpan(span.get(), a, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = end;
            }
            return this;
        }

        public RichString Color2(int color, String marker) { return marked(marker, () -> new ForegroundColorSpan(color)); }
        public RichString BackColor2(int color, String marker) { return marked(marker, () -> new BackgroundColorSpan(color)); }
        public RichString RelativeSize2(float p, String marker) { return marked(marker, () -> new RelativeSizeSpan(p)); }
        public RichString Style2(int style, String marker) { return marked(marker, () -> new StyleSpan(style)); }

        @Override
        public String toString() { return getObject() == null ? "" : getObject().toString(); }
    }
}
