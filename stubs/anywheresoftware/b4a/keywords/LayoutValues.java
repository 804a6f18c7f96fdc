// Stand-in for the B4A runtime's LayoutValues: the size and scale a layout is loaded at.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    /**
     * Lacks B4A's Scale.
     */
    public int Width, Height;
}
