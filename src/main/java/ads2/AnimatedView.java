/*
 * Builds a layered button: an outer frame, inset by the given margins, holds a content frame that
 * stacks the tappable ButtonView, with its centered answer text, under a left-aligned statistics
 * frame that starts hidden. The mark flags feed ButtonView's drawable state, so each setter
 * changes a flag and then refreshes that state, and the state-list background picks the color.
 * setStats sizes the bar and starts a one-second growth animator, and both Indicator and TimerView
 * read its fraction when they draw. Elimination hands the crash image to an ArrowListener and
 * hides the face.
 */
package ads2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import se.brisatra.quizkampen.es.lite.R;

/**
 * One answer button of a round: the answer text, the bar of the answer statistics, and its
 * marks (chosen, guarded, eliminated by a lifeline, correct, wrong). It slides in and out from
 * its own side of the screen.
 */
public final class AnimatedView extends FrameLayout {

    /** Told when a lifeline knocks this answer out, to play the crash over it. */
    public interface ArrowListener {
        void showCrashAnimation(AnimatedView button);
    }

    /**
     * Custom state sets merged into the face's drawable state; CHOSEN reuses the platform selected
     * state so the background entry for it matches.
     */
    private static final int[] CORRECT_STATE = {R.attr.state_correct};
    private static final int[] WRONG_STATE = {R.attr.state_wrong};
    private static final int[] CHOSEN_STATE = {android.R.attr.state_selected};

    /** The gaps around the button inside its cell. */
    final Rect insets;
    /** Holds the button and the statistics bar. */
    final FrameLayout contentView;
    final ButtonView buttonView;
    final TextView answerText;
    /** The statistics: the bar (indicator) and its count (timerView), grown by growth. */
    final FrameLayout statsView;
    final Indicator indicator;
    final TimerView timerView;
    /**
     * Starts as an unstarted 0 to 1 animator, so Indicator and TimerView always have one to read;
     * setStats replaces it.
     */
    ValueAnimator growth = ValueAnimator.ofFloat(0f, 1f);
    /**
     * The number TimerView counts up to, set by setStats.
     */
    private int count;
    ImageView crashView;
    AnswerOption answer;
    Direction direction = Direction.LEFT;
    boolean selected;
    boolean eliminated;
    boolean revealing;
    boolean pressed;
    /**
     * correctShown and wrongShown take priority over the chosen mark in ButtonView's state, with
     * correct first.
     */
    boolean correctShown;
    boolean wrongShown;
    /**
     * Set by setGuarded; clearing it also drops guardedSelected.
     */
    private boolean guarded;
    private boolean guardedSelected;

