package ads2;

final class RefreshListener2 implements DismissCallback2 {
    private PopupCallback owner;
    RefreshListener2(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void onDismissed() {
        owner.setTimerDuration();
    }
}
