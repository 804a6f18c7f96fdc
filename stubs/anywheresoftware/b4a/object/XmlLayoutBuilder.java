// Stand-in for the XmlLayoutBuilder library: looks up the app's resources by type and name.
package anywheresoftware.b4a.object;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    /** The id of resource `name` of `type` ("style", "drawable", ...) in the app's package; 0 when absent. */
    public int GetResourceId(String type, String name) {
        Context c = BA.applicationContext;
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }
}
