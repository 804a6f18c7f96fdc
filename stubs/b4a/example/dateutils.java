// Stand-in for the B4X DateUtils code module: only its type and its process globals are used here.
package b4a.example;


public class dateutils {
    public static String _process_globals() {
        return "";
    }
}
