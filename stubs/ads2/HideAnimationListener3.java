// Stand-in for the video ad SDK's fade-out listener: the faded overlay is hidden when the fade ends.
package ads2;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.view.View;

final class HideAnimationListener3 extends AnimatorListenerAdapter {
    private final FadeOutRunnable owner;

    HideAnimationListener3(FadeOutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.host.overlay.setVisibility(View.GONE);
    }
}
