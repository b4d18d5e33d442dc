/*
 * The constructor adds one bottom-placed step, and scheduleNextStep later shows it, highlights
 * every target and shows a close button. Callback is that button: it dismisses whatever
 * coinsTutorial the round holds at click time.
 */
package ads2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Shows once, in lifeline games, that coins buy lifelines: the coin counter and the lifeline
 * buttons are highlighted, and a button closes it.
 */
public final class CoinsTutorial extends TutorialOverlay {
    /**
     * These static sizes are shared by every instance, so changing them affects all later
     * tutorials.
     */
    public static int gridColumns = 4;
    public static int gridRows = 1;
    /**
     * A Handler made with no arguments uses the constructing thread's looper, so the delayed step
     * runs on that thread.
     */
    private final Handler handler = new Handler();
    private final View.OnClickListener finishListener;

    public CoinsTutorial(Context context, DismissCallback2 listener, Settings2 settings, Player player, Callback callback) {
        super(context, gridColumns, gridRows, listener);
        finishListener = callback;
        steps.add(new TutorialStep(context.getString(R.string.tactic_coin_popup_mess), TutorialStep.Placement.BOTTOM, 0));
    }

    /** After half a second the message and the highlights come up, with the closing button. */
    public final void scheduleNextStep() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showStep(0);
                // With an empty target list only the message and the button appear.
                for (int i = 0; i < targets.size(); i++) {
                    setTargetActive(i, true);
                }
                showButton(finishListener);
            }
        }, 500);
    }

    /** The closing button of the round's coins tutorial. */
    static final class Callback implements View.OnClickListener {
        private final QuizRoundView owner;

        Callback(QuizRoundView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // Guards against a click that comes after the round has cleared its tutorial
            // reference.
            if (owner.coinsTutorial != null) {
                owner.coinsTutorial.dismiss();
            }
        }
    }
}
