/*
 * Callbacks for animation events of an AdSpace: sliding in and out with its position and size,
 * expanding and collapsing in an AnimationDirection, and resizing to a new width and height.
 */
package com.bellemex.interfaces;

import com.bellemex.AdSpace;
import com.bellemex.adspace.models.AnimationDirection;

public interface AdAnimationEventListener
{
    void onAnimatedIn(AdSpace adspace, int x, int y, int width, int height);

    void onAnimatedOut(AdSpace adspace, int x, int y, int width, int height);

    void onAnimatingIn(AdSpace adspace, int x, int y, int width, int height);

    void onAnimatingOut(AdSpace adspace, int x, int y, int width, int height);

    void onAdExpanded(AdSpace adspace, AnimationDirection direction, int width, int height);

    void onAdCollapsed(AdSpace adspace, AnimationDirection direction, int width, int height);

    void onAdResized(AdSpace adspace, int width, int height);
}
