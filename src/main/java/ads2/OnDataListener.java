/*
 * Callback that receives a single Match.
 */
package ads2;

public interface OnDataListener {
    void onData(Match match);
}
