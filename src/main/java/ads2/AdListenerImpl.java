package ads2;

import android.graphics.Bitmap;
import android.view.View;

import com.amazon.device.ads.AdLayout;

final class AdListenerImpl implements ImageCallback {
    private PopupCallback owner;
    AdListenerImpl(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void openUrl(String url) {
        // Hands the ad's URL to the Amazon ad library with the owner's context; image and dismiss
        // events are ignored.
        AdLayout.if_.ˋ(url, owner.getContext());
    }
    @Override
    public final void onImageLoaded(View view, Bitmap bitmap) {}

    @Override
    public final void onDismiss() {}
}
