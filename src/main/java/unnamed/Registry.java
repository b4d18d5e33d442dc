/*
 * Accepts Startable objects for registration, optionally with a code, text and detail.
 */
package unnamed;

public interface Registry {
    void register(Startable startable);

    void registerWith(Startable startable, int code, String text, String detail);
}
