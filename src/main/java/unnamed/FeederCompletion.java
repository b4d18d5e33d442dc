/*
 * Runnable that ChunkFeeder posts after its last stored chunk; it finishes the shared recorder
 * state.
 */
package unnamed;

final class FeederCompletion implements Runnable {
    private ChunkFeeder feeder;

    FeederCompletion(ChunkFeeder chunkFeeder) {
        this.feeder = chunkFeeder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.feeder.recorderState.finish();
    }
}
