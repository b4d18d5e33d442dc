/*
 * Declares one no-argument callback, onAdClicked, for implementers.
 */
package ads2;

public interface AdClickListener {
    void onAdClicked();
}
