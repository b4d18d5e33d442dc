/*
 * Runs one deferred step on the activity, chosen by the action code: 500 sets up the top panel,
 * 600 starts a round, and 700 finishes one. Any other code does nothing.
 */
package ads2;

import android.os.Build;

final class StepRunnable implements Runnable {
    private GameActivity owner;
    private int action;

    StepRunnable(GameActivity activity, int action) {
        this.owner = activity;
        this.action = action;
    }

    public final void run() {
        switch(this.action) {
            case 500:
                this.owner.setupTopPanel();
                break;
            case 600:
                // With no current round, the versus intro plays first: the action bar is hidden,
                // an interstitial is loaded, and a VersusView becomes screen 500 and the
                // activity's animator. Otherwise the top panel is set up directly.
                boolean hasCurrentRound = this.owner.game.nextRound().currentRound != null;
                if(!hasCurrentRound) {
                    GameActivity activity = this.owner;
                    // Below API 14, the action bar's show and hide animation is disabled before
                    // hiding it.
                    if(Build.VERSION.SDK_INT < 14) {
                        LicenseActivity.disableShowHideAnimation(activity.getSupportActionBar());
                    }

                    activity.getSupportActionBar().hide();
                    activity.loadInterstitial();
                    VersusView versusView;
                    (versusView = new VersusView(activity, activity.screenWidth, activity.screenHeight, activity, activity.game.nextRound(), activity.game.settings)).setId(500);
                    activity.setScreen(versusView, 500);
                    activity.animator = versusView;
                } else {
                    this.owner.setupTopPanel();
                }
                break;
            case 700:
                // Users who get ads see the premium offer; others on a Kindle Fire leave
                // fullscreen instead.
                if(Settings2.shouldShowAds(this.owner, this.owner.player)) {
                    GameActivity.showPremiumOffer(this.owner);
                } else if(GameActivity.isKindleFire()) {
                    // 1024 = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    this.owner.getWindow().clearFlags(1024);
                }

                Match match = this.owner.game;
                boolean roundOpen = false;
                // roundOpen is true only when myTurnFirst is set and the next round has no current
                // round, or has one not yet done.
                if(match.myTurnFirst) {
                    QuizGame nextRound = match.nextRound();
                    boolean notDone;
                    if(nextRound.currentRound != null) {
                        notDone = !nextRound.currentRound.isDone(false);
                    } else {
                        notDone = true;
                    }

                    if(notDone) {
                        roundOpen = true;
                    }
                }

                // When the round is not open, the turn is submitted. When it is open, the game is
                // saved and the main panel is rebuilt with true.
                if(!roundOpen) {
                    this.owner.submitTurn(true);
                } else {
                    this.owner.saveGame();
                    this.owner.setupMainPanel(true);
                }
        }

    }
}
