/*
 * Drives a step-by-step tutorial on top of the highlight overlay it extends. Callers fill steps
 * and call showStep with an index; each call fades out the previous bubble, builds a new one at
 * the bottom centre with the step's text, an optional image, an avatar and a hidden OK button, and
 * fades it in. showButton then reveals that button and sets its listener, so it must follow
 * showStep. showTryHint and showHighlightArrow add pulsing arrows beside targets, hideLayout fades
 * such a layout out and removes it through a posted runnable, and hide drops the bubble and resets
 * the step.
 */
package ads2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import ads2.Animations.AnimationFactory;

public class TutorialOverlay extends HighlightOverlay {

    /**
     * Public text column of the current step; replaced on every showStep.
     */
    public LinearLayout messageLayout;
    private FrameLayout bubbleContainer;
    private ImageView avatarView;
    private PopupView okButton;
    /**
     * Replaced on each showHighlightArrow call; TranslationYUpdater reads this field on every
     * frame, so a running arrow animator moves whatever layout it holds at that moment.
     */
    public LinearLayout arrowLayout;

    /**
     * Index into steps of the bubble on screen, or -1 when none is shown; showStep fades out an
     * old bubble only when this is not -1.
     */
    private int currentStep = -1;
    /**
     * Width of every step bubble, set once in the constructor from the screen width.
     */
    private int bubbleWidth;

    public ArrayList<TutorialStep> steps = new ArrayList<TutorialStep>();

    public TutorialOverlay(final Context context, final int color, final int alpha,
                           final DismissCallback2 dismissCallback) {
        super(context, color, alpha, dismissCallback);
        // Leaves 17.5% of the screen width as margin: a 1000 px wide screen gives sideMargin 175
        // and bubbleWidth 825.
        final int sideMargin = (int) (screenRect.width() * 0.175f);
        bubbleWidth = screenRect.width() - sideMargin;
    }

    @Override
    public final void hide() {
        super.hide();
        // Null when no step has been shown since the last hide; removing it and resetting
        // currentStep lets the next showStep start without a fade-out.
        if (bubbleContainer != null) {
            this.removeView(bubbleContainer);
            bubbleContainer = null;
        }
        currentStep = -1;
    }

    /**
     * Fades target in over 500 ms after a delay of offset ms, keeping the end state through
     * fillAfter.
     */
    private void fadeIn(FrameLayout target, int offset) {
        Animation animation = AnimationFactory.createFadeIn(500,
                new AccelerateDecelerateInterpolator());
        animation.setStartOffset(offset);
        animation.setFillAfter(true);
        animation.setAnimationListener(new NoOpAnimationListener(this));

        // The view must be visible for the animation to be drawn; any running animation is
        // cancelled first so the two do not fight over the same view.
        target.setVisibility(View.VISIBLE);
        Animation oldAnimation = target.getAnimation();
        if (oldAnimation != null) {
            oldAnimation.cancel();
        }
        target.startAnimation(animation);
    }

    /**
     * Replaces the shown bubble with the one for steps[stepNumber]; stepNumber must be a valid
     * index, as ArrayList.get throws otherwise.
     */
    public final void showStep(int stepNumber) {
        // destroy current bubble
        if (currentStep != -1) {
            final FrameLayout toRemove = bubbleContainer;
            // Below API 11 the old bubble is removed at once; otherwise it fades out over 500 ms
            // and its removal is posted when the fade ends. The local copy keeps the old container
            // while bubbleContainer is reassigned below.
            if (Build.VERSION.SDK_INT < 11) {
                removeView(toRemove);
            } else {
                final RemoveViewRunnable runnable = new RemoveViewRunnable(toRemove);

                Animation out = AnimationFactory.createFadeOut(500, new AccelerateDecelerateInterpolator());
                out.setFillAfter(true);
                out.setAnimationListener(new RemoveOnEndAnimationListener(this, runnable));

                toRemove.setVisibility(View.VISIBLE);
                Animation oldAnimation = toRemove.getAnimation();
                if (oldAnimation != null) {
                    oldAnimation.cancel();
                }
                toRemove.startAnimation(out);
            }
        }

        currentStep = stepNumber;

        bubbleContainer = new FrameLayout(getContext());
        bubbleContainer.setClipChildren(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bubbleWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Lifts the bubble off the bottom edge by 20% of the screen height.
        params.setMargins(0, 0, 0, (int) (screenRect.height() * 0.2f));
        this.addView(bubbleContainer, params);

        TutorialStep step = steps.get(currentStep);
        // All sizes scale with bubbleWidth; with 825 px the padding is 82, the top margin 61, the
        // avatar width 206, the button 247 wide and the button offset 152.
        final int padding = (int) (bubbleWidth * 0.1f);
        final int tableMainTopMargin = (int) (bubbleWidth * 0.075f);
        final int signPostedWidth = (int) (bubbleWidth * 0.25f);
        final int buttonWidth = (int) (signPostedWidth * 1.2f);
        final int buttonYOffset = (int) (bubbleWidth * 0.185f);
        TextView textView = new TextView(getContext());
        textView.setTypeface(CustomFontTextView.loadTypeface("fonts/" + getContext().getString(R.string.font_name), getContext()));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.qk_large_text_size));
        textView.setText(step.text);
        messageLayout = new LinearLayout(getContext());
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Starts fully transparent; this method never raises its alpha.
        ViewHelper.setAlpha(messageLayout, 0f);

