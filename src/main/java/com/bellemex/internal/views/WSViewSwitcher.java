/*
 * Shows one child at a time, tracked by currentChildIndex, and switches between children with
 * optional in and out animations. setDisplayedChild wraps the index and calls showOnly. The
 * animated path starts the out animation at once and posts the in animation and the visibility
 * swap on the caller's Handler. The plain path swaps visibility at once and reports each step to
 * an optional listener. The add and remove overrides keep the index in range. The view treated as
 * the other one is child 1 for index 0 and child 0 otherwise.
 */
package com.bellemex.internal.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import com.bellemex.internal.interfaces.NoneAnimatedAdViewSwitchListener;

/**
 * Adapted FrameLayout that gives the user the ability to switch ViewS 
 * with no animations
 * 
 */
public class WSViewSwitcher extends FrameLayout{

	/**
	 * Extra milliseconds waited after the out animation: a 300 ms out animation gives a 330 ms
	 * delay, and with none the delay is 30 ms.
	 */
	private static final long ANIMATION_BUFFER_INTERVAL = 30;

	private Animation mInAnimation;
	private Animation mOutAnimation;
    private NoneAnimatedAdViewSwitchListener noneAnimatedAdViewSwitchListerner;
	private int currentChildIndex = 0;
	/**
	 * True until the first showOnly call and set again when all children are removed, so the next
	 * first view follows isAnimateFirstTime.
	 */
	private boolean isFirstTime;
	private boolean isMeasureAllChildren;
	private boolean isAnimateFirstTime;
	private Handler viewChangeHandler;
	

	/**
	 * Delayed in-animations are posted on this caller-supplied handler, and recycleWsViewSwitcher
	 * clears every callback and message on it, including any that others posted.
	 */
	public WSViewSwitcher(Context context,Handler handler) {
		super(context);
		isFirstTime = true;
		isMeasureAllChildren = true;
		isAnimateFirstTime = true;
		viewChangeHandler = handler;
		initViewAnimator(context,null);
	}


	/**
	 * The constructor passes null attributes, so from there this only sets the flag and returns
	 * without calling setMeasureAllChildren.
	 */
	private void initViewAnimator(Context context, AttributeSet attrs) {
		if (attrs == null) {
			isMeasureAllChildren = true;
			return;
		}
		setMeasureAllChildren(isMeasureAllChildren);
	}

	public int getDisplayedChild() {
		return currentChildIndex;
	}

	public void setDisplayedChild(int whichChild) {
		currentChildIndex = whichChild;
		// Wraps indexes that are out of range: with two children, showNext from 1 asks for 2 and
		// lands on 0, and showPrevious from 0 asks for -1 and lands on 1.
		if (whichChild >= getChildCount()) {
			currentChildIndex = 0;
		} else if (whichChild < 0) {
			currentChildIndex = getChildCount() - 1;
		}

		// Focus is read before the switch so that, if a child held it, focus can move forward once
		// the old child is hidden.
		final boolean hasFocus = getFocusedChild() != null;
		showOnly(currentChildIndex);
		if (hasFocus) {
			requestFocus(FOCUS_FORWARD);
		}
	}

	public void showNext() {
        setDisplayedChild(currentChildIndex + 1);
	}

	public void showPrevious() {
        setDisplayedChild(currentChildIndex - 1);
	}

	//Get next WS Banner View
	public View getNextView(){
		// With a single child and index 0 this asks for child 1 and so returns null.
		return getChildAt((currentChildIndex == 0 ? 1 : 0));
	}

	
	/**
	 * Shows only the specified child. The other displays Views will be hidden.
	 * @param childIndex The index of the child to be shown.
	 * @param animate Whether or not to use the in and out animations, as
	 * defined by {@link #setInAnimation(android.content.Context, int)} and
	 * {@link #setOutAnimation(android.content.Context, int)}.
	 */
	void showOnly(int childIndex, boolean animate) {
		final View currentlyUsedView = getChildAt((childIndex == 0 ? 1 : 0));
		final View viewToBeShown = getChildAt(childIndex);

		// Only the animation starts here; both views keep their visibility until the posted
		// runnable runs.
		if (animate && mOutAnimation != null && currentlyUsedView != null) {
			currentlyUsedView.startAnimation(mOutAnimation);
		}

		if (animate && mInAnimation != null) {
			long outAnimDuration = mOutAnimation != null ? mOutAnimation.getDuration() : 0;
			long delay = outAnimDuration + ANIMATION_BUFFER_INTERVAL;
			// No listener events are published on this animated path, only in the else branch.
			viewChangeHandler.postDelayed(
					new Runnable(){
						@Override
						public void run() {
							viewToBeShown.startAnimation(mInAnimation);
							viewToBeShown.setVisibility(View.VISIBLE);
							if (currentlyUsedView != null) {
								currentlyUsedView.setVisibility(View.GONE);
							}
							
						}
					}, delay
			);

		} else {
			// The events bracket each visibility change: dismissing and dismissed around hiding
			// the old view, then presenting and presented around showing the new one.
			publisheAdDismissingEvent();
			if (currentlyUsedView != null) {
				currentlyUsedView.setVisibility(View.GONE);
			}
			publisheAdDismissedEvent();

			publisheAdPresentingEvent();
			viewToBeShown.setVisibility(View.VISIBLE);
			publisheAdPresentedEvent();
		}
	}



