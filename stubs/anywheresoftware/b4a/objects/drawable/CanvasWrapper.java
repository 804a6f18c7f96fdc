// Stand-in for the B4A runtime's CanvasWrapper: here only its nested BitmapWrapper and RectWrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) {
            try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
                Bitmap b = BitmapFactory.decodeStream(in, null, o);
                if (b == null && (o == null || !o.inJustDecodeBounds))
                    throw new RuntimeException("Not a bitmap: " + fileName);
                return b;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public void Initialize(String dir, String fileName) {
            setObject(decode(dir, fileName, null));
        }

        /** Loads the file subsampled so that it stays at least maxWidth x maxHeight. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(dir, fileName, o);
            int s = 1;
            while (maxWidth > 0 && maxHeight > 0 && o.outWidth / (s * 2) >= maxWidth && o.outHeight / (s * 2) >= maxHeight)
                s *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = s;
            setObject(decode(dir, fileName, o2));
        }
    }

    /**
     * Empty in this stub, unlike B4A's Rect, which has Initialize and Left, Top, Right and Bottom
     * properties.
     */
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
    }
}
