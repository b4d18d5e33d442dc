// Stand-in for the support library's OnApplyWindowInsetsListener (compat form).
package ads2;

import android.view.View;

interface ConnectionState {
    Object apply(View view, WindowInsetsCompat insets);
}
