/*
 * Dialog button handler that finishes the TV activity it was built with, whichever button was
 * pressed.
 */
package ads2;

import android.content.DialogInterface;

import se.brisatra.quizkampen.act.tv.TvActivity;

public final class FinishClickListener2 implements DialogInterface.OnClickListener {
	private TvActivity activity;

	public FinishClickListener2(TvActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		this.activity.finish();
	}
}
