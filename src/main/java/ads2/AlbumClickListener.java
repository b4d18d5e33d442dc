/*
 * A dialog button handler that opens an image picker from the given activity, whichever button was
 * pressed.
 */
package ads2;

import android.content.DialogInterface;
import android.content.Intent;

import se.brisatra.quizkampen.act.tv.QkTvWebViewActivity;

/**
 * Lets the user pick a picture from the album; the result comes back with request code 303.
 */
public final class AlbumClickListener implements DialogInterface.OnClickListener {
	private QkTvWebViewActivity activity;

	public AlbumClickListener(QkTvWebViewActivity act) {
		this.activity = act;
	}

	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		Intent pickIntent = new Intent(Intent.ACTION_PICK);
		pickIntent.setType("image/*");
		// The activity's result handler must match 303 to receive the chosen picture.
		activity.startActivityForResult(pickIntent, 303);
	}
}