    public AnimatedView(Context context, Rect insets, int textPadding, int width) {
        super(context);
        this.insets = insets;
        // Children are not clipped, so content may draw past this frame's bounds.
        setClipChildren(false);
        contentView = new FrameLayout(context);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The insets become the content frame's margins, so the gaps lie outside the button's
        // background.
        contentParams.setMargins(insets.left, insets.top, insets.right, insets.bottom);
        addView(contentView, contentParams);

        buttonView = new ButtonView(context);
        buttonView.setClickable(true);
        // The state-list background follows the face's own drawable state, which
        // onCreateDrawableState below builds from the marks.
        buttonView.setBackgroundDrawable(createBackground());
        contentView.addView(buttonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        answerText = new TextView(context);
        answerText.setGravity(Gravity.CENTER);
        answerText.setTextColor(Color.BLACK);
        // Vertical padding is half the horizontal: textPadding 20 gives 20 left and right and 10
        // top and bottom.
        answerText.setPadding(textPadding, textPadding / 2, textPadding, textPadding / 2);
        // getDimension already returns pixels, so the size is set in pixel units to avoid scaling
        // it a second time.
        answerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.qk_medium_text_size));
        buttonView.addView(answerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        statsView = new FrameLayout(context);
        indicator = new Indicator(context);
        statsView.addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The count view is added after the bar, so it draws on top of it.
        timerView = new TimerView(context);
        statsView.addView(timerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden until setStats shows it.
        statsView.setVisibility(GONE);
        // The width wraps until setStats gives an explicit one, and the bar is pinned to the left
        // edge.
        LayoutParams statsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        statsParams.gravity = Gravity.LEFT;
        contentView.addView(statsView, statsParams);
    }

    /** White; blue while pressed or chosen, green when correct, red when wrong. */
    private StateListDrawable createBackground() {
        // A state list takes the first entry that matches, so correct and wrong win over chosen
        // and pressed, and the empty set last catches every other state.
        StateListDrawable states = new StateListDrawable();
        states.addState(CORRECT_STATE, shape(ColorResources.greenColor));
        states.addState(WRONG_STATE, shape(ColorResources.redColor));
        states.addState(CHOSEN_STATE, shape(ColorResources.blueColor));
        states.addState(new int[]{android.R.attr.state_pressed}, shape(ColorResources.blueColor));
        states.addState(new int[]{}, shape(Color.WHITE));
        return states;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // An 8 dp corner radius converted to pixels, for example 16 px at density 2.
        drawable.setCornerRadius(8f * getResources().getDisplayMetrics().density);
        return drawable;
    }

    final void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * With knockOut the answer is taken away and the crash plays over it; either way the button no
     * longer takes taps.
     */
    final void setEliminated(boolean knockOut, ImageView crash, ArrowListener listener) {
        buttonView.setClickable(false);
        // listener is only called when knockOut is true, so it is only needed then.
        if (knockOut) {
            eliminated = true;
            crashView = crash;
            listener.showCrashAnimation(this);
            // INVISIBLE keeps the face's space, so the cell's layout does not shift while the
            // crash plays.
            buttonView.setVisibility(INVISIBLE);
        }
    }

    final void setCorrect() {
        correctShown = true;
        // Refreshing makes ButtonView rebuild its state, which switches the background to the
        // correct color.
        buttonView.refreshDrawableState();
    }

    final void setWrong() {
        wrongShown = true;
        buttonView.refreshDrawableState();
    }

    /** While guarded, two answers must be chosen; each chosen one keeps its mark. */
    final void setGuarded(boolean guarded) {
        this.guarded = guarded;
        // Leaving guarded mode drops only the guarded choice mark; selected stays as it was.
        if (!guarded) {
            guardedSelected = false;
        }
        buttonView.refreshDrawableState();
    }

    final void setLifelineGuardedSelected(boolean chosen) {
        // Sets both flags, so the chosen color still shows after guarded mode ends, until
        // clearMarks.
        guardedSelected = chosen;
        selected = chosen;
        buttonView.refreshDrawableState();
    }

    final void clearMarks() {
        // eliminated and the guard flags are left as they are, and a face made unclickable by
        // setEliminated stays unclickable.
        selected = false;
        pressed = false;
        correctShown = false;
        wrongShown = false;
        buttonView.refreshDrawableState();
    }

    /**
     * Shows how many players gave this answer, as a bar scaled to the largest count that grows
     * while its count counts up.
     */
    final void setStats(int count, int max, int rank) {
        this.count = count;
        // Uses the content frame's laid-out width, so this must run after layout; before layout
        // the width is 0 and so is the bar.
        int width = contentView.getWidth();
        LayoutParams params = (LayoutParams) statsView.getLayoutParams();
        // The bar is never narrower than an eighth of the width: with width 800 and max 120, count
        // 30 gives 200 px, while count 5 gives 33 and is raised to 100; max 0 also gives 100.
        params.width = max > 0 ? Math.max(width / 8, width * count / max) : width / 8;
        statsView.setLayoutParams(params);
        // Each rank fades the bar by 0.15: rank 0 is opaque and rank 3 has alpha 0.55.
        statsView.setAlpha(1f - 0.15f * rank);
        statsView.setVisibility(VISIBLE);
        // A new animator on each call, so each call replays the growth from empty over one second.
        growth = ValueAnimator.ofFloat(0f, 1f).setDuration(1000L);
        // Both views read growth when they draw, so these listeners are added to each new
        // animator.
        growth.addUpdateListener(new IndicatorInvalidateListener(indicator, this));
        growth.addUpdateListener(new TimerInvalidateListener(timerView, this));
        growth.start();
    }

    /** The statistics bar, drawn as far as the growth has come. */
    final class Indicator extends View {
        /** Which of the four feedback sounds RingerFeedbackListener plays when the bar has grown. */
        int feedbackType;

        Indicator(Context context) {
            super(context);
            setBackgroundColor(ColorResources.blueColor);
        }

        @Override
        public void draw(Canvas canvas) {
            // save and restore keep the clip from affecting siblings drawn later on the same
            // canvas.
            canvas.save();
            // Clips to the grown part: at fraction 0.5 on a 200 px bar, only the left 100 px of
            // blue shows.
            canvas.clipRect(0f, 0f, getWidth() * growth.getAnimatedFraction(), getHeight());
            super.draw(canvas);
            canvas.restore();
        }
    }

    /** The count on the statistics bar, counting up to the answer's count as the bar grows. */
    final class TimerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TimerView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(context.getResources().getDimension(R.dimen.qk_medium_text_size));
        }

        /** The count shown now. */
        int shown() {
            // Rounds the scaled count: count 7 at fraction 0.5 gives 3.5, shown as 4.
            return Math.round(count * growth.getAnimatedFraction());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // ascent is negative, so this centers the glyphs vertically: height 60, ascent -20 and
            // descent 5 give a baseline of (60 + 20 - 5) / 2 = 37.5.
            float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2f;
            canvas.drawText(String.valueOf(shown()), getWidth() / 2f, baseline, paint);
        }
    }

    /** The tappable face of the button; its look follows the owner's marks. */
    final class ButtonView extends FrameLayout {
        ButtonView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // Asks for one extra slot, which is room for the single state merged below.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            // The order sets priority: correct, then wrong, then chosen from either of the two
            // flags.
            if (correctShown) {
                mergeDrawableStates(state, CORRECT_STATE);
            } else if (wrongShown) {
                mergeDrawableStates(state, WRONG_STATE);
            } else if (selected || guardedSelected) {
                mergeDrawableStates(state, CHOSEN_STATE);
            }
            return state;
        }
    }
}
