/*
 * Fades the layout's overlay to zero alpha over 500 ms with a HideAnimationListener3 attached. It
 * does nothing if the layout is already hidden when run.
 */
package ads2;

final class FadeOutRunnable implements Runnable {
    final VideoAdLayout host;
    private long duration;

    FadeOutRunnable(VideoAdLayout videoAdLayout) {
        host = videoAdLayout;
        duration = 500;
    }

    public final void run() {
        if (!host.hidden) {
            host.overlay.animate().alpha(0.0f).setDuration(duration).setListener(new HideAnimationListener3(this)).start();
        }
    }
}
