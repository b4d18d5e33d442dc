/*
 * Contract for a speech transport: sessions start either by marker and endpoint or by raw stream
 * bytes, are begun and ended per sender, and report failures and status changes between
 * ConnectionStates. Results come back as Outcome values and through the data, done and event
 * callbacks.
 */
package unnamed;

import java.util.Vector;

public interface SpeechBridge {
    public interface DataCallback {
        void onData(Outcome result, Object sender, byte[] data, int type, int offset, Object aux);
    }

    public interface DoneCallback {
        void onDone(Outcome result, Object aux);
    }

    public interface EventCallback {
        void onEvent(Outcome result, Object sender, int type, int arg, Object aux);
    }

    public Outcome startSession(Object sender, SpeechBridge.Marker marker, byte[] streamId, int offset,  
        ConnectionState factory, String endpoint);

    public Outcome startSessionBytes(Object sender, byte[] streamId, int offset, ConnectionState factory, 
        ConnectionState.Result result);

    public void endSession(Object sender);

    public void reportFailure(String endpoint, int errorCode, Vector connectionListeners, 
        ConnectionState from, ConnectionState to);

    public void reportStatus(String responseId, int connectionState, ConnectionState from, ConnectionState to);

    public void beginSession(Object sender);

    /**
     * The private constructor leaves INSTANCE as the only Marker.
     */
    public static final class Marker {
        public static final Marker INSTANCE = new Marker();

        private Marker() {
        }
    }

    /**
     * Outcome has exactly three instances, so results are compared by reference.
     */
    public final static class Outcome {
        public static final Outcome SUCCESS = new Outcome();
        public static final Outcome FAILURE = new Outcome();
        public static final Outcome CANCELLED = new Outcome();

        private Outcome()
        {
        }
    }
}
