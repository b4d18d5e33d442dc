/*
 * Drives a game action button through four states: play, wait, synch and rematch. setState picks
 * the label text and title style for the state and disables the button only while waiting. It then
 * refreshes the drawable state so that onCreateDrawableState merges the matching custom state for
 * the background selector. handleClick makes the button unclickable and calls the board's
 * onFirstAction.
 */
package ads2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import se.brisatra.quizkampen.es.lite.R;

@SuppressLint("ViewConstructor")
public final class GameButton extends PopupView
{
    private final ActionClickListener2 clickListener;
    GameState state;
    GameBoardView listener;

    private String synchText;
    private String playText;
    private String waitText;
    private String rematchText;

    public GameButton(GameActivity context, int width, final GameBoardView listener)
    {
        super(context, "x", null, width, R.drawable.play_game_button_selector, R.drawable.game_green_button_medium_up_ldpi, true);

        // The listener is given this button; the four texts are loaded once here and picked per
        // state in setState.
        clickListener    = new ActionClickListener2(this);
        synchText = context.getString(R.string.game_sync_button);
        playText = context.getString(R.string.game_play_button);
        waitText = context.getString(R.string.game_wait_button);
        rematchText = context.getString(R.string.game_rematch_button);
        this.listener = listener;

        setOnClickListener(clickListener);
    }

    // Blocks further clicks and hands the click on to the board
    final void handleClick()
    {
        setClickable(false);
        listener.onFirstAction();
    }

    public final void setState(GameState newState)
    {
        state = newState;
        String s;
        boolean enabled = true;
        switch (state)
        {
            case WAIT_STATE:
                enabled = false;
                s = waitText;
                break;
            case SYNCH_STATE:
                s = synchText;
                ViewUtils.applyBlueButtonStyle((TextView)titleView);
                break;
            case REMATCH_STATE:
                s = rematchText;
                ViewUtils.applyBlueButtonStyle((TextView)titleView);
                break;
            // Play state and any other value land here and get the play text with the green style.
            default:
                s = playText;
                ViewUtils.applyGreenButtonStyle(titleView);
                break;
        }
        // Removes the #hara# and #bold# markers in any letter case, so they show in neither the
        // title nor the content description.
        if(s != null) { s = s.replaceAll("(?i)#hara#", "").replaceAll("(?i)#bold#", ""); }

        setContentDescription(s);
        setTitleText(s);
        setEnabled(enabled);

        // Waiting dims the title to white at an alpha of 50 out of 255 and drops its shadow by
        // using a radius of 0.
        if(state == GameState.WAIT_STATE)
        {
            TextView title = titleView;
            title.setTextColor(Color.argb(50, 255, 255, 255));
            title.setShadowLayer(0, 0, 0, Color.DKGRAY);
        }

        refreshDrawableState();
    }

    public final void setSynchState()   { setState(GameState.SYNCH_STATE);   }
    public final void setPlayState()    { setState(GameState.PLAY_STATE);    }
    public final void setRematchState() { setState(GameState.REMATCH_STATE); }
    public final void setWaitState()    { setState(GameState.WAIT_STATE);    }

    private static final int[] STATE_WAIT    = { R.attr.state_wait };
    private static final int[] STATE_PLAY    = { R.attr.state_play };
    private static final int[] STATE_REMATCH = { R.attr.state_rematch };
    private static final int[] STATE_SYNCH   = { R.attr.state_synch };

    @Override
    public final int[] onCreateDrawableState(int extraSpace)
    {
        // Four extra slots are reserved, one for each custom state, though only one is merged at a
        // time.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 4);

        // A button whose state was never set falls back to the play state, so the switch below
        // always has a value.
        if(state == null) { setPlayState(); }

        switch(state)
        {
        case PLAY_STATE:    mergeDrawableStates(drawableState, STATE_PLAY);    break;
        case WAIT_STATE:    mergeDrawableStates(drawableState, STATE_WAIT);    break;
        case SYNCH_STATE:   mergeDrawableStates(drawableState, STATE_SYNCH);   break;
        case REMATCH_STATE: mergeDrawableStates(drawableState, STATE_REMATCH); break;
        }

        return drawableState;
    }
}