	/**
	 * Shows only the specified child. The other displays Views will be hidden.
	 * @param childIndex The index of the child to be shown.
	 */
	void showOnly(int childIndex) {
		// The first view is animated only when isAnimateFirstTime is set
		showOnly(childIndex, !isFirstTime || isAnimateFirstTime);
		// Every later call passes true, so switches animate whenever animations are set.
		isFirstTime = false;
	}


	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);

		// Only the first child added starts visible; the rest stay GONE until they are selected.
		if (getChildCount() == 1) {
			child.setVisibility(View.VISIBLE);
		} else {
			child.setVisibility(View.GONE);
		}

		// Shift the displayed index when a child is inserted before it
		if (index >= 0 && currentChildIndex >= index) {
			// addView(View) appends with index -1, which skips this shift. Adding a first child at
			// index 0 asks for index 1, and setDisplayedChild wraps it back to 0.
			setDisplayedChild(currentChildIndex + 1);
		}
	}
	
	@Override
	public void removeAllViews() {
		super.removeAllViews();
		currentChildIndex = 0;
		isFirstTime = true;
	}
	
	
	@Override
	public void removeView(View view) {
		// Goes through removeViewAt so its index bookkeeping applies; a view that is not a child
		// is ignored.
		final int index = indexOfChild(view);
		if (index >= 0) {
			removeViewAt(index);
		}
	}

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        final int childCount = getChildCount();
        // Showing 2 of A, B, C and removing C leaves index 2 with two children, so child 1 is
        // shown. Removing the shown child from the middle re-shows the same index, which is now
        // the next child.
        if (childCount == 0) {
            currentChildIndex = 0;
            isFirstTime = true;
        } else if (currentChildIndex >= childCount) {
            setDisplayedChild(childCount - 1);
        } else if (currentChildIndex == index) {
            setDisplayedChild(currentChildIndex);
        }
    }
    
    @Override
    public void removeViewInLayout(View view) {
        // Delegates so that removals made during layout get the same index bookkeeping.
        removeView(view);
    }

    @Override
    public void removeViews(int start, int count) {
        super.removeViews(start, count);
        // If the shown index lay inside the removed range it is shown again, and setDisplayedChild
        // wraps it to 0 if it is now past the end.
        if (getChildCount() == 0) {
            currentChildIndex = 0;
            isFirstTime = true;
        } else if(currentChildIndex >= start && currentChildIndex < start + count) {
        	setDisplayedChild(currentChildIndex);
        }
    }
    
    @Override
    public void removeViewsInLayout(int start, int count) {
        removeViews(start, count);
    }
    
    /**
     * Returns null when there are no children, as getChildAt does for an index out of range.
     */
    public View getCurrentView(){
    	return getChildAt(currentChildIndex);
    }

	public Animation getInAnimation() {
		return mInAnimation;
	}

	public void setInAnimation(Animation inAnimation) {
		mInAnimation = inAnimation;
	}

	public Animation getOutAnimation() {
		return mOutAnimation;
	}

	public void setOutAnimation(Animation outAnimation) {
		mOutAnimation = outAnimation;
	}

	/**
	 * Set the inAnimation
	 * @param resourceID
	 */
	public void setInAnimation(Context context, int resourceID) {
		setInAnimation(AnimationUtils.loadAnimation(context, resourceID));
	}

	/**
	 * Set the outAnimation
	 * @param resourceID
	 */
	public void setOutAnimation(Context context, int resourceID) {
		setOutAnimation(AnimationUtils.loadAnimation(context, resourceID));
	}

	public boolean getAnimateFirstView() {
		return isAnimateFirstTime;
	}

	/**
	 * Control whether the first view should animate when set up
	 */
	public void setAnimateFirstView(boolean shouldAnimate) {
		isAnimateFirstTime = shouldAnimate;
	}

	/**
	 * Set up the baseline
	 */
	@Override
	public int getBaseline() {
		return getCurrentView() != null ? getCurrentView().getBaseline() :
			super.getBaseline();
	}
	
	
	@Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports itself to accessibility services as a ViewAnimator.
        event.setClassName(ViewAnimator.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(ViewAnimator.class.getName());
    }
    
    public void recycleWsViewSwitcher(){
    	if(mInAnimation != null){
    		mInAnimation = null;
    	}
    	if(mOutAnimation != null){
    		mOutAnimation = null;
    	}
        // Drops any pending in-animation swaps so that they do not run on removed children.
        viewChangeHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

	public void setNoneAnimatedAdViewSwitchListerner(
			NoneAnimatedAdViewSwitchListener noneAnimatedAdViewSwitchListerner) {
		this.noneAnimatedAdViewSwitchListerner = noneAnimatedAdViewSwitchListerner;
	}

	/**
	 * Each publish method below does nothing while no listener is set.
	 */
	private boolean canCallNoneAnimatedAdViewSwitchListerner() {
		return noneAnimatedAdViewSwitchListerner != null;
	}
    
    private void publisheAdPresentingEvent() {
		if (canCallNoneAnimatedAdViewSwitchListerner()) {
			noneAnimatedAdViewSwitchListerner.onAdPresenting();
		}
	}
    
	private void publisheAdPresentedEvent() {
		if (canCallNoneAnimatedAdViewSwitchListerner()) {
			noneAnimatedAdViewSwitchListerner.onAdPresented();
		}
	}
	
	private void publisheAdDismissingEvent() {
		if (canCallNoneAnimatedAdViewSwitchListerner()) {
			noneAnimatedAdViewSwitchListerner.onAdDismissing();
		}
	}
	
	private void publisheAdDismissedEvent() {
		if (canCallNoneAnimatedAdViewSwitchListerner()) {
			noneAnimatedAdViewSwitchListerner.onAdDismissed();
		}
	}

}
