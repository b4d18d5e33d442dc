package ads2;

import android.support.v7.internal.widget.SpinnerCompat;
import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the drop-downs selected item and dismisses the popup
 * 
 */
public class SpinnerItemClickListener implements AdapterView.OnItemClickListener
{
  final SpinnerCompat.If dropdown;
  final SpinnerCompat spinner;

  /**
   * Constructs the wrapper
   *
   * @param dropdownListener reference to the drop-down popup
   * @param spinner the spinner owning the popup
   */
  public SpinnerItemClickListener(SpinnerCompat.If dropdownListener, SpinnerCompat spinner)
  {
    this.dropdown = dropdownListener;
    this.spinner = spinner;
  }

  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    // The selection is applied before the click callback.
    this.dropdown.this$0.setSelection(position);
    // The callback runs only when this$0.ᐧ is non-null. Its id comes from
    // SpinnerCompat.If.ˊ(dropdown) at the clicked position.
    if (this.dropdown.this$0.ᐧ != null)
    {
      this.dropdown.this$0.ˊ(v,
                                                        position,
                                                        SpinnerCompat.If.ˊ(this.dropdown).getItemId(position));
    }
    // Reached on every click, whether or not the callback ran.
    this.dropdown.ˊ();
  }
}
