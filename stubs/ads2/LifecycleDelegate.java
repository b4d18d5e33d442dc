// Stand-in for Play services' lifecycle delegate (PlaybackCallbacks called it ActivityContext, a name an ads2 class holds).
package ads2;

public interface LifecycleDelegate {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
