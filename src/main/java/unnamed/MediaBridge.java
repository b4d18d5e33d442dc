/*
 * Contract for a worker-backed bridge: posting requests with a result callback and notify thread,
 * scheduling and cancelling delayed tasks, and releasing it.
 */
package unnamed;

public interface MediaBridge {

    Thread getWorkerThread();
    void post(Object request, ResultCallback listener, Thread notifyThread);
    void schedule(Task action, long delay);
    boolean cancel(Task action);
    void release();


    interface ResultCallback {

        void onResult(Object obj, Object result);
    }

    /** @noinspection PublicField*/
    final class Message2 {

        public byte type;
        public Object payload;


        public Message2() {
        }

        public Message2(byte type, Object payload) {
            this.type = type;
            this.payload = payload;
        }
    }
}
