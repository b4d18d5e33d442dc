package ads2;

import android.view.View;

/**
 * Click listener for the action button of a {@link GameButton},
 * dispatching on the button's current state.
 */
final class ActionClickListener2 implements View.OnClickListener {
  
  ActionClickListener2(GameButton button2) {
    owner = button2;
  }
  
  /** The owner button */
  private GameButton owner;
  
  @Override
  public void onClick(View v) {
    // States not listed in the switch do nothing on click.
    switch (owner.state) {
    case PLAY_STATE:
      owner.handleClick();
      break;
    case SYNCH_STATE:
      // The second and third actions go to the owner's listener, so it must be set before a click.
      owner.listener.onSecondAction();
      break;
    case REMATCH_STATE:
      owner.listener.onThirdAction();
      break;
    }
  }

}
