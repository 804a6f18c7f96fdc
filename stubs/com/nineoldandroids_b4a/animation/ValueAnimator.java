// Stand-in for the B4A NineOldAndroids ValueAnimator: an android.animation.ValueAnimator raising <ev>_update.
package com.nineoldandroids_b4a.animation;

import anywheresoftware.b4a.BA;

public class ValueAnimator {
    android.animation.ValueAnimator animator;

    public void InitializeInt(BA ba, int from, int to, String eventName) {
        String ev = eventName.toLowerCase(BA.cul);
        animator = android.animation.ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(a -> ba.raiseEvent(this, ev + "_update"));
    }

    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }
}
