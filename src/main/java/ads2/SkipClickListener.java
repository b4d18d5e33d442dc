/*
 * On a skip click, it reports the click on the presenter and then finishes the ad, in that order.
 */
package ads2;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
    private VideoAdPresenter owner;

    SkipClickListener(VideoAdPresenter videoAdPresenter) {
        owner = videoAdPresenter;
    }

    public final void onClick(View view) {
        VideoAdPresenter.reportClick(owner);
        VideoAdPresenter.finishAd(owner);
    }
}
