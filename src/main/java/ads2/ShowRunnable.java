/*
 * Being a Runnable lets the visibility change be posted and run later, with no checks.
 */
package ads2;

import android.view.View;

/**
 * Makes the slot visible.
 */
final class ShowRunnable implements Runnable {
    private VideoAdPresenter.Slot view;

    ShowRunnable(VideoAdPresenter.Slot slot) {
        view = slot;
    }

    public final void run() {
        view.setVisibility(View.VISIBLE);
    }
}
