// Stand-in for the Android support library's DialogFragment: a fragment that shows the Dialog from onCreateDialog.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener {
    private boolean showsDialog = true;

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void setShowsDialog(boolean showsDialog) {
        this.showsDialog = showsDialog;
    }

    /** Adds the fragment under the tag and shows its dialog, whose cancel comes to onCancel. */
    public void show(FragmentManager manager, String tag) {
        manager.add(this, tag);
        // The dialog is made and shown at once here; the support library creates it later, in the
        // fragment's lifecycle.
        Dialog dialog = onCreateDialog(null);
        if (showsDialog && dialog != null) {
            dialog.setOnCancelListener(this);
            dialog.show();
        }
    }
}
