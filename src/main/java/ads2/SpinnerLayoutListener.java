package ads2;

import android.support.v7.internal.widget.SpinnerCompat;
import android.view.ViewTreeObserver;

/**
 * Ensures the drop-down popup is shown when it ought to be
 * 
 */
public class SpinnerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  final SpinnerCompat spinner;

  /**
   * Constructs the wrapper
   *
   * @param spinner the spinner whose drop-down popup is shown
   */
  public SpinnerLayoutListener(SpinnerCompat spinner)
  {
    this.spinner = spinner;
  }

  /**
   * Runs on a global layout. It shows the popup when SpinnerCompat.ˊ(spinner).ˋ() is false, then
   * unregisters itself so it acts only once.
   */
  public void onGlobalLayout()
  {
    if (!SpinnerCompat.ˊ(this.spinner).ˋ())
      {
        SpinnerCompat.ˊ(this.spinner).ˎ();
      }
      final ViewTreeObserver vto = this.spinner.getViewTreeObserver();
      if (vto != null)
      {
        vto.removeGlobalOnLayoutListener(this);
    }
  }
}
