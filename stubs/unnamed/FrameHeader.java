// Stand-in for the speech SDK's frame header fields, with its debug switches (on only when the Android log asks for debug and trace output).
package unnamed;

import android.util.Log;

final class FrameHeader {
    static final DebugFlags debugFlags = new DebugFlags();

    final byte type;
    final byte flags;
    final short id;
    final int length;

    FrameHeader(byte type, byte flags, short id, int length) {
        this.type = type;
        this.flags = flags;
        this.id = id;
        this.length = length;
    }

    static final class DebugFlags {
        boolean check() {
            return Log.isLoggable("FrameHeader", Log.DEBUG);
        }

        boolean verify() {
            return Log.isLoggable("FrameHeader", Log.VERBOSE);
        }
    }
}
