// Stand-in for the RotateLoading library wrapper: two opposite arcs that rotate between start() and stop(),
// fading in and out over the set times.
package rotateloadingwrapper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class rotateLoadingWrapper extends ViewWrapper<View> {
    static class Arcs extends View {
        final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG), shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        float angle;

        Arcs(Context c) {
            super(c);
            for (Paint p : new Paint[] {arc, shadow}) {
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeCap(Paint.Cap.ROUND);
                p.setStrokeWidth(6);
            }
            arc.setColor(0xFFFFFFFF);
            shadow.setColor(0x33000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = arc.getStrokeWidth();
            RectF r = new RectF(w, w, getWidth() - w, getHeight() - w);
            for (int i = 0; i < 2; i++) {
                canvas.drawArc(r, angle + 180 * i, 90, false, shadow);
                canvas.drawArc(r, angle + 180 * i - 4, 90, false, arc);
            }
        }
    }

    private ValueAnimator spin;
    private long fadeIn = 300, fadeOut = 300;

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new Arcs(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    private Arcs arcs() {
        return (Arcs) getObject();
    }

    public void setCircleColor(int c) { arcs().arc.setColor(c); arcs().invalidate(); }
    public void setShadowColor(int c) { arcs().shadow.setColor(c); arcs().invalidate(); }
    public void setFadeInTime(long ms) { fadeIn = ms; }
    public void setFadeOutTime(long ms) { fadeOut = ms; }

    public void setCircleWidth(int w) {
        arcs().arc.setStrokeWidth(w);
        arcs().shadow.setStrokeWidth(w);
        arcs().invalidate();
    }

    public void start() {
        stopSpin();
        Arcs v = arcs();
        v.setAlpha(0);
        v.animate().alpha(1).setDuration(fadeIn).start();
        spin = ValueAnimator.ofFloat(0, 360);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.addUpdateListener(a -> {
            v.angle = (Float) a.getAnimatedValue();
            v.invalidate();
        });
        spin.start();
    }

    public void stop() {
        stopSpin();
        arcs().animate().alpha(0).setDuration(fadeOut).start();
    }

    private void stopSpin() {
        if (spin != null)
            spin.cancel();
        spin = null;
    }
}
