// Stand-in for the support library's API 19 node provider bridge: hands the framework's calls on to the compat provider.
package ads2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

final class ServiceCallbackProxy19 implements RemoteServiceFactory.RemoteService {
    final AccessibilityNodeProvider provider;

    ServiceCallbackProxy19(AccessibilityNodeProvider.Api19Impl impl, AccessibilityNodeProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object getItem(int virtualViewId) {
        AccessibilityNodeInfoWrapper item = provider.getItem(virtualViewId);
        return item == null ? null : item.getNodeInfo();
    }

    @Override
    public List<Object> getItems(String query, int virtualViewId) {
        List<Object> result = new ArrayList<>();
        List<AccessibilityNodeInfoWrapper> items = provider.getItems(query, virtualViewId);
        // A null list from the provider gives an empty list here, whereas the support library's
        // bridge returns null.
        if (items != null) {
            for (AccessibilityNodeInfoWrapper item : items) {
                result.add(item.getNodeInfo());
            }
        }
        return result;
    }

    @Override
    public boolean dispatchCall(int virtualViewId, int action, Bundle arguments) {
        return provider.dispatchCall(virtualViewId, action, arguments);
    }
}
