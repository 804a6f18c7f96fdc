// Stand-in for the AVLoadingIndicatorView library wrapper: a plain view drawing three dots in the indicator
// colour; it is shown or hidden like any view (no animation).
package de.torviro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AVLoadingIndicatorViewWrapper extends ViewWrapper<View> {
    static class Dots extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Dots(Context c) {
            super(c);
            paint.setColor(0xFFFFFFFF);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = Math.min(getWidth() / 8f, getHeight() / 2f);
            for (int i = 0; i < 3; i++)
                canvas.drawCircle(getWidth() * (i + 1) / 4f, getHeight() / 2f, r, paint);
        }
    }

    // indicator: the library's indicator style number; every style draws the same dots here.
    public void Initialize(BA ba, int indicator) {
        setObject(new Dots(ba.context));
        innerInitialize(ba, "", true);
    }

    public void setIndicatorColor(int color) {
        ((Dots) getObject()).paint.setColor(color);
        getObject().invalidate();
    }
}
