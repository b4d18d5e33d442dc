package com.bellemex.internal.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.bellemex.AdInfo;
import com.bellemex.adspace.models.AnimationDirection;
import com.bellemex.internal.entity.AdAnimationObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Class handles calculations of the animations that should be used during an ad animating.
 */
public class AdAnimationController
{
    /**
     * The names below are matched case-insensitively by getAnimation, so stored or received names
     * need not match this casing.
     */
    public static final String ANIMATION_LEFT = "left";
    public static final String ANIMATION_LEFT_OUT = "leftOut";
    public static final String ANIMATION_RIGHT = "right";
    public static final String ANIMATION_RIGHT_OUT = "rightOut";
    public static final String ANIMATION_UP = "up";
    public static final String ANIMATION_UP_OUT = "upOut";
    public static final String ANIMATION_DOWN = "down";
    public static final String ANIMATION_DOWN_OUT = "downOut";
    public static final String ANIMATION_EXPAND_UP = "expandUp";
    public static final String ANIMATION_EXPAND_DOWN = "expandDown";
    public static final String ANIMATION_COLLAPSED_UP = "collapsedUp";
    public static final String ANIMATION_COLLAPSED_DOWN = "collapsedDown";
    public static final String ANIMATION_ROTATEX = "rotateX";
    public static final String ANIMATION_ROTATEY = "rotateY";
    public static final String ANIMATION_VERTICAL_SLIDE = "verticalSlide";
    public static final String ANIMATION_ZOOMIN = "zoomIn";
    public static final String ANIMATION_ZOOMOUT = "zoomOut";
    public static final String ANIMATION_FADEIN = "fadeIn";
    public static final String ANIMATION_FADEOUT = "fadeOut";

    // private vars
    private AdAnimationObject adAnimation;
    private AdInfo currentAdInfo;
    /**
     * Holds string values such as deltaY, fromYDelta and toYDelta. Each value must parse as an int
     * when its animation is built.
     */
    private Map<String, Object> animationParams = new HashMap<String, Object>();
    /**
     * Must be set before calculateAdAnimations runs while no expand animation exists, because its
     * string is used as an animation name.
     */
    private AnimationDirection expandDirection;

    public AdAnimationController()
    {

    }

    /**
     * Stores the ad object and info, then always sets fade animations for the in and out
     * transitions. It builds an expand animation only when none is set, so a value already present
     * is kept across calls.
     */
    public AdAnimationObject calculateAdAnimations(AdAnimationObject adAnimation, AdInfo info)
    {
        this.adAnimation = adAnimation;
        this.currentAdInfo = info;

        // add always fade in/out for new ad loading
        final AnimationSet animationIn = new AnimationSet(true);
        // The fade ignores the params map, but it is passed for a uniform call.
        animationIn.addAnimation(getAnimation(ANIMATION_FADEIN, animationParams));
        final AnimationSet animationOut = new AnimationSet(true);
        animationOut.addAnimation(getAnimation(ANIMATION_FADEOUT, animationParams));

        // Expand animations
        if (adAnimation.getExpandAnimation() == null)
            calculateExpandAnimation();
        
        // These are set after the expand step, so the fades replace any earlier in and out
        // animations on every call.
        adAnimation.setInAnimation(animationIn);
        adAnimation.setOutAnimation(animationOut);
        
        // Returns the same object it received, now modified in place.
        return adAnimation;
    }

    /**
     * Method calculates the animations for the ad resizing.
     */
    private void calculateExpandAnimation()
    {
        // The expand direction's string is used directly as an animation name, so it must match
        // one of the names above. Otherwise none() is returned.
        adAnimation.setExpandAnimation(getAnimation(expandDirection.toString(), animationParams));
        // An unmatched direction gives an empty collapse name, and getAnimation then returns
        // none().
        adAnimation.setCollapseAnimation(getAnimation(getCollapsedDirections(expandDirection.toString()), animationParams));
    }

    /**
     * Re-creates the map if it is null, so callers can add keys at any time. A repeated key
     * overwrites the earlier value.
     */
    public void addAnimationParams(String key, Object value)
    {
        if (animationParams == null)
            animationParams = new HashMap<String, Object>();
        animationParams.put(key, value);
    }

