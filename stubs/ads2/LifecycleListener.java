// Stand-in for Play services' lifecycle callback base (PlaybackCallbacks called it Listener, a name an ads2 interface holds): empty callbacks.
package ads2;

public abstract class LifecycleListener {
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onFinish(int code) {
    }
}
