/*
 * Once a user is loaded, passes that user to TvActivity.returnTvToken together with the stored TV
 * activity.
 */
package ads2;

import se.brisatra.quizkampen.act.tv.TvActivity;

public final class TvUserSelectListener implements UserCallback {
	private TvActivity activity;

	public TvUserSelectListener(TvActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUserLoaded(Player user) {
		TvActivity.returnTvToken(this.activity, user);
	}
}
