/*
 * Pause and resume contract for objects with a pausable lifetime.
 */
package ads2;

public interface Lifecycle {

    public abstract void pause();

    public abstract void resume();

}
