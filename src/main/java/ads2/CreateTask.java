/*
 * Builds the task's transaction runner with createSynthesis, from the engine session, name and
 * list, and stores it in result.
 */
package ads2;

final class CreateTask implements Runnable {
    private BaseSynthesisTask task;

    CreateTask(BaseSynthesisTask _task) {
        task = _task;
    }

    @Override
    public final void run() {
        task.result = task.createSynthesis(task.context.session, task.name, task.list);
    }
}
