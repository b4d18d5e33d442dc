/*
 * Callback that receives the Country whose flag has become selected.
 */
package ads2;

public interface OnFlagSelectedListener {
	void onFlagSelected(Country flag);
}
