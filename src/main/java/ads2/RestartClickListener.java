/*
 * Dialog button handler that asks TvActivity to load a TV token again for the stored activity,
 * whichever button was pressed.
 */
package ads2;

import android.content.DialogInterface;

import se.brisatra.quizkampen.act.tv.TvActivity;

public final class RestartClickListener implements DialogInterface.OnClickListener {
	private TvActivity activity;

	public RestartClickListener(TvActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		TvActivity.loadTvToken(this.activity);
	}
}
