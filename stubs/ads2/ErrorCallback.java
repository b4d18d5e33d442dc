// Stand-in for Play services' failure callback of a pending value.
package ads2;

interface ErrorCallback {
    void onError();
}
