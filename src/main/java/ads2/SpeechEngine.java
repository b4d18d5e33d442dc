/*
 * Wraps an Engine in a SpeechEngine, keeping one wrapper per engine by caching it in the engine's
 * speechEngine field.
 */
package ads2;

import android.content.Context;

public final class SpeechEngine extends SpeechEngineBase {
    public final Engine engine;
    private final Context context;

    public static SpeechEngine create(final Context context, final String s, final String s2, final String s3, final int n, final boolean b, final byte[] array, final EngineType engineType) {
        final Engine baseEngine = Engine.create(context, s, s2, s3, n, b, array, engineType);
        if (baseEngine != null) {
            SpeechEngine speechEngine;
            // The check and the store happen under the engine lock, so callers holding that lock
            // share one cached wrapper instead of each building their own; a failed Engine.create
            // returns null.
            synchronized (Engine.getLock()) {
                speechEngine = (SpeechEngine) baseEngine.speechEngine;
                if (speechEngine == null) {
                    speechEngine = new SpeechEngine(baseEngine, context);
                    baseEngine.speechEngine = speechEngine;
                }
            }
            return speechEngine;
        }
        return null;
    }

    private SpeechEngine(final Engine engine, final Context context) {
        this.engine = engine;
        this.context = context;
    }

    /**
     * Engine kinds with the integer codes 0 and 1.
     */
    public enum EngineType
    {
        NVC(0),
        DRAGON_NLU(1);

        public int code;

        private EngineType(final int code) {
            this.code = code;
        }
    }
}
