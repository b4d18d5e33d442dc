// Stand-in for Play services' analytics dispatch callback.
package ads2;

interface Dispatchable {
    void dispatch();
}
