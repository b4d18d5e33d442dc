/*
 * Registered as a shadow, it replaces getHolder on every VideoView with one fake holder per view,
 * and that holder returns the same Surface on every call.
 */
package ads2;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Robolectric's video view holds no Surface, where a device's always has one; the ad SDK releases
 * it when an ad space leaves the window.
 */
@Implements(VideoView.class)
public class VideoViewWithSurface extends ShadowVideoView {

    /**
     * A real Surface built over a SurfaceTexture, so it exists without a display.
     */
    private final Surface surface = new Surface(new SurfaceTexture(0));

    private final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
