/*
 * Runnable that calls onLeave on the current state of the owner's session, read when it runs
 * rather than when it is built.
 */
package unnamed;

final class DeferredPromptRunner implements Runnable {

    private PromptCallback owner;


    DeferredPromptRunner(PromptCallback owner) {
        this.owner = owner;
    }


    // Runnable

    @Override
    public final void run() {
        AudioRecorderSession.currentState(owner.session).onLeave();
    }
}
