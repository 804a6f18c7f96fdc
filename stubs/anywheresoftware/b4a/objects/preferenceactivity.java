// Stand-in for the B4A PreferenceActivity library (imported as a class): PreferenceManager on the default SharedPreferences.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.SharedPreferences;
import anywheresoftware.b4a.BA;

public class preferenceactivity {
    public static class PreferenceManager {
        private static SharedPreferences prefs() {
            Context c = BA.applicationContext;
            return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }

        public String GetString(String key) {
            return prefs().getString(key, "");
        }

        public void SetString(String key, String value) {
            prefs().edit().putString(key, value).commit();
        }
    }
}