    /**
     * Returns the animation for the given animation name.
     * @param expandDir name of the animation
     * @param params animation parameters such as deltaY, fromYDelta and toYDelta
     *
     * @return Animation matching the name, or an animation that does nothing if the name is unknown.
     */
    public Animation getAnimation(String expandDir, Map<?, ?> params)
    {
        // Names are compared case-insensitively. A null name throws a NullPointerException when
        // equalsIgnoreCase is called on it.
        Animation animationToReturn;
        if (expandDir.equalsIgnoreCase(ANIMATION_LEFT))
        {
            // new ad from left
            animationToReturn = AdAnimationsHolder.leftIn();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_LEFT_OUT))
        {
            // old ad out to left
            animationToReturn = AdAnimationsHolder.leftOut();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_RIGHT))
        {
            // new ad from right side
            animationToReturn = AdAnimationsHolder.rightIn();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_RIGHT_OUT))
        {
            // old ad out to right
            animationToReturn = AdAnimationsHolder.rightOut();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_UP))
        {
            // The lookup ignores case, so DeltaY also matches. A missing key gives 0, for example
            // an empty map gives deltaY 0.
            Object value = findvalue(params, "deltaY");
            // The value must be a String holding an int, for example "120" gives 120. Any other
            // object type throws a ClassCastException, and non-numeric text throws a
            // NumberFormatException.
            int deltaY = (value == null) ? 0 : Integer.parseInt((String) value);
            animationToReturn = AdAnimationsHolder.bottomToUp(deltaY);
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_UP_OUT))
        {
            Object value = findvalue(params, "deltaY");
            // Parsed the same way as for up, but upToUp does not use deltaY in its movement.
            int deltaY = (value == null) ? 0 : Integer.parseInt((String) value);
            animationToReturn = AdAnimationsHolder.upToUp(deltaY);
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_DOWN))
        {
            Object value = findvalue(params, "deltaY");
            // For example "40" gives an animation that moves down 40 pixels.
            int deltaY = (value == null) ? 0 : Integer.parseInt((String) value);
            animationToReturn = AdAnimationsHolder.upToBottom(deltaY);
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_DOWN_OUT))
        {
            Object value = findvalue(params, "deltaY");
            // Parsed the same way as above, but bottomToBottom does not use deltaY in its
            // movement.
            int deltaY = (value == null) ? 0 : Integer.parseInt((String) value);
            animationToReturn = AdAnimationsHolder.bottomToBottom(deltaY);
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_ZOOMIN))
        {
            // new ad with zoom in
            animationToReturn = AdAnimationsHolder.zoomIn();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_ZOOMOUT))
        {
            // old ad with zoom out
            animationToReturn = AdAnimationsHolder.zoomOut();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_ROTATEX))
        {
            // new ad rotate along x-axis
            animationToReturn = AdAnimationsHolder.rotateIn(Rotate3dAnimation.ReferenceAxis.XDirection);
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_ROTATEY))
        {
            // new ad rotate along y-axis
            animationToReturn = AdAnimationsHolder.rotateIn(Rotate3dAnimation.ReferenceAxis.YDirection);
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_EXPAND_UP))
        {
            // expand ad to up
            animationToReturn = AdAnimationsHolder.expandUp();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_EXPAND_DOWN))
        {
            // expand ad to down
            animationToReturn = AdAnimationsHolder.expandDown();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_COLLAPSED_UP))
        {
            // collapse ad
            animationToReturn = AdAnimationsHolder.collapseUp();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_COLLAPSED_DOWN))
        {
            // collapse ad
            animationToReturn = AdAnimationsHolder.collapseDown();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_FADEIN))
        {
            // new ad fade in from transparent
            animationToReturn = AdAnimationsHolder.fadeIn();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_FADEOUT))
        {
            // ad fade out to transparent
            animationToReturn = AdAnimationsHolder.fadeOut();
        }
        else if (expandDir.equalsIgnoreCase(ANIMATION_VERTICAL_SLIDE))
        {
            Object valueFromDelta = findvalue(params, "fromYDelta");
            Object valueToDelta = findvalue(params, "toYDelta");
            // Each missing key defaults to 0 on its own, so with only toYDelta "100" the slide
            // runs from 0 to 100.
            int fromYDelta = (valueFromDelta == null) ? 0 : Integer.parseInt((String) valueFromDelta);
            int toYDelta = (valueToDelta == null) ? 0 : Integer.parseInt((String) valueToDelta);

            animationToReturn = AdAnimationsHolder.verticalSlide(fromYDelta, toYDelta);
        }
        else
        {
            // An unknown name gives a zero-length animation that keeps full opacity, so callers
            // always get a non-null result.
            animationToReturn = AdAnimationsHolder.none();
        }

        return animationToReturn;
    }

    /**
     * A linear search that ignores case and returns the first key that matches. Keys must be
     * Strings or the cast fails. The map must not be null.
     */
    private Object findvalue(Map<?, ?> params, String directionName)
    {
        Object objectToReturn = null;
        for (Map.Entry<?, ?> entry : params.entrySet())
        {
            if (directionName.equalsIgnoreCase((String) entry.getKey()))
            {
                objectToReturn = entry.getValue();
                break;
            }
        }
        return objectToReturn;
    }

    /**
     * Maps an incoming direction to its outgoing form, for example "up" gives "upOut". Any other
     * name comes back unchanged.
     */
    private String getAlternativeAnimation(String animationName)
    {
        String animationToReturn = animationName;
        if (animationName.equalsIgnoreCase(ANIMATION_LEFT))
        {
            animationToReturn = ANIMATION_LEFT_OUT;
        }
        else if (animationName.equalsIgnoreCase(ANIMATION_RIGHT))
        {
            animationToReturn = ANIMATION_RIGHT_OUT;
        }
        else if (animationName.equalsIgnoreCase(ANIMATION_UP))
        {
            animationToReturn = ANIMATION_UP_OUT;
        }
        else if (animationName.equalsIgnoreCase(ANIMATION_DOWN))
        {
            animationToReturn = ANIMATION_DOWN_OUT;
        }
        return animationToReturn;
    }

    /**
     * Method returns the collapse direction for expanded ad.
     *
     * @param currentAnimationDirection
     *            a {@link String} containing current animation's direction.
     * @return {@link String} containing the collapse direction, or an empty string if there is none.
     */
    private String getCollapsedDirections(String currentAnimationDirection)
    {
        // The empty string matches no name in getAnimation, so it resolves to none().
        String collapseDirection = "";
        if (currentAnimationDirection.equalsIgnoreCase(ANIMATION_EXPAND_DOWN))
        {
            // Collapse runs opposite to expand, so expanding down collapses up.
            collapseDirection = ANIMATION_COLLAPSED_UP;
        }
        else if (currentAnimationDirection.equalsIgnoreCase(ANIMATION_EXPAND_UP))
        {
            collapseDirection = ANIMATION_COLLAPSED_DOWN;
        }

        return collapseDirection;
    }

    /**
     * Method returns ad information that is currently used to display an ad.
     *
     * @return {@link AdInfo} object containing information about the displayed ad.
     */
    public AdInfo getCurrentAdInfo()
    {
        return currentAdInfo;
    }

    /**
     * Method sets the ad information displayed at the moment.
     *
     * @param currentAdInfo
     *            {@link AdInfo} object containing information about the displayed ad.
     */
    public void setCurrentAdInfo(AdInfo currentAdInfo)
    {
        this.currentAdInfo = currentAdInfo;
    }

    /**
     * Method gets the direction that should be used for ad resizing (expanding).
     *
     * @return {@link AnimationDirection} enum value that indicates the direction that should be used for ad resizing (expanding).
     */
    public AnimationDirection getExpandDirection()
    {
        return expandDirection;
    }

    /**
     * Method sets the direction of ad resizing (expanding).
     *
     * @param expandDirection
     *            {@link AnimationDirection} enum value that indicates the direction that should be used for ad resizing (expanding).
     */
    public void setExpandDirection(AnimationDirection expandDirection)
    {
        this.expandDirection = expandDirection;
    }

}
