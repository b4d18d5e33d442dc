/*
 * Holds the Android animations for one ad: in and out transitions as AnimationSets, expand and
 * collapse as single Animations. It has no logic of its own; callers fill it through the full
 * constructor or the setters and read it back through the getters.
 */
package com.bellemex.internal.entity;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class AdAnimationObject {
    private AnimationSet inAnimation, outAnimation;
    private Animation expandAnimation;
    private Animation collapseAnimation;


    /**
     * Leaves all four animations null until the setters are called, so readers must allow for
     * null.
     */
    public AdAnimationObject() {
    }

    public AdAnimationObject(AnimationSet inAnimation, AnimationSet outAnimation, Animation expandAnimation,
                             Animation collapseAnimation) {
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
        this.expandAnimation = expandAnimation;
        this.collapseAnimation = collapseAnimation;
    }

    public AnimationSet getInAnimation() {
        return inAnimation;
    }

    public void setInAnimation(AnimationSet inAnimation) {
        this.inAnimation = inAnimation;
    }

    public AnimationSet getOutAnimation() {
        return outAnimation;
    }

    public void setOutAnimation(AnimationSet outAnimation) {
        this.outAnimation = outAnimation;
    }

    public Animation getExpandAnimation() {
        return expandAnimation;
    }

    public void setExpandAnimation(Animation expandAnimation) {
        this.expandAnimation = expandAnimation;
    }

    public Animation getCollapseAnimation() {
        return collapseAnimation;
    }

    public void setCollapseAnimation(Animation collapseAnimation) {
        this.collapseAnimation = collapseAnimation;
    }
}
