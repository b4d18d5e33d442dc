// Stand-in for Play services' pending result callback, finished once with a result code.
package ads2;

interface PendingCallback {
    void finish(int result);
}
