/*
 * Runnable that calls onStart on the listener of the PlayerCallback's owner, which must be a
 * StateListener.
 */
package unnamed;

final class StartTask implements Runnable
{
    private PlayerCallback owner;
	
    StartTask(final PlayerCallback playerCallback) {
        super();
        this.owner = playerCallback;
    }
	
    public final void run() {
        ((StateListener)this.owner.owner.listener).onStart();
    }
}
