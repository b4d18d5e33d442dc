/*
 * Callback that receives a selected integer index.
 */
package ads2;

public interface OnIndexSelectedListener {
    void onIndexSelected(int i);
}
