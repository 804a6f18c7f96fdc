// Stand-in for the MaterialDialogs library's builder: a real AlertDialog with a styled title, an item list and an
// optional positive button; with ItemsCallback a tapped item raises <ev>_itemselected(dialog, index, text).
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class MaterialDialogBuilderWrapper {
    public static final int GRAVITY_START = Gravity.START, GRAVITY_CENTER = Gravity.CENTER_HORIZONTAL;
    private BA ba;
    private String ev;
    private CharSequence title, positive;
    private CharSequence[] items;
    private int titleGravity = GRAVITY_START, itemsGravity = GRAVITY_START, itemsColor = 0xDE000000;
    private Typeface titleFont, contentFont;
    private boolean callback;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
        title = positive = null;
        items = null;
        callback = false;
    }

    public MaterialDialogBuilderWrapper Title(CharSequence t) { title = t; return this; }
    public MaterialDialogBuilderWrapper PositiveText(CharSequence t) { positive = t; return this; }
    public MaterialDialogBuilderWrapper TitleGravity(int g) { titleGravity = g; return this; }
    public MaterialDialogBuilderWrapper ItemsColor(int c) { itemsColor = c; return this; }
    public MaterialDialogBuilderWrapper ItemsGravity(int g) { itemsGravity = g; return this; }
    public MaterialDialogBuilderWrapper Items(CharSequence[] list) { items = list; return this; }
    public MaterialDialogBuilderWrapper ItemsCallback() { callback = true; return this; }

    public MaterialDialogBuilderWrapper Typeface(Typeface titleFace, Typeface contentFace) {
        titleFont = titleFace;
        contentFont = contentFace;
        return this;
    }

    public MaterialDialogWrapper Show() {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context);
        int pad = Math.round(20 * ba.context.getResources().getDisplayMetrics().density);
        if (title != null && title.length() > 0) {
            TextView t = new TextView(ba.context);
            t.setText(title);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            t.setTextColor(0xDE000000);
            t.setGravity(titleGravity | Gravity.CENTER_VERTICAL);
            t.setPadding(pad, pad, pad, pad / 2);
            if (titleFont != null)
                t.setTypeface(titleFont);
            b.setCustomTitle(t);
        }
        MaterialDialogWrapper dw = new MaterialDialogWrapper();
        CharSequence[] list = items;
        if (list != null)
            b.setAdapter(new ArrayAdapter<CharSequence>(ba.context, android.R.layout.simple_list_item_1, list) {
                @Override
                public View getView(int position, View convert, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convert, parent);
                    v.setTextColor(itemsColor);
                    v.setGravity(itemsGravity | Gravity.CENTER_VERTICAL);
                    if (contentFont != null)
                        v.setTypeface(contentFont);
                    return v;
                }
            }, (d, which) -> {
                if (callback)
                    ba.raiseEvent(dw.getObject(), ev + "_itemselected", dw, which, String.valueOf(list[which]));
            });
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, null);
        AlertDialog d = b.create();
        dw.setObject(d);
        d.show();
        return dw;
    }
}
