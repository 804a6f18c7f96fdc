// Stand-in for the AppCompat library's ACSeekBarWrapper: a SeekBar (max 100) raising <ev>_valuechanged(value, userChanged).
package de.amberhome.objects.appcompat;

import android.widget.SeekBar;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACSeekBarWrapper extends ViewWrapper<SeekBar> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new SeekBar(ba.context));
            getObject().setMax(100);
        }
        super.innerInitialize(ba, eventName, true);
        getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
                ba.raiseEvent(s, eventName + "_valuechanged", value, fromUser);
            }

            public void onStartTrackingTouch(SeekBar s) { }

            public void onStopTrackingTouch(SeekBar s) { }
        });
    }

    public void setMax(int max) { getObject().setMax(max); }
    public void setValue(int value) { getObject().setProgress(value); }
}
