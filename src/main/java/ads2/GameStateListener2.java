package ads2;

final class GameStateListener2 implements BillingManager.ProgressListener {
    private PopupCallback owner;
    GameStateListener2(PopupCallback callback) {
        owner = callback;
    }
    /**
     * The timer pauses while a billing operation is in progress.
     */
    @Override
    public final void showProgress() {
        owner.timerView.paused = true;
    }
    @Override
    public final void hideProgress() {
        TimeBarView tv = owner.timerView;
        tv.penaltyMs = tv.elapsedMs;
        tv.frozen = true;
        tv.pausedMs = 0;
        tv.paused = false;
        PopupCallback.onTimerReset(owner);
        if (owner.pendingRetry) {
            owner.timerView.resume();
            PopupCallback.resumeAfterReset(owner);
        }
        owner.timerPanelBar.dismiss();
    }
    @Override
    public final void hideProgressAfterError() {
        owner.timerView.paused = false;
    }
    @Override
    public final void hideProgressAfterClear() {
        owner.timerView.paused = false;
    }
}
