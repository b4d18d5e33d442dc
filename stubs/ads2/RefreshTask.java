// Stand-in for the tag manager's container refresh task: no server is asked, so it does nothing.
package ads2;

final class RefreshTask implements Runnable {
    final Object owner;

    RefreshTask(Object owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
