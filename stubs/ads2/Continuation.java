// Stand-in for Play services' task continuation.
package ads2;

interface Continuation {
    Object then(Task task) throws Exception;
}
