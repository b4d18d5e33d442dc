// Stand-in for the support library's AccessibilityDelegateCompat: each call hands on to the framework's default delegate.
package ads2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityHelper {
    public interface AccessibilityListener {
    }

    private static final View.AccessibilityDelegate DEFAULT = new View.AccessibilityDelegate();

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return DEFAULT.dispatchPopulateAccessibilityEvent(view, event);
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        DEFAULT.onInitializeAccessibilityEvent(view, event);
    }

    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper info) {
        DEFAULT.onInitializeAccessibilityNodeInfo(view, (AccessibilityNodeInfo) info.getNodeInfo());
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        DEFAULT.onPopulateAccessibilityEvent(view, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup view, View child, AccessibilityEvent event) {
        return DEFAULT.onRequestSendAccessibilityEvent(view, child, event);
    }

    public void sendAccessibilityEvent(View view, int eventType) {
        DEFAULT.sendAccessibilityEvent(view, eventType);
    }

    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        DEFAULT.sendAccessibilityEventUnchecked(view, event);
    }

    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return null;
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return DEFAULT.performAccessibilityAction(host, action, args);
    }
}
