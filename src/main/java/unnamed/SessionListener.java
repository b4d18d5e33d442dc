/*
 * Registry that is told when a Startable attaches, detaches or reports an error.
 */
package unnamed;

public interface SessionListener<T extends Object, O> extends Registry {
    void onAttach(Startable s);
    
    void onDetach(Startable s);
    
    void onError(Startable s);
}