        int topPadding = tableMainTopMargin;
        // An imageResId of 0 means no image; with one, the top padding is halved (61 becomes 30)
        // and the image is half the avatar width tall (103 px with the numbers above).
        if (step.imageResId != 0) {
            topPadding /= 2;
            ImageView signPostImage = new ImageView(getContext());
            signPostImage.setImageResource(step.imageResId);
            signPostImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams signPostParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            signPostParams.height = (int) (signPostedWidth * 0.5f);
            messageLayout.addView(signPostImage, signPostParams);
        }
        messageLayout.addView(textView, textLayoutParams);
        messageLayout.setPadding(padding, topPadding, padding, tableMainTopMargin);

        FrameLayout boardContainer = new FrameLayout(getContext());
        final int arrowHeight = (int) getResources().getDimension(R.dimen.qk_tut_triangle_height);
        boardContainer.setBackgroundDrawable(new BubbleDrawable(arrowHeight));
        FrameLayout.LayoutParams boardParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        boardParams.gravity = Gravity.TOP;
        boardContainer.addView(messageLayout, boardParams);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.BOTTOM;

        FrameLayout container = new FrameLayout(getContext());
        container.addView(boardContainer);
        // The bottom padding lifts the board above the avatar and button row that sit at the
        // bottom of bubbleContainer.
        container.setPadding(0, 0, 0, buttonYOffset);

        bubbleContainer.addView(container, containerParams);
        FrameLayout.LayoutParams signPostParams = new FrameLayout.LayoutParams(
                signPostedWidth, signPostedWidth);
        avatarView = new ImageView(getContext());
        avatarView.setImageResource(R.drawable.help_avatar_new);
        avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        signPostParams.setMargins(0, 0, 0, 0);
        signPostParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        bubbleContainer.addView(avatarView, signPostParams);

        // detach the listener from the previous button
        if (okButton != null) {
            // Without this, a click on the old button while it is still fading out would run the
            // previous step's listener.
            okButton.setOnClickListener(null);
        }

        String okText;
        okText = getContext().getResources().getString(R.string.general_ok);
        okButton = new PopupView(getContext(), okText, null, buttonWidth,
                R.drawable.green_button_selector,
                R.drawable.game_green_button_medium_down_ldpi, true);
        okButton.refreshTextSize();
        FrameLayout.LayoutParams okButtonParams = new FrameLayout.LayoutParams(
                okButton.width,
                okButton.height);
        // Right margin of 10% of the button's own width.
        okButtonParams.setMargins(0, 0, (int) (okButton.width * 0.1f), 0);
        okButtonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        bubbleContainer.addView(okButton, okButtonParams);

        // Everything starts GONE; fadeIn makes the container and board visible, the board 500 ms
        // later so it appears after the container's fade, while the OK button stays hidden until
        // showButton.
        bubbleContainer.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        boardContainer.setVisibility(View.GONE);

