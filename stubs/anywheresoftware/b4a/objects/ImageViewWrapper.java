// Stand-in for the B4A runtime's ImageViewWrapper: an ImageView wrapper (Bitmap, Gravity as scale type).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            ImageView iv = new ImageView(ba.context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            setObject(iv);
        }
        super.innerInitialize(ba, eventName, true);
    }

    public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }

    /** FILL stretches, CENTER keeps the size, anything else fits keeping the ratio. */
    public void setGravity(int g) {
        getObject().setScaleType(g == Gravity.FILL ? ImageView.ScaleType.FIT_XY
                : g == Gravity.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
    }
}
