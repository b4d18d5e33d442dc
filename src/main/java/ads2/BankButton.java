/*
 * Shows a count label over a bank image whose background is green normally and red while a custom
 * not-afford drawable state is on. setNotAfford raises that state and posts a BankResetTask that
 * clears it 200 ms later. onCreateDrawableState adds the state while the flag is set, and the view
 * starts hidden.
 */
package ads2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

@SuppressLint("ViewConstructor")
public final class BankButton extends FrameLayout
{
    FeoAutoFitTextView2 label;
    FrameLayout background;
    boolean selected;

    public int width;
    public int height;

    /**
     * One task is kept and reused for each button, so removeCallbacks in setNotAfford can find and
     * cancel the pending reset.
     */
    final BankResetTask resetTask = new BankResetTask(this);
    boolean   notAffordActive;

    public BankButton(Context context, int size)
    {
        super(context);

        // Width is about 25.8% of size, and height follows the image's aspect ratio: size 1000
        // gives width 257, and a ratio of 2.0 then gives height 128.
        width = (int)(size * 0.2579035f);
        height = (int)(width * (1.0f/ViewUtils.getAspectRatio(context, R.drawable.ingame_bank_ldpi)));

        int color = ColorResources.greenColor;
        DualDrawable backgroundDrawable = new DualDrawable(getContext().getResources().getDrawable(R.drawable.ingame_bank_alpha),
            getContext().getResources().getDrawable(R.drawable.ingame_bank), color);

        color     = ColorResources.redColor;
        DualDrawable backgroundPictDown = new DualDrawable(getContext().getResources().getDrawable(R.drawable.ingame_bank_alpha),
            getContext().getResources().getDrawable(R.drawable.ingame_bank), color);

        StateListDrawable states = new StateListDrawable();
        // The first matching entry wins, so the red not-afford entry must stay ahead of the
        // wildcard.
        states.addState(new int[] {R.attr.state_not_afford}, backgroundPictDown);
        states.addState(StateSet.WILD_CARD, backgroundDrawable);
        setBackgroundDrawable(states);

        label = new FeoAutoFitTextView2(context);
        ViewUtils.applyStyle1(label, 1.0f);
        label.setSingleLine(true);
        label.setGravity(Gravity.CENTER);
        label.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context.getString(R.string.font_name_bold), context));

        // The label box is about 35% of the width by 36% of the height, set in from the top left
        // by about 52% and 33%.
        int w = (int) (width * 0.35064936f);
        int h = (int) (height * 0.35897437f);
        FrameLayout.LayoutParams labelLP = new FrameLayout.LayoutParams(w, h);
        w = (int) (width * 0.5194805f);
        h = (int) (height * 0.33333334f);
        labelLP.setMargins(w, h, 0, 0);
        labelLP.gravity = Gravity.TOP | Gravity.LEFT;

        addView(label, labelLP);

        setVisibility(View.GONE);
    }

    public final void setNotAfford()
    {
        notAffordActive = true;
        refreshDrawableState();
        // Cancelling a pending reset first means repeated calls restart the 200 ms red flash
        // instead of letting an older task end it early.
        removeCallbacks(resetTask);
        postDelayed(resetTask, 200);
    }

    static private final int[] NOT_AFFORD_STATE = { R.attr.state_not_afford };

    @Override protected final int[] onCreateDrawableState(int extraSpace)
    {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if     (notAffordActive) { mergeDrawableStates(drawableState, NOT_AFFORD_STATE); }
        return drawableState;
    }
}
