/*
 * Adapts the platform's window insets callback to a ConnectionState delegate. Incoming insets are
 * wrapped in WindowInsetsCompat and the delegate's result is unwrapped.
 */
package ads2;

import android.view.View;
import android.view.WindowInsets;

final class WindowInsetsDelegate implements View.OnApplyWindowInsetsListener {
	final ConnectionState delegate;

	@Override
	public final WindowInsets onApplyWindowInsets(View paramView,
			WindowInsets paramWindowInsets) {
		WindowInsetsCompat localWindowInsetsCompat1 = new WindowInsetsCompat(
				paramWindowInsets);
		// The cast requires apply to return a WindowInsetsCompat; any other type throws
		// ClassCastException.
		WindowInsetsCompat localWindowInsetsCompat2 = (WindowInsetsCompat) delegate
				.apply(paramView, localWindowInsetsCompat1);
		return localWindowInsetsCompat2.toWindowInsets();
	}

	WindowInsetsDelegate(ConnectionState connectionState) {
		this.delegate = connectionState;
	}
}
