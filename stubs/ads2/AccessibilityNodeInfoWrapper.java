// Stand-in for the support library's AccessibilityNodeInfoCompat: wraps the framework node info object.
package ads2;

public class AccessibilityNodeInfoWrapper {
    private final Object info;

    public AccessibilityNodeInfoWrapper(Object info) {
        this.info = info;
    }

    public Object getNodeInfo() {
        return info;
    }
}
