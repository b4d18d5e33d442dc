// Stand-in for Play services analytics' thread pool: the context and an executor.
package ads2;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ThreadPool {
    final Context context;
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    ThreadPool(Context context) {
        this.context = context;
    }
}
