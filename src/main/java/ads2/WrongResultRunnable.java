package ads2;

final class WrongResultRunnable implements Runnable {
    private PopupCallback owner;
    WrongResultRunnable(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void run() {
        owner.progressBar.setWrongResult();
    }
}
