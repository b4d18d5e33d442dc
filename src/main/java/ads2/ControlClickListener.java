/*
 * Forwards a click on any control view to VideoAdPresenter.handleControlClick for its presenter.
 */
package ads2;

import android.view.View;

final class ControlClickListener implements View.OnClickListener {
    private VideoAdPresenter owner;

    ControlClickListener(VideoAdPresenter videoAdPresenter) {
        owner = videoAdPresenter;
    }

    public final void onClick(View view) {
        VideoAdPresenter.handleControlClick(owner);
    }
}
