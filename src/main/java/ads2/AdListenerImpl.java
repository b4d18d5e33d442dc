package ads2;

import android.graphics.Bitmap;
import android.view.View;

import com.amazon.device.ads.AdLayout;

final class AdListenerImpl implements ImageCallback {
    private QuizRoundView owner;
    AdListenerImpl(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void onLoadFailed(String url) {
        // A failed load hands the image's URL to the image cache with the owner's context; loaded
        // and cancelled events are ignored.
        AdLayout.if_.ˋ(url, owner.getContext());
    }
    @Override
    public final void onImageLoaded(View view, Bitmap bitmap) {}

    @Override
    public final void onLoadCancelled() {}
}
