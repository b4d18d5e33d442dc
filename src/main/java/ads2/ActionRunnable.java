/*
 * A Runnable that, when run, calls onLoad on the presenter it was given.
 */
package ads2;

final class ActionRunnable implements Runnable {
    private BasePresenter owner;

    ActionRunnable(BasePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.onLoad();
    }
}
