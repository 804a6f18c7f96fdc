// Stand-in for the AppCompat library's AppCompatBase: adds a ripple click effect to a view.
package de.amberhome.objects.appcompat;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import anywheresoftware.b4a.BA;

public class AppCompatBase {
    // The ripple is drawn over the view (its foreground); bounded unless borderless.
    public void SetClickEffect(BA ba, View view, boolean borderless) {
        view.setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null,
                borderless ? null : new ColorDrawable(Color.WHITE)));
        view.setClickable(true);
    }
}
