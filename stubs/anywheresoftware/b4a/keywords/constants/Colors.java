// Stand-in for the B4A runtime's Colors constants: ARGB ints and colour builders.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    /**
     * B4A's Colors also has Green, Yellow, Cyan and Magenta.
     */
    public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Transparent = 0, Red = 0xFFFF0000,
            Blue = 0xFF0000FF, Gray = 0xFF888888, LightGray = 0xFFCCCCCC, DarkGray = 0xFF444444;

    public static int ARGB(int alpha, int r, int g, int b) {
        return (alpha << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    public static int RGB(int r, int g, int b) {
        return ARGB(255, r, g, b);
    }
}
