// Stand-in for Play services' pending result base: delivers on its looper; a failure gives the subclass's failure result.
package ads2;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

public abstract class ResultHolder<R> {
    final Looper looper;

    protected ResultHolder(Looper looper) {
        this.looper = looper;
    }

    protected abstract R createFailureResult(Status status);
}
