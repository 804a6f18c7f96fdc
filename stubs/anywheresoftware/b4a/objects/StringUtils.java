// Stand-in for the B4A StringUtils library: multi-line text height measured with StaticLayout.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
    // Height in pixels of the text laid out in the view's layout width (its measured width when that is not fixed).
    public int MeasureMultilineTextHeight(View view, CharSequence text) {
        TextView tv = (TextView) view;
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        int width = lp != null && lp.width > 0 ? lp.width : tv.getWidth();
        width = Math.max(1, width - tv.getPaddingLeft() - tv.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build();
        return layout.getHeight();
    }
}
