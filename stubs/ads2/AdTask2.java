// Stand-in for Play services' ad loading task: cancelled through its flag; the thread running it, if any.
package ads2;

public class AdTask2 {
    Thread thread;
    volatile boolean cancelled;

    void cancel() {
        cancelled = true;
    }
}
