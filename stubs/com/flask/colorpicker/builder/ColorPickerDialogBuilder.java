// Stand-in for QuadFlask's ColorPickerDialogBuilder: a plain AlertDialog with a row of colour swatches (the initial
// colours, then `density` hues around the colour wheel from red); tapping one selects it, OK/cancel call the listeners.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.view.View;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import java.util.ArrayList;
import java.util.List;

public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private final List<Integer> colors = new ArrayList<>();
    private int selected, pickerCount = 1, density;
    private OnColorSelectedListener onSelected;
    private AlertDialog dialog;

    public ColorPickerDialogBuilder(Context context, int initialColor) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        selected = initialColor;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener l) { onSelected = l; return this; }
    public ColorPickerDialogBuilder setTitle(String t) { builder.setTitle(t); return this; }
    public ColorPickerDialogBuilder initialColor(int c) { selected = c; return this; }
    public ColorPickerDialogBuilder setPickerCount(int n) { pickerCount = Math.max(1, n); return this; }
    public ColorPickerDialogBuilder density(int d) { density = d; return this; }
    /**
     * The wheel type is ignored and no wheel is drawn, whereas QuadFlask draws a flower or circle
     * wheel.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE t) { return this; }
    /**
     * These slider, colour-edit and preview options do nothing in this stub, unlike QuadFlask,
     * which adds or hides those controls.
     */
    public ColorPickerDialogBuilder alphaSliderOnly() { return this; }
    public ColorPickerDialogBuilder lightnessSliderOnly() { return this; }
    public ColorPickerDialogBuilder noSliders() { return this; }
    public ColorPickerDialogBuilder showAlphaSlider(boolean b) { return this; }
    public ColorPickerDialogBuilder showLightnessSlider(boolean b) { return this; }
    public ColorPickerDialogBuilder showColorEdit(boolean b) { return this; }
    public ColorPickerDialogBuilder showColorPreview(boolean b) { return this; }
    public ColorPickerDialogBuilder setColorEditTextColor(int c) { return this; }

    public ColorPickerDialogBuilder initialColors(int[] cs) {
        colors.clear();
        for (int i = 0; i < cs.length && i < pickerCount; i++)
            colors.add(cs[i]);
        if (cs.length > 0)
            selected = cs[0];
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener l) {
        builder.setPositiveButton(text, (d, w) -> l.onClick(d, selected, colors.toArray(new Integer[0])));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) {
        builder.setNegativeButton(text, l);
        return this;
    }

    /**
     * Only a row of fixed swatches is built, unlike QuadFlask's dialog, which lets the user pick
     * any colour from a wheel.
     */
    public AlertDialog build() {
        LinearLayout row = new LinearLayout(context);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        List<Integer> swatches = new ArrayList<>(colors);
        if (!swatches.contains(selected))
            swatches.add(0, selected);
        for (int i = 0; i < density; i++) {
            int c = Color.HSVToColor(new float[] {360f * i / density, 1, 1});
            if (!swatches.contains(c))
                swatches.add(c);
        }
        for (int c : swatches) {
            View v = new View(context);
            v.setBackgroundColor(c);
            v.setOnClickListener(x -> {
                selected = c;
                if (onSelected != null)
                    onSelected.onColorSelected(c);
            });
            row.addView(v, new LinearLayout.LayoutParams(size, size));
        }
        android.widget.HorizontalScrollView scroll = new android.widget.HorizontalScrollView(context);
        scroll.addView(row);
        builder.setView(scroll);
        dialog = builder.create();
        return dialog;
    }

    public void show() {
        if (dialog == null)
            build();
        dialog.show();
    }
}
