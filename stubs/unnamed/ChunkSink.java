// Stand-in for the speech SDK's receiver of recorded audio, chunk by chunk; the last chunk says so.
package unnamed;

public interface ChunkSink {
    void feed(byte[] data, int offset, int length, boolean last) throws AuthException;
}
