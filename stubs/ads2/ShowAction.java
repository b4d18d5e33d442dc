// Stand-in for an ad SDK's show action of a presenter: a hook.
package ads2;

final class ShowAction implements Runnable {
    final BasePresenter owner;

    ShowAction(BasePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
