package ads2;

import android.os.AsyncTask;

class AsyncTaskRunner {

	/**
	 * Runs on the thread pool so tasks run in parallel rather than one after another.
	 */
	static <Params, Progress, Result> void executeParallel(
			AsyncTask<Params, Progress, Result> task, Params... params) {
	    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
	
}
