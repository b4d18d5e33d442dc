package ads2;

final class ToggleListener implements PopupManager.PopupListener {
    private PopupCallback owner;
    ToggleListener(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}

    @Override
    public final void onToggle(boolean flag) {
        PopupCallback.setAdsEnabled(owner, flag);
    }
}
