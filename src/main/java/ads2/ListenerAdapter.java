/*
 * Wraps a Preferences.Listener as a ConnectionHolder.Callback by holding it in a field.
 */
package ads2;

public final class ListenerAdapter implements ConnectionHolder.Callback {

    private Preferences.Listener listener;

    public ListenerAdapter(Preferences.Listener listener) {
        this.listener = listener;
    }
}
