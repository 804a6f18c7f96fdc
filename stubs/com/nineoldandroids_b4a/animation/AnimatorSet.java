// Stand-in for the B4A NineOldAndroids AnimatorSet: an android.animation.AnimatorSet of ValueAnimators.
package com.nineoldandroids_b4a.animation;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimatorSet {
    private final android.animation.AnimatorSet set = new android.animation.AnimatorSet();

    public static TimeInterpolator INTERPOLATOR_LINEAR() {
        return new LinearInterpolator();
    }

    public void PlayTogether(ValueAnimator a, ValueAnimator b) {
        set.playTogether(a.animator, b.animator);
    }

    public void setDuration(long ms) {
        set.setDuration(ms);
    }

    public void setInterpolator(TimeInterpolator i) {
        set.setInterpolator(i);
    }

    public void Start() {
        set.start();
    }
}
