// Stand-in for the AppCompat library's ACMenuItemWrapper: wraps an android MenuItem.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;
import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
    public int getId() {
        return getObject().getItemId();
    }

    public CharSequence getTitle() {
        return getObject().getTitle();
    }
}
