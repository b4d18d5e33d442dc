/*
 * Public synthesis handle built on BaseSynthesisTask. The constructor stores the result listener
 * under the lock and posts the CreateTask to the main thread at once, with the engine info's name
 * as text. createSynthesis returns a SynthesisTaskImpl, whose results and errors reach that
 * listener.
 */
package ads2;

import android.os.Handler;

import java.util.ArrayList;

import unnamed.SessionOwner;

public final class VoiceSynthesisTask extends BaseSynthesisTask<ConnectionHolder.Result> implements RecognitionHandle {

    RecognitionHandle.ResultListener callback;

    boolean started;

    public VoiceSynthesisTask(Engine holder, RecognitionHandle.ResultListener listener, Handler handler) {
        super(holder, holder.info.name, handler);

        synchronized (lock) {
            callback = listener;
        }

        started = false;
        if (null != startTask) {
            MainThread.post(startTask);
            startTask = null;
        }
    }

    @Override
    protected final TransactionRunner createSynthesis(SessionOwner owner, String text, ArrayList list) {
        return new SynthesisTaskImpl(this, owner, text, list);
    }

    @Override
    public final void cancel() {
        // Only when started is true is cancel passed to the base, which posts StartTask.
        if (!started) {
            return;
        }

        super.cancel();
    }
}
