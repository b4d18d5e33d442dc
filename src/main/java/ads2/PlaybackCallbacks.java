/*
 * Forwards lifecycle events to an optional LifecycleDelegate and completes an optional
 * PendingCallback, with every callback synchronised on one shared lock object. Start, resume,
 * pause and stop go only to the delegate. onFinish and onDestroy finish the pending callback and
 * then clear it, so this class finishes it at most once. While a pending callback exists,
 * onDestroy finishes it with 0 instead of notifying the delegate.
 */
package ads2;

@Keep
public final class PlaybackCallbacks extends LifecycleListener {
    PendingCallback pending;
    public final Object lock;
    public LifecycleDelegate delegate;

    public PlaybackCallbacks() {
        try {
            Object lockObject;
            try {
                // The lock is a plain Object created through reflection. If that fails, the cause
                // of the reflective exception is thrown, and the outer catch passes it on
                // unchecked through rethrow.
                lockObject = Object.class.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            this.lock = lockObject;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void onStart() {
        synchronized (this.lock) {
            if (this.delegate != null) {
                this.delegate.onStart();
            }
        }
    }

    @Override
    public final void onFinish(int i) {
        synchronized (this.lock) {
            if (this.pending != null) {
                // Status 3 becomes 1 and every other status becomes 2 before being passed on.
                i = i == 3 ? 1 : 2;
                this.pending.finish(i);
                this.pending = null;
            }
        }
    }

    @Override
    public final void onResume() {
        synchronized (this.lock) {
            if (this.delegate != null) {
                this.delegate.onResume();
            }
        }
    }

    @Override
    public final void onPause() {
        synchronized (this.lock) {
            if (this.delegate != null) {
                this.delegate.onPause();
            }
        }
    }

    @Override
    public final void onStop() {
        synchronized (this.lock) {
            if (this.delegate != null) {
                this.delegate.onStop();
            }
        }
    }

    @Override
    public final void onDestroy() {
        synchronized (this.lock) {
            // Only one branch runs: with a pending callback, the delegate's onDestroy is skipped.
            if (this.pending == null) {
                if (this.delegate != null) {
                    this.delegate.onDestroy();
                }
            } else {
                this.pending.finish(0);
                this.pending = null;
            }
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked at runtime, so the original throwable
        // propagates unchanged while the compiler sees no checked exception.
        throw (T) thrown;
    }
}
