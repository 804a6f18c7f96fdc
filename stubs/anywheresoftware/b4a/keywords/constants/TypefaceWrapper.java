// Stand-in for the B4A runtime's TypefaceWrapper: typefaces from the app's asset fonts.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.BA;
import java.util.HashMap;

public class TypefaceWrapper {
    public static final int STYLE_BOLD = Typeface.BOLD;
    private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    /** Loads a font file from the assets; a name not found as written is tried lower-cased. */
    public static Typeface LoadFromAssets(String fileName) {
        Typeface t = cache.get(fileName);
        if (t == null) {
            try {
                t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
            } catch (RuntimeException e) {
                if (fileName.equals(fileName.toLowerCase(BA.cul)))
                    throw e;
                t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName.toLowerCase(BA.cul));
            }
            cache.put(fileName, t);
        }
        return t;
    }

    public static Typeface CreateNew(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }

    public static Typeface getFONTAWESOME() {
        return LoadFromAssets("fonticon.otf");
    }

    public static Typeface getMATERIALICONS() {
        return LoadFromAssets("materialicons.ttf");
    }
}
