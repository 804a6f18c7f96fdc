// Stand-in for the EN_ProgressNumberView library: a horizontal bar (reached / unreached colours) with the
// percentage drawn as text at the progress point; progress 0..100.
package ehsan.narmani.progressnumberview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class EN_ProgressNumberView extends ViewWrapper<View> {
    static class Bar extends View {
        final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG), unreached = new Paint(Paint.ANTI_ALIAS_FLAG),
                text = new Paint(Paint.ANTI_ALIAS_FLAG);
        int progress;

        Bar(Context c) {
            super(c);
            float d = c.getResources().getDisplayMetrics().density;
            reached.setColor(0xFFFF3D7F);
            unreached.setColor(0xFFCCCCCC);
            text.setColor(0xFFFF3D7F);
            text.setTextSize(10 * d);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            String s = progress + "%";
            float tw = text.measureText(s), pad = tw / 4, cy = getHeight() / 2f, bar = Math.max(2, getHeight() / 10f);
            float x = (getWidth() - tw - 2 * pad) * progress / 100f;
            canvas.drawRect(0, cy - bar / 2, x, cy + bar / 2, reached);
            canvas.drawText(s, x + pad, cy - (text.descent() + text.ascent()) / 2, text);
            canvas.drawRect(x + tw + 2 * pad, cy - bar / 2, getWidth(), cy + bar / 2, unreached);
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new Bar(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    private Bar bar() {
        return (Bar) getObject();
    }

    public void SetProgress(int p) {
        bar().progress = Math.max(0, Math.min(100, p));
        bar().invalidate();
    }

    public void SetProgressColor(int c) { bar().reached.setColor(c); bar().invalidate(); }
    public void SetProgressTextColor(int c) { bar().text.setColor(c); bar().invalidate(); }
    public void SetProgressTextSize(int px) { bar().text.setTextSize(px); bar().invalidate(); }
    public void SetUnreachedBarColor(int c) { bar().unreached.setColor(c); bar().invalidate(); }
}
