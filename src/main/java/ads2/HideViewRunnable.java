/*
 * Takes the given image view out of layout by setting it to GONE when the runnable runs.
 */
package ads2;

import android.view.View;
import android.widget.ImageView;

final class HideViewRunnable implements Runnable {
    private QuizRoundView owner;
    private ImageView view;
    HideViewRunnable(QuizRoundView callback, ImageView v) {
        owner = callback;
        view = v;
    }
    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
