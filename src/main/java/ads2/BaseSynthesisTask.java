/*
 * Base for handler-bound synthesis tasks that hold an engine, a name and a list. The constructor
 * prepares a CreateTask, which fills result through createSynthesis. cancel checks engine
 * initialization and posts a StartTask that runs result.execute() on the main thread.
 */
package ads2;

import android.os.Handler;

import java.util.ArrayList;

import unnamed.HandlerBase;
import unnamed.SessionOwner;

abstract class BaseSynthesisTask<ResultType> extends HandlerBase {

    final ArrayList list;

    final Engine context;

    final String name;

    TransactionRunner<ResultType> result;

    CreateTask startTask;

    BaseSynthesisTask(Engine holder, String text, Handler handler) {
        super(handler);

        name = text;
        list = new ArrayList();
        context = holder;
        startTask = new CreateTask(this);
    }

    public void cancel() {
        Engine holder = context;

        synchronized (Engine.initLock) {
            if (!holder.initialized) {
                Engine.onNotInitialized();
            }
        }

        // StartTask dereferences result, so CreateTask must have run before this posted task
        // executes.
        MainThread.post(new StartTask(this));
    }

    protected abstract TransactionRunner createSynthesis(SessionOwner owner, String text, ArrayList list);

}
