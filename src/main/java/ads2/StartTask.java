/*
 * Executes the task's transaction runner, which CreateTask built earlier.
 */
package ads2;

final class StartTask implements Runnable {
    private BaseSynthesisTask task;

    StartTask(BaseSynthesisTask _task) {
        task = _task;
    }

    @Override
    public final void run() {
        task.result.execute();
    }
}
