/*
 * Animator listener that PopupManager attaches to a popup's slide-in animation; when the slide
 * ends it reports onShown to the entry's listener.
 */
package ads2;

import com.nineoldandroids.animation.Animator;

final class HideAnimationListener2 implements Animator.AnimatorListener {
    private PopupManager.PopupEntry entry;
    private PopupManager manager;

    HideAnimationListener2(PopupManager manager, PopupManager.PopupEntry entry) {
        this.manager = manager;
        this.entry = entry;
    }

    public final void onAnimationStart(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        // The null check is needed because an entry may be created without a listener, and a
        // finishing hide sets the callback to null.
        if(this.entry.callback != null) {
            this.entry.callback.onShown();
        }

    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }
}
