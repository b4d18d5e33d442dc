// Stand-in for Amazon's ad SDK async task base (an AsyncTask).
package ads2;

import android.os.AsyncTask;

public final class BillingTasks {
    public abstract static class BillingRequest<P, Q, R> extends AsyncTask<P, Q, R> {
    }
}
