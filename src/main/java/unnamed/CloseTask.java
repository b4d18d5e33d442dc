/*
 * Closes an AudioRecorderSession: releases its handle, registers the owner with the context, then
 * stops any pending resume request.
 */
package unnamed;

final class CloseTask extends AbstractRecorderState {
    @Override
    public final void onRun() {
        if (this.owner.handle != null) {
            try {
                this.owner.handle.release();
            } catch (ReleaseException ignored) {
            }
            // Cleared even when release fails, so a second run skips the release.
            this.owner.handle = null;
        }
        getContext().register(this.owner);
        if (this.owner.resumeRequest != null) {
            this.owner.resumeRequest.stop();
        }
    }

    public CloseTask(AudioRecorderSession audioRecorderSession) {
        super(audioRecorderSession);
    }
}
