/*
 * Chunk sink that can be resumed, stopped and also paused.
 */
package unnamed;

public interface Pausable extends ChunkSink, Startable {
    @Override // unnamed.Startable
    void stop();

    void pause();
}
