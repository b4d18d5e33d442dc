package ads2;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Creates its TransactionRunner on the main thread with CreateTask, and runs it there with
 * StartTask.
 */
abstract class BaseSynthesisTask<ResultType> extends HandlerBase {

    final ArrayList list;

    final EngineHolder context;

    final String name;

    TransactionRunner<ResultType> result;

    CreateTask startTask;

    BaseSynthesisTask(EngineHolder holder, String text, Handler handler) {
        super(handler);

        name = text;
        list = new ArrayList();
        context = holder;
        startTask = new CreateTask(this);
    }

    /**
     * Despite the name, this posts StartTask, which calls execute() on the runner. It assumes
     * CreateTask has already run.
     */
    public void cancel() {
        EngineHolder holder = context;

        synchronized (EngineHolder.lock) {
            if (!holder.initialized) {
                EngineHolder.ensureInitialized();
            }
        }

        MainThread.post(new StartTask(this));
    }

    protected abstract TransactionRunner createSynthesis(SessionOwner owner, String text, ArrayList list);

}
