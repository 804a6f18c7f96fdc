// Stand-in for the CircleProgressMaster ArcProgress wrapper: a 270-degree arc (finished / unfinished colours)
// with the progress number, its suffix and a bottom text drawn inside.
package circleprogressmasterwrapper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class arcProgressMasterWrapper extends ViewWrapper<View> {
    static class Arc extends View {
        final Paint finished = new Paint(Paint.ANTI_ALIAS_FLAG), unfinished = new Paint(Paint.ANTI_ALIAS_FLAG),
                text = new Paint(Paint.ANTI_ALIAS_FLAG), suffix = new Paint(Paint.ANTI_ALIAS_FLAG),
                bottom = new Paint(Paint.ANTI_ALIAS_FLAG);
        int progress, max = 100;
        String suffixText = "%", bottomText = "";

        Arc(Context c) {
            super(c);
            float d = c.getResources().getDisplayMetrics().density;
            for (Paint p : new Paint[] {finished, unfinished}) {
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeCap(Paint.Cap.ROUND);
                p.setStrokeWidth(4 * d);
            }
            finished.setColor(0xFFFFFFFF);
            unfinished.setColor(0xFF48A4E0);
            text.setTextSize(40 * d);
            suffix.setTextSize(15 * d);
            bottom.setTextSize(10 * d);
            for (Paint p : new Paint[] {text, suffix, bottom})
                p.setColor(0xFFFFFFFF);
            bottom.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = finished.getStrokeWidth() / 2, sweep = 270f * progress / Math.max(1, max);
            RectF r = new RectF(w, w, getWidth() - w, getHeight() - w);
            canvas.drawArc(r, 135 + sweep, 270 - sweep, false, unfinished);
            canvas.drawArc(r, 135, sweep, false, finished);
            String n = String.valueOf(progress);
            float tw = text.measureText(n), cy = getHeight() / 2f - (text.descent() + text.ascent()) / 2;
            float x = (getWidth() - tw - suffix.measureText(suffixText)) / 2;
            canvas.drawText(n, x, cy, text);
            canvas.drawText(suffixText, x + tw, cy, suffix);
            canvas.drawText(bottomText, getWidth() / 2f, getHeight() - bottom.descent() - w, bottom);
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new Arc(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    private Arc arc() {
        Arc a = (Arc) getObject();
        a.invalidate();
        return a;
    }

    public void setProgress(int p) { arc().progress = Math.max(0, Math.min(p, arc().max)); }
    public void setMax(int m) { arc().max = Math.max(1, m); }
    public void setBottomText(String s) { arc().bottomText = s; }
    public void setBottomTextSize(float px) { arc().bottom.setTextSize(px); }
    public void setSuffixText(String s) { arc().suffixText = s; }
    public void setSuffixTextSize(float px) { arc().suffix.setTextSize(px); }
    public void setTextColor(int c) { arc().text.setColor(c); arc().suffix.setColor(c); arc().bottom.setColor(c); }
    public void setTextSize(float px) { arc().text.setTextSize(px); }
    public void setStrokeWidth(float px) { arc().finished.setStrokeWidth(px); arc().unfinished.setStrokeWidth(px); }
    public void setFinishedStrokeColor(int c) { arc().finished.setColor(c); }
    public void setUnfinishedStrokeColor(int c) { arc().unfinished.setColor(c); }
}
