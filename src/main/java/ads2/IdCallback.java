/*
 * Single-method callback that hands one long id to its implementer.
 */
package ads2;

public interface IdCallback {

    void onIdReceived(long id);

}
