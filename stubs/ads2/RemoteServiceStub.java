// Stand-in for the support library's accessibility node provider wrapper: hands the framework's calls on to the wrapped provider.
package ads2;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class RemoteServiceStub extends AccessibilityNodeProvider {
    private final RemoteServiceFactory.RemoteService service;

    RemoteServiceStub(RemoteServiceFactory.RemoteService service) {
        this.service = service;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return (AccessibilityNodeInfo) service.getItem(virtualViewId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return (List<AccessibilityNodeInfo>) (List<?>) service.getItems(text, virtualViewId);
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return service.dispatchCall(virtualViewId, action, arguments);
    }
}
