/*
 * Prepares the owning RecognitionSession, then restarts it when it is resumable and otherwise
 * finishes it.
 */
package unnamed;

final class ResumeTask implements Task
{
    private RecognitionSession owner;
	
    public final void run() {
        RecognitionSession.prepare(this.owner);
        if (this.owner.resumable) {
            // Returning here keeps finish from running after a restart.
            this.owner.restart(true);
            return;
        }
        RecognitionSession.finish(this.owner);
    }
	
    ResumeTask(final RecognitionSession recognitionSession) {
        super();
        this.owner = recognitionSession;
    }
}