        fadeIn(bubbleContainer, 0); // this moves in the sign post and ok button
        fadeIn(boardContainer, 500); // this moves in the sign board
    }

    /**
     * Needs a prior showStep, which creates okButton. Alpha is zeroed before the view becomes
     * visible so the button does not flash at full opacity before its 500 ms fade.
     */
    public final void showButton(OnClickListener listener) {
        ViewHelper.setAlpha(okButton, 0f);
        okButton.setVisibility(View.VISIBLE);
        ViewPropertyAnimator.animate(okButton).setDuration(500).alpha(1f);
        okButton.setOnClickListener(listener);

    }

    /**
     * Adds a pulsing label and arrow beside targets[targetIndex]; returns without change when that
     * entry is null.
     */
    public final void showTryHint(final int targetIndex) {
        HighlightRegion target = targets.get(targetIndex);
        if (target == null) {
            return;
        }

        // Negative so the hint slides left: 20 dp rounded, so at density 2 this is -(40 + 0.5)
        // truncated to -40 px.
        final int offset = -(int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20,
                getContext().getResources().getDisplayMetrics()) + 0.5f);
        final int height = (int) getResources().getDimension(R.dimen.qk_try_arrow_height);
        final int textSize = (int) getResources().getDimension(R.dimen.qk_medium_text_size);
        // A 7 dp gap between label and arrow, rounded to the nearest pixel.
        final int dpMargin = (int) (7 * getContext().getResources().getDisplayMetrics().density + 0.5f);

        final LinearLayout tt = new LinearLayout(getContext());
        tt.setOrientation(LinearLayout.HORIZONTAL);

        TextView ttText = new TextView(getContext());
        ttText.setTypeface(CustomFontTextView.loadTypeface("fonts/" + getContext().getString(R.string.font_name), getContext()));
        ttText.setTextColor(Color.WHITE);
        ttText.setText(getResources().getString(R.string.tut_try_it_out));
        ttText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ImageView ttImg = new ImageView(getContext());
        ttImg.setImageResource(R.drawable.tutorial_arrow);
        ttImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        tt.addView(ttText, textParams);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                height);
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        imgParams.setMargins(dpMargin, 0, 0, 0);
        tt.addView(ttImg, imgParams);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;

        // Anchored top-right with a right margin of the target's width, the hint's right edge sits
        // w px in from the overlay's right edge; the top margin centres the arrow on the target:
        // top 300, target height 100 and arrow height 40 give 330.
        final int w = target.bounds.width();
        params.setMargins(0, target.bounds.top + (target.bounds.height() / 2) - (height / 2), w, 0);

        ViewHelper.setAlpha(tt, 0f);
        this.addView(tt, params);
        ViewPropertyAnimator.animate(tt).setDuration(500).alpha(1f);

        // Oscillates forever between 0 and offset, 500 ms per direction; no reference to the
        // animator is kept.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(500);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new TranslationXUpdater(this, offset, tt));
        anim.start();
    }

    /**
     * Adds a bobbing arrow beside the union of all highlighted targets; setting 0 uses the plain
     * arrow anchored right, any other value a flipped arrow anchored left, and delay is the length
     * of each bob.
     */
    public final void showHighlightArrow(final int setting, final int delay) {
        // Extreme starting values so the first highlighted region's bounds replace them through
        // min and max.
        Point topLeft = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
        Point bottomRight = new Point(Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (HighlightRegion hr : targets) {
            if (hr.highlighted) {
                topLeft.x = Math.min(hr.bounds.left, topLeft.x);
                topLeft.y = Math.min(hr.bounds.top, topLeft.y);
                bottomRight.x = Math.max(hr.bounds.right, bottomRight.x);
                bottomRight.y = Math.max(hr.bounds.bottom, bottomRight.y);
            }
        }
        int height = (int) getResources().getDimension(R.dimen.qk_try_arrow_height);

        arrowLayout = new LinearLayout(getContext());
        arrowLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView ttImg = new ImageView(getContext());
        ttImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (setting == 0) {
            ttImg.setImageResource(R.drawable.tutorial_arrow);
        } else {
            ttImg.setImageDrawable(ViewUtils.loadFlippedDrawable(getContext(), R.drawable.tutorial_arrow));
        }

        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                height);
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        arrowLayout.addView(ttImg, imgParams);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        if (setting == 0) {
            params.gravity = Gravity.TOP | Gravity.RIGHT;
        } else {
            params.gravity = Gravity.TOP | Gravity.LEFT;
        }

        int startX;
        // w is the union's width and becomes the side margin; startX holds the union's top y and
        // becomes the top margin.
        final int w = bottomRight.x - topLeft.x;
        startX = topLeft.y;
        if (setting == 0) {
            params.setMargins(0, startX, w, 0);
        } else {
            params.setMargins(w, startX, 0, 0);
        }
        // The arrow bobs from the union's top until its bottom meets the union's bottom: a union
        // from y 200 to 500 with a 60 px arrow gives offset 240.
        int offset = bottomRight.y - topLeft.y - height;
        ViewHelper.setAlpha(arrowLayout, 0f);
        this.addView(arrowLayout, params);
        ViewPropertyAnimator.animate(arrowLayout).setDuration(500).alpha(1f);

        // Each half cycle lasts delay ms; TranslationYUpdater moves arrowLayout by the fraction
        // times offset.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(delay);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new TranslationYUpdater(this, offset));
        anim.start();

    }

    /**
     * Fades layout to transparent over 500 ms and, once the fade ends, posts a RemoveViewRunnable
     * on the handler to drop it; below API 11 the layout is also removed immediately.
     */
    public final void hideLayout(final LinearLayout layout) {
        if (Build.VERSION.SDK_INT < 11) {
            removeView(layout);
        }

        final RemoveViewRunnable runnable = new RemoveViewRunnable(layout);

        ViewPropertyAnimator.animate(layout).setDuration(500).alpha(0f).setListener(new RemoveOnEndAnimatorListener(this, runnable));
    }
}
