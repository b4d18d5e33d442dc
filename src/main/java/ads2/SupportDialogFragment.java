/*
 * Support-library DialogFragment that shows a Dialog given to withDialog and passes cancel events
 * to an optional listener. It matches AppDialogFragment but works with the support
 * FragmentManager.
 */
package ads2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public final class SupportDialogFragment extends DialogFragment {
  private Dialog cancelDialog = null;
  private DialogInterface.OnCancelListener cancelListener = null;

  public static SupportDialogFragment withDialog(
       final Dialog dialog, final DialogInterface.OnCancelListener cancelListener) {
    final SupportDialogFragment fragment = new SupportDialogFragment();
    // A null dialog throws before the fragment is returned; otherwise the dialog's own cancel and
    // dismiss listeners are cleared.
    if (dialog == null) throw new NullPointerException(String.valueOf("Cannot display null dialog"));
    dialog.setOnCancelListener(null);
    dialog.setOnDismissListener(null);
    fragment.cancelDialog = dialog;
    // Without a listener the field stays null, and onCancel then ignores the cancel.
    if (cancelListener != null) fragment.cancelListener = cancelListener;
    return fragment;
  }

  @Override
  public final void onCancel(final DialogInterface dialogInterface) {
    if (cancelListener != null) cancelListener.onCancel(dialogInterface);
  }

  @Override
  public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    // When no dialog was set, as after the no-argument constructor, dialog mode is switched off
    // and null is returned.
    if (cancelDialog == null) setShowsDialog(false);
    return cancelDialog;
  }

  @Override
  public final void show(final FragmentManager s, final String s1) {
    super.show(s, s1);
  }
}
