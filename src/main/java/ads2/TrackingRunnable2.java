package ads2;

final class TrackingRunnable2 implements Runnable {
    private PopupCallback owner;
    TrackingRunnable2(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void run() {
        Tracker.Events.track(owner.getContext(), 251113);
        PopupCallback.hideArrow(owner.arrowView);
        PopupCallback.resetTimer(owner);
    }
}
