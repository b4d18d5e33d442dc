/*
 * Something that can be resumed and stopped; Pausable extends it with pause.
 */
package unnamed;

public interface Startable {
    void resume();

    void stop();
}
