// Stand-in for the support library's accessibility delegate bridge interface (the framework delegate's calls).
package ads2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

final class AccessibilityDelegateImpl {
    interface AccessibilityDelegateListener {
        boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event);

        void onInitializeAccessibilityEvent(View view, AccessibilityEvent event);

        void onInitializeAccessibilityNodeInfo(View view, Object info);

        void onPopulateAccessibilityEvent(View view, AccessibilityEvent event);

        boolean onRequestSendAccessibilityEvent(ViewGroup view, View child, AccessibilityEvent event);

        void sendAccessibilityEvent(View view, int eventType);

        void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event);

        Object getAccessibilityNodeProvider(View view);

        boolean performAccessibilityAction(View host, int action, Bundle args);
    }
}
