/*
 * Builds a power-up button with an icon over a text label on a tinted background. The background
 * selector picks green, blue when free is set, or red while the not-afford flash is on, with a
 * darker image while pressed. onCreateDrawableState merges the free and not-afford states that
 * select these backgrounds. setNotAfford starts a 200 ms red flash that PowerupResetTask ends. On
 * Lollipop and later the button casts a shadow through a rounded outline.
 */
package ads2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

@SuppressLint("ViewConstructor")
public final class PowerupButton extends FrameLayout
{
    public FeoAutoFitTextView2 label;
    /**
     * The power-up whose type chooses the icon images.
     */
    public PowerUp item;
    public boolean selected = false;
    final PowerupResetTask resetTask = new PowerupResetTask(this);
    /**
     * When true, onCreateDrawableState adds the free state, which gives the blue background.
     */
    boolean free;
    boolean notAffordActive;
    private ImageView icon;

    public PowerupButton(Context context, final PowerUp powerUp, final int width, final int height)
    {
        super(context);
        this.item = powerUp;

        int color = ColorResources.greenColor;
        DualDrawable backgroundPictUp = new DualDrawable(getContext().getResources().getDrawable(R.drawable.powerup_button_alpha),
                getContext().getResources().getDrawable(R.drawable.powerup_button), color);
        DualDrawable backgroundPictUpDown = new DualDrawable(getContext().getResources().getDrawable(R.drawable.powerup_button_alpha),
                getContext().getResources().getDrawable(R.drawable.powerup_button_down), ColorResources.greenColor);
        color = ColorResources.blueColor;
        DualDrawable backgroundPictUpFree = new DualDrawable(getContext().getResources().getDrawable(R.drawable.powerup_button_alpha),
                getContext().getResources().getDrawable(R.drawable.powerup_button), color);
        DualDrawable backgroundPictUpFreeDown = new DualDrawable(getContext().getResources().getDrawable(R.drawable.powerup_button_alpha),
                getContext().getResources().getDrawable(R.drawable.powerup_button_down), color);

        color     = ColorResources.redColor;
        DualDrawable backgroundPictUpNotAfford = new DualDrawable(getContext().getResources().getDrawable(R.drawable.powerup_button_alpha),
                getContext().getResources().getDrawable(R.drawable.powerup_button), color);
        DualDrawable backgroundPictDownNotAfford = new DualDrawable(getContext().getResources().getDrawable(R.drawable.powerup_button_alpha),
                getContext().getResources().getDrawable(R.drawable.powerup_button_down), color);


        // The first matching entry wins, so order matters. Pressed pairs come before plain
        // pressed, and free comes before not-afford, so a free button never shows red, even during
        // the flash.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed, R.attr.state_free1}, backgroundPictUpFreeDown);
        states.addState(new int[] {android.R.attr.state_pressed, R.attr.state_not_afford}, backgroundPictDownNotAfford);
        states.addState(new int[] {android.R.attr.state_pressed}, backgroundPictUpDown);
        states.addState(new int[] {R.attr.state_free1}, backgroundPictUpFree);
        states.addState(new int[] {R.attr.state_not_afford}, backgroundPictUpNotAfford);
        states.addState(StateSet.WILD_CARD, backgroundPictUp);
        setBackgroundDrawable(states);

        setVisibility(View.GONE);

        // Elevation is 8% of the height, and the outline gives the shadow rounded corners.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            final float elevation = 0.08f;
            setElevation(height * elevation);
            setOutlineProvider(new RoundedOutline(width, height));
        }

        int normalIconRes = PowerUp.getIconRes(powerUp.powerUpType);
        int downIconRes = PowerUp.getDownIconRes(powerUp.powerUpType);

        StateListDrawable iconDrawable = new StateListDrawable();
        // The icon swaps to its down image while pressed.
        iconDrawable.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(downIconRes));
        iconDrawable.addState(StateSet.WILD_CARD, getResources().getDrawable(normalIconRes));

        icon = new ImageView(getContext());
        icon.setImageDrawable(iconDrawable);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams iconLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A bottom margin of about 34.5% of the height keeps the icon clear of the label.
        iconLP.setMargins(0, 0, 0,(int) (height * 0.34545454f));
        addView(icon, iconLP);

        label = new FeoAutoFitTextView2(getContext());
        // The label box is about 53% of the width by 18% of the height, set 26% in from the left
        // and 10% up from the bottom. Its text is capped at about 12.7% of the height, so a button
        // 100 px tall caps text at 12 px.
        FrameLayout.LayoutParams labelLP = new FrameLayout.LayoutParams((int)(width * 0.53488374f), (int)(height * 0.18181819f));
        labelLP.gravity = Gravity.BOTTOM;
        int leftMargin = (int)(width * 0.25581396f);
        labelLP.setMargins(leftMargin, 0, 0,(int) (height * 0.1f));
        label.setTypeface(CustomFontTextView.loadTypeface("fonts/" + getContext().getString(R.string.font_name_bold), getContext()));
        label.setMaxSize((int)(height * 0.12727273f));
        label.setGravity(Gravity.CENTER);
        ViewUtils.applyStyle1(label, 1.0f);
        addView(label, labelLP);
    }

    /**
     * Gives the shadow a rounded rectangle at the size passed in when it was built, not the view's
     * current size, with a corner radius of about 6.9% of the height.
     */
    final class RoundedOutline extends ViewOutlineProvider
    {
        private PowerupButton owner;
        private float width;
        private float height;

        private RoundedOutline(final float width, final float height)
        {
            this.owner = PowerupButton.this;
            this.width = width;
            this.height = height;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void getOutline(View view, Outline outline)
        {
            // For example, a height of 101 gives a radius of about 7.
            final float radius = height * 0.06930693f;
            outline.setRoundRect(0, 0, (int)width, (int)height, radius);
        }
    }

    static private final int[] NOT_AFFORD_STATE = { R.attr.state_not_afford };
    static private final int[]     FREE_STATE = { R.attr.state_free1 };

    public final void setNotAfford()
    {
        notAffordActive = true;
        refreshDrawableState();
        // Cancelling first means repeated calls restart the 200 ms window instead of letting an
        // older task end it early.
        removeCallbacks(resetTask);

        postDelayed(resetTask, 200);
    }

    @Override protected final int[] onCreateDrawableState(int extraSpace)
    {
        // Two extra slots are reserved, since free and not-afford can be merged together.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

        if     (free)           { mergeDrawableStates(drawableState,    FREE_STATE); }
        if     (notAffordActive) { mergeDrawableStates(drawableState, NOT_AFFORD_STATE); }

        return drawableState;
    }
}
