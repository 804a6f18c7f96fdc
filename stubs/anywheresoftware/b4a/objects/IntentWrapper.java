// Stand-in for the B4A runtime's IntentWrapper: an android.content.Intent wrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_SEND = Intent.ACTION_SEND;

    /** uri may be "" for none. */
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri == null || uri.length() == 0 ? null : Uri.parse(uri)));
    }

    public String getAction() {
        return getObject().getAction();
    }

    public int getFlags() {
        return getObject().getFlags();
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    public void SetType(String type) {
        Intent i = getObject();
        i.setDataAndType(i.getData(), type);
    }

    public void SetPackage(String packageName) {
        getObject().setPackage(packageName);
    }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof AbsObjectWrapper)
            value = ((AbsObjectWrapper<?>) value).getObject();
        if (value instanceof String) i.putExtra(name, (String) value);
        else if (value instanceof Integer) i.putExtra(name, (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (Long) value);
        else if (value instanceof Double) i.putExtra(name, (Double) value);
        else if (value instanceof Float) i.putExtra(name, (Float) value);
        else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
        else if (value instanceof CharSequence) i.putExtra(name, (CharSequence) value);
        else if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
        else if (value instanceof String[]) i.putExtra(name, (String[]) value);
        else if (value instanceof Serializable) i.putExtra(name, (Serializable) value);
        else i.putExtra(name, String.valueOf(value));
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
