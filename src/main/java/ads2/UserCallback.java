/*
 * Callback that hands one loaded player to its implementer; login passes it on.
 */
package ads2;

public interface UserCallback {
    void onUserLoaded(Player user);
}
