// Stand-in for the speech SDK's audio parameter of a query: keeps the audio the recorder feeds it, for the server.
package unnamed;

import java.io.ByteArrayOutputStream;

public final class RecorderInfo implements ChunkSink {
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private boolean ended;

    @Override
    public synchronized void feed(byte[] data, int offset, int length, boolean last) {
        if (!ended) {
            audio.write(data, offset, length);
            ended = last;
        }
    }

    synchronized int size() {
        return audio.size();
    }
}
