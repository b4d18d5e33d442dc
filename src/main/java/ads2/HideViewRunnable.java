package ads2;

import android.view.View;
import android.widget.ImageView;

final class HideViewRunnable implements Runnable {
    private PopupCallback owner;
    private ImageView view;
    HideViewRunnable(PopupCallback callback, ImageView v) {
        owner = callback;
        view = v;
    }
    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
