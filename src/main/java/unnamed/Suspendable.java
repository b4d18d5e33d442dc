/*
 * Can be attached to a chunk sink and then suspended or resumed.
 */
package unnamed;

public interface Suspendable {
    void attach(ChunkSink chunkSink);

    void resume();

    void suspend();
}
