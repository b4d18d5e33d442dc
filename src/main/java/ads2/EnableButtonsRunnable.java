package ads2;

final class EnableButtonsRunnable implements Runnable {
    private PopupCallback owner;
    EnableButtonsRunnable(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void run() {
        owner.setAlternativeButtonsEnabled(true);
    }
}
