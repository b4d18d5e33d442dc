/*
 * Forwards audio chunks to a writer sink, passing input straight through unless recorderState
 * holds stored chunks, in which case each call replays the next stored chunk. After the final
 * stored chunk it posts a FeederCompletion to the main thread.
 */
package unnamed;

public final class ChunkFeeder implements ChunkSink {
    RecorderState recorderState;
    private ChunkSink writer;

    @Override // unnamed.ChunkSink
    public final void feed(byte[] data, int offset, int length, boolean last) throws AuthException {
        if (this.recorderState.chunks == null) {
            this.writer.feed(data, offset, length, last);
        } else if (this.recorderState.chunks.iterator.hasNext()) {
            byte[] chunk = (byte[]) this.recorderState.chunks.iterator.next();
            boolean isLastChunk = true;
            if (this.recorderState.chunks.iterator.hasNext()) {
                isLastChunk = false;
            }
            this.writer.feed(chunk, 0, chunk.length, isLastChunk);
            if (isLastChunk) {
                MainThread.post(new FeederCompletion(this));
            }
        }
        // Runs after every call, whichever branch was taken.
        RecorderState.access$3600();
    }

    public ChunkFeeder() {
    }

    ChunkFeeder(RecorderState recorderState, ChunkSink chunkWriter) {
        this.recorderState = recorderState;
        this.writer = chunkWriter;
    }
}
