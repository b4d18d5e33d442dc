package ads2;

final class RefreshAndCloseListener implements DismissCallback2 {
    private PopupCallback owner;
    RefreshAndCloseListener(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void onDismissed() {
        owner.setTimerDuration();
        owner.refreshCounters();
    }
}
