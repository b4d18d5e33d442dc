/*
 * Builds and shows the alert that ends a match. The constructor picks a message from the match
 * result and formats it with result.settings.name. It appends the signed rating change and
 * possibly a one-time review request, then chooses buttons by review state, premium status and
 * canGoToGame. show() saves the match with timedOutFlag set, then displays the dialog unless the
 * activity is finishing.
 */
package ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import se.brisatra.quizkampen.es.lite.R;

public final class GameFinishedDialog extends AlertDialog.Builder implements GameDialogCallback {
  private GameDatabase controller;
  /**
   * Read by GameFinishedBragListener at click time; only the GameActivity constructor sets it,
   * otherwise it stays null.
   */
  GameActivity bragHandler;
  Match result;
  Player user;
  private boolean canGoToGame;
  private BaseActivity activity;
  // decided once per dialog, since asking also marks the prompt as shown
  private boolean showReviewPrompt;

  /**
   * Receives the outcome of the PremiumPromptDialog opened from the stats button; both callbacks
   * do nothing, so that prompt simply closes.
   */
  @Override public void onDismissed() {
  }

  @Override
  public void onPremiumOpened() {
  }

  public GameFinishedDialog(AppContext activity, Match result, GameDatabase controller, Player user) {
    this(activity, result, controller, user, true);
  }

  public GameFinishedDialog(BaseActivity activity, Match result, GameDatabase controller, Player user, boolean canGoToGame) {
    super(activity);

    this.controller = controller;
    this.result = result;
    this.user = user;
    this.canGoToGame = canGoToGame;
    this.activity = activity;

    setTitle(activity.getString(R.string.game_game_finished));
    // Stays empty for a GIVE_UP the opponent did not make, or a TIMED_OUT with neither flag set;
    // the message then starts with the rating line.
    String string = "";
    GameResult gameResult = result.getResult();
    switch (gameResult) {
      case WIN:
        string = activity.getString(R.string.game_you_won_vs_x);
        // Counting happens here, before shouldShowReviewPrompt runs below: with N_WINS at 4, this
        // win stores 5 and the same dialog shows the review request.
        SharedPreferences prefs = activity.getSharedPreferences("KEY_WINS_SHARED_PREFS", 0);
        if (!prefs.getBoolean("KEY_DONT_SHOW_AGAIN", false)) {
          SharedPreferences.Editor editor = prefs.edit();
          long wins = prefs.getLong("N_WINS", 0);
          editor.putLong("N_WINS", wins + 1);
          editor.commit();
        }

        break;
      case DRAW:
        string = activity.getString(R.string.game_you_tied_vs_x);
        break;
      case LOSS:
        string = activity.getString(R.string.game_you_lost_vs_x);
        break;
      case GIVE_UP:
        if (result.isGivenUpByOpponent()) {
          string = activity.getString(R.string.opponent_gave_up);
        }
        break;
      case TIMED_OUT:
        if (result.isTimedOutByYou()) {
          string = activity.getString(R.string.you_timed_out);
        } else if (result.isTimedOutByOpponent()) {
          string = activity.getString(R.string.opponent_timed_out);
        }
        break;
    }

    string = String.format(string, result.settings.name);

    // roundLimit is shown as the rating change, with a plus sign only when positive: 12 becomes
    // +12, while -5 and 0 print unchanged.
    String rating = String.valueOf(result.roundLimit);
    if (result.roundLimit > 0) {
      rating = "+" + rating;
    }
    string += "\n\n" + activity.getString(R.string.general_rating) + ": " + rating;

    showReviewPrompt = shouldShowReviewPrompt(activity);
    if (showReviewPrompt) {
      string += "\n\n" + activity.getString(R.string.misc_want_to_give_review);
    }

    setMessage(string);

    if (showReviewPrompt) {
      setPositiveButton(activity.getString(R.string.general_cancel), new GameFinishedCancelListener(
          this, activity));
      setNeutralButton(activity.getString(R.string.general_yes), new GameFinishedReviewListener(
          this, activity));
    } else {
      setPositiveButton(activity.getString(R.string.general_ok), new GameFinishedOkListener(this,
          activity));
      // Premium users get a go-to-game button only when canGoToGame is true; others get a
      // your-stats button that opens a premium prompt.
      if (Settings2.isPremiumUnlocked((Activity) activity, user)) {
        if (canGoToGame) {
          setNeutralButton(activity.getString(R.string.goto_game_dialog_button_title),
              new GameFinishedGotoListener(this, activity));
        }
      } else {

        setNeutralButton(activity.getString(R.string.game_your_stats), new GameFinishedStatsListener(
            this, activity));
      }
    }
  }

  public GameFinishedDialog(GameActivity activity, Match result, GameDatabase controller,
      Player user, GameActivity bragHandler) {
    this(activity, result, controller, user, false);
    boolean shouldRate = showReviewPrompt;
    // The brag button is skipped when the review request is shown, and also when
    // PlatformChecks.supportsBrag says no.
    if (!shouldRate) {
      String braggit = activity.getString(R.string.brag_btn);
      if (PlatformChecks.supportsBrag(activity)) {
        setNegativeButton(braggit, new GameFinishedBragListener(this, activity));
      }
    }

    this.bragHandler = bragHandler;
  }

  /**
   * Returns true at most once while these preferences persist: only when N_WINS is exactly 5 and
   * the flag is unset, and it sets KEY_DONT_SHOW_AGAIN at that moment. An exception from the
   * variant check is ignored and the preference check goes on.
   */
  private static boolean shouldShowReviewPrompt(BaseActivity activity) {
    try {
      if (AppLinks.isSecondaryVariant((Context) activity)) {
        return false;
      }
    } catch (Exception e) {
    }
    SharedPreferences prefs = activity.getSharedPreferences("KEY_WINS_SHARED_PREFS", 0);
    boolean dontShowAgain = prefs.getBoolean("KEY_DONT_SHOW_AGAIN", false);
    if (dontShowAgain) {
      return false;
    }
    long wins = prefs.getLong("N_WINS", 0);

    if (wins == 5) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("KEY_DONT_SHOW_AGAIN", true);
      editor.commit();
      return true;
    }
    return false;
  }

  @Override
  public AlertDialog show() {
    // Created first so a dialog is returned even when nothing is shown; a finishing activity, or
    // any exception while saving or showing, leaves it unshown.
    AlertDialog dlg = create();
    try {
      Context context = activity;
      if (context != null && !(((Activity) context).isFinishing())) {
        // The flag is set on the match and written through gameTable before display, so it is
        // stored even if the user never presses a button.
        result.timedOutFlag = true;
        controller.gameTable.upsert((TimestampedItem) result, controller.helper);
        dlg.show();
      }
    } catch (Exception e) {
    }
    return dlg;
  }
}
