/*
 * Callback run after a highlight overlay has been dismissed.
 */
package ads2;

public interface DismissCallback2 {
	void onDismissed();
}
