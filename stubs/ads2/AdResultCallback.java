// Stand-in for Play services' result callback of a pending value (MediationAdCallback called it ResultCallback, a name an ads2 interface holds).
package ads2;

interface AdResultCallback<T> {
    void onResult(T result);
}
