package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Replacement for FlycoAnimation's BaseAnimatorSet (not served): an animation that a subclass
 * builds for a view and that plays on it through Android's AnimatorSet.
 */
public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet;
    protected long duration = 500;

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
