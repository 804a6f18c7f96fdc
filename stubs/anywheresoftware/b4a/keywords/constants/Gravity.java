// Stand-in for the B4A runtime's Gravity constants: android.view.Gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    /**
     * Lacks B4A's TOP and CENTER_HORIZONTAL.
     */
    public static final int LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT,
            BOTTOM = android.view.Gravity.BOTTOM, CENTER = android.view.Gravity.CENTER,
            CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, FILL = android.view.Gravity.FILL;
}
