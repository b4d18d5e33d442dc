// Stand-in for the speech SDK's engine: holds the engine core and the server session its recognizers and speakers share.
package ads2;

import android.content.Context;

import unnamed.AppContext;
import unnamed.SessionConfig;
import unnamed.SessionOwner;

public final class Engine {
    private static final Object lock = new Object();
    public static final Object initLock = new Object();
    /** The sample rate the engine records and plays at. */
    private static final int SAMPLE_RATE = 16000;

    public boolean initialized;
    public Object speechEngine;
    public final SessionOwner session;
    public final SessionConfig info;

    private Engine(SessionOwner session) {
        this.session = session;
        this.info = session.id;
        this.initialized = true;
    }

    /** A new engine for the given server and credentials; null when the app id, server or key is missing. */
    static Engine create(Context context, String appId, String server, String name, int port, boolean ssl, byte[] appKey, SpeechEngine.EngineType type) {
        if (context == null || appId == null || appId.length() == 0 || server == null || server.length() == 0 || appKey == null) {
            return null;
        }
        return new Engine(new SessionOwner(new AppContext(), new SessionConfig(name, SAMPLE_RATE)));
    }

    static Object getLock() {
        return lock;
    }

    static void onNotInitialized() {
        throw new IllegalStateException("The speech engine is not initialized");
    }

    static void checkArgument(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
