// Stand-in for the B4A ContentResolver library: queries on the application's ContentResolver.
package anywheresoftware.b4a.objects;

import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper extends AbsObjectWrapper<android.content.ContentResolver> {
    /**
     * This stub ignores eventName, while the library keeps it for the events of its async queries.
     */
    public void Initialize(String eventName) {
        setObject(BA.applicationContext.getContentResolver());
    }

    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(getObject().query(uri.getObject(), projection, selection, selectionArgs, sortOrder));
        return c;
    }

    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) {
            setObject(Uri.parse(uri));
        }
    }
}
