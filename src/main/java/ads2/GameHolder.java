/*
 * Holds one public reference to a give-up click listener.
 */
package ads2;

public final class GameHolder {

    public GiveUpClickListener listener;

    public GameHolder(GiveUpClickListener listener) {
        this.listener = listener;
    }
}
