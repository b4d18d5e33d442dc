/*
 * Category picker that shows three round bubbles (bottom, left and right) over a background and a
 * shadow layer. Everything animates in during construction. On the first chosen round it animates
 * out and hands the round to the VersusView. The bottom bubble is built first because its computed
 * scale sizes the left and right ones. GlossButton reports a pick through handle, and the shown
 * flag allows only one pick. Touches on any bubble are converted to layout-relative coordinates
 * and offered to all three bubbles, which do their own hit-testing.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import ads2.Animations.AnimationFactory;

public final class BubbleMenuLayout extends RelativeLayout implements QuestionRoundCallback, View.OnTouchListener
{
    GlossButton bottomBubble;
    private int animDuration = 400;
    private LinearLayout backLayer;
    private LinearLayout shadowLayer;
    private int totalDuration = 1000;
    VersusView menuCallback;
    GlossButton leftBubble;
    GlossButton rightBubble;
    private boolean shown;
    /**
     * Fraction of menuSize used for the layers' top offset. The bubble scale read from
     * bottomBubble in the constructor is a separate local variable with the same name.
     */
    private float scale = 0.100352116f;

    public BubbleMenuLayout(Context context, int menuSize, QuizGame game, VersusView versusView)
    {
        super(context);

        // The layers are 10% larger than menuSize and shifted down. Example: menuSize 400 gives
        // 440 px layers and newWidth 40.14. The integer division (400-440)/2 gives -20, so the top
        // margin is 20.14, truncated to 20.
        int scaledMenuSize = (int) ((float) menuSize * 1.1f);
        float newWidth = this.scale * menuSize;
        float newTopMargin = newWidth + (menuSize - scaledMenuSize) / 2;

        // back layer
        this.backLayer = new LinearLayout(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scaledMenuSize, scaledMenuSize);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, (int) newTopMargin, 0, 0);
        this.backLayer.setLayoutParams(params);
        this.backLayer.setBackgroundResource(R.drawable.cat_bg);
        this.addView(this.backLayer);

        // shadow layer
        this.shadowLayer = new LinearLayout(this.getContext());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(scaledMenuSize, scaledMenuSize);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.setMargins(0, (int) newTopMargin, 0, 0);
        this.shadowLayer.setLayoutParams(params2);
        this.shadowLayer.setBackgroundResource(R.drawable.cat_shadows);
        this.addView(this.shadowLayer);

        // list of rounds
        ArrayList<QuestionRound> items = game.rounds;

        // add bottom bubble first
        this.bottomBubble = new GlossButton(context, items.get(0), Edge.BOTTOM, menuSize, this);
        // now we know bubble size
        float scale = this.bottomBubble.scale;

        // now can add left and right buttons
        this.leftBubble = new GlossButton(context, items.get(1), Edge.LEFT, scale, this);
        // Rounds 0, 1 and 2 feed the bottom, left and right bubbles, so game.rounds needs at least
        // three entries.
        this.rightBubble = new GlossButton(context, items.get(2), Edge.RIGHT, scale, this);

        this.addBubble(this.bottomBubble);
        this.addBubble(this.leftBubble);
        this.addBubble(this.rightBubble);

        // Lets the bubbles draw beyond this layout's bounds.
        this.setClipChildren(false);

        // All three bubbles share one touch listener, and onTouch offers every event to each of
        // them.
        this.bottomBubble.setOnTouchListener(this);
        this.leftBubble.setOnTouchListener(this);
        this.rightBubble.setOnTouchListener(this);

        AlphaAnimation fadeIn = AnimationFactory.createFadeIn(this.animDuration);
        ScaleAnimation scaleIn = AnimationFactory.createScaleIn(this.animDuration);

        // back layer
        AnimationSet animation5 = new AnimationSet(false);
        animation5.addAnimation(scaleIn);
        animation5.addAnimation(fadeIn);

        // The background scales and fades in over animDuration. The shadow only starts fading in
        // after a start offset of the same length, so with 400 ms it is visible from 400 ms to 800
        // ms.
        this.backLayer.startAnimation(animation5);

        // shadow layer
        AlphaAnimation alphaAnimation7 = AnimationFactory.createFadeIn(this.animDuration);
        alphaAnimation7.setStartOffset(this.animDuration);
        this.shadowLayer.startAnimation(alphaAnimation7);

        this.bottomBubble.slideIn();
        this.rightBubble.slideIn();
        this.leftBubble.slideIn();

        // handle reads menuCallback, so it has to be set before any bubble can report a pick.
        this.menuCallback = versusView;
    }

    private void addBubble(GlossButton bubble)
    {
        // Each bubble is sized by its scaledSize and placed by absolute top-left margins taken
        // from its offset.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bubble.scaledSize.x, bubble.scaledSize.y);
        params.setMargins(bubble.offset.x, bubble.offset.y, 0, 0);
        this.addView(bubble, params);
    }

    @Override
    public final void handle(QuestionRound round)
    {
        // Runs once; any later pick is ignored because shown stays true.
        if (!this.shown)
        {
            this.shown = true;

            VersusView versusView = this.menuCallback;
            versusView.category.currentRound = round;
            BubbleMenuLayout cardStack = versusView.cardStack;

            // The exit uses cardStack's totalDuration (1000 ms). The background shrinks and fades
            // after a 200 ms delay and keeps its final state through fill-after.
            Animation shrink = AnimationFactory.createScaleOut(cardStack.totalDuration);
            shrink.setFillAfter(true);
            AlphaAnimation fadeOut = AnimationFactory.createFadeOut(cardStack.totalDuration);
            AnimationSet animation2 = new AnimationSet(false);
            animation2.addAnimation(shrink);
            animation2.addAnimation(fadeOut);
            animation2.setStartOffset(200);
            cardStack.backLayer.startAnimation(animation2);

            // The shadow fades quickly over 200 ms and stays hidden through fill-after.
            AlphaAnimation fadeOut2 = AnimationFactory.createFadeOut(200);
            fadeOut2.setFillAfter(true);
            cardStack.shadowLayer.startAnimation(fadeOut2);

            cardStack.bottomBubble.slideOut(cardStack.totalDuration);
            cardStack.rightBubble.slideOut(cardStack.totalDuration);
            cardStack.leftBubble.slideOut(cardStack.totalDuration);

            RelativeLayout container = versusView.container;
            AlphaAnimation fadeOut3 = AnimationFactory.createFadeOut(1000);
            fadeOut3.setAnimationListener(new ViewShowHideListener(container));
            fadeOut3.setStartOffset(200);
            // The container fades over 1000 ms after 200 ms. VersusAnimationEndListener is the
            // listener set last.
            fadeOut3.setAnimationListener(new VersusAnimationEndListener(versusView));
            versusView.container.startAnimation(fadeOut3);

            // play sound
            Context ctx = this.getContext().getApplicationContext();
            SoundPlayer sp = SoundPlayer.getInstance(ctx);
            AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            // The pick sound plays only in normal ringer mode, so silent and vibrate modes stay
            // quiet.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
            {
                sp.play(ctx, 1);
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        int[] location = new int[] { 0, 0 };
        this.getLocationOnScreen(location);

        // Raw screen coordinates minus this layout's screen position give points in the same space
        // as the bubbles' margins. Example: raw (300,500) with the layout at (100,200) gives
        // (200,300).
        int relativeX = (int) event.getRawX() - location[0];
        int relativeY = (int) event.getRawY() - location[1];
        int mask = event.getAction();

        // Every bubble receives every event, not just the touched view. Separate statements mean
        // none is skipped, and the event counts as consumed if any bubble took it.
        boolean rightTouch = this.rightBubble.handleTouch(relativeX, relativeY, mask);
        boolean leftTouch = this.leftBubble.handleTouch(relativeX, relativeY, mask);
        boolean bottomTouch = this.bottomBubble.handleTouch(relativeX, relativeY, mask);

        return rightTouch || leftTouch || bottomTouch;
    }

}
