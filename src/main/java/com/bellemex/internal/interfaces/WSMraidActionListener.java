/*
 * Notified after an ad expands, collapses or resizes, with the new height and width, plus the
 * animation direction for expand and collapse.
 */
package com.bellemex.internal.interfaces;

import com.bellemex.adspace.models.AnimationDirection;

public interface WSMraidActionListener {

    public void onExpanded(AnimationDirection animationDirection, int height, int width);

    public void onCollapsed(AnimationDirection animationDirection, int height, int width);

    public void onResized(int height, int width);
}
