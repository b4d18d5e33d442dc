/*
 * Forwards session events to a RecognitionRunner. It acts only when the reporting Startable is the
 * runner's current transaction, so events from other or stopped transactions are dropped.
 */
package ads2;

import unnamed.SessionListener;
import unnamed.Startable;

public final class RecognitionRunnerListener implements SessionListener {
    private RecognitionRunner runner;

    @Override
    public final void onAttach(final Startable startable) {
        if (this.runner.transaction == startable) {
            this.runner.onRecordingBegin();
        }
    }

    @Override
    public final void onDetach(final Startable startable) {
        if (this.runner.transaction == startable) {
            this.runner.onRecordingDone();
        }
    }

    @Override
    public final void register(final Startable startable) {
        // Clearing transaction makes any later event from this transaction fail the identity
        // check.
        if (this.runner.transaction == startable) {
            this.runner.transaction = null;
        }
    }

    @Override
    public final void onError(final Startable startable) {
        if (this.runner.transaction == startable) {
            this.runner.onSuccess(this.runner.parser.getResult());
        }
    }

    /**
     * A failure report is turned into a RecognitionError built from its code, message and detail.
     */
    @Override
    public final void registerWith(final Startable startable, final int n, final String s, final String s2) {
        if (this.runner.transaction == startable) {
            this.runner.onFailure(new RecognitionError(n, s, s2));
        }
    }

    RecognitionRunnerListener(final RecognitionRunner runner) {
        this.runner = runner;
    }
}
