package ads2;

/**
 * 0 is View.VISIBLE.
 */
final class ShowRunnable implements Runnable {
    private VideoAdPresenter.Slot view;

    ShowRunnable(VideoAdPresenter.Slot slot) {
        view = slot;
    }

    public final void run() {
        view.setVisibility(0);
    }
}
