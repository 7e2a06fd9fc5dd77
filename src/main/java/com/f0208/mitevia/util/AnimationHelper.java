/*
 * Creates translate and centred scale animations for callers to start on views; the timed scale is
 * also stored so it can be fetched later.
 */
package com.f0208.mitevia.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Builds the focus animations of the home pages. Each animation keeps its end state.
 */
public class AnimationHelper {

    /**
     * Null until the timed scale is first called; the untimed overloads never change it.
     */
    private Animation animation;

    public Animation translate(float fromX, float toX, float fromY, float toY) {
        // Values are pixel offsets from the view's own position.
        Animation translate = new TranslateAnimation(fromX, toX, fromY, toY);
        translate.setFillAfter(true);
        return translate;
    }

    public Animation scale(float fromX, float toX, float fromY, float toY) {
        Animation scale = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setFillAfter(true);
        return scale;
    }

    /**
     * A scale about the view's centre over the given time, kept for getAnimation.
     */
    public Animation scale(float fromX, float toX, float fromY, float toY, long durationMillis) {
        animation = scale(fromX, toX, fromY, toY);
        animation.setDuration(durationMillis);
        return animation;
    }

    public Animation getAnimation() {
        return animation;
    }
}
