/*
 * Runnable that calls onFinish on the listener of the PlayerCallback's owner, which must be a
 * StateListener.
 */
package unnamed;

final class StopTask implements Runnable
{
    private PlayerCallback owner;
	
    StopTask(final PlayerCallback playerCallback) {
        super();
        this.owner = playerCallback;
    }
	
    public final void run() {
        ((StateListener)this.owner.owner.listener).onFinish();
    }
}
