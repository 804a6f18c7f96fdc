// Stand-in for the AppCompat library's ACPopupMenuWrapper: an android.widget.PopupMenu anchored to a view,
// raising <ev>_itemclicked(ACMenuItemWrapper) when an item is chosen.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupMenu;
import anywheresoftware.b4a.BA;

public class ACPopupMenuWrapper {
    private PopupMenu menu;

    public void Initialize(BA ba, String eventName, View anchor) {
        String ev = eventName.toLowerCase(BA.cul);
        menu = new PopupMenu(ba.context, anchor);
        menu.setOnMenuItemClickListener(item -> {
            ACMenuItemWrapper w = new ACMenuItemWrapper();
            w.setObject(item);
            ba.raiseEvent(menu, ev + "_itemclicked", w);
            return true;
        });
    }

    public void AddMenuItem(int id, CharSequence title, Drawable icon) {
        menu.getMenu().add(0, id, menu.getMenu().size(), title).setIcon(icon);
    }

    public void Show() {
        menu.show();
    }
}
