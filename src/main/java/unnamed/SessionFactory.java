/*
 * Factory contract that produces a SessionResult on each create call.
 */
package unnamed;

public interface SessionFactory {

    SessionResult create();
}
