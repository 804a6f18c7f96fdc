// Stand-in for the B4A runtime's B4AActivity: what every generated Activity implements.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
