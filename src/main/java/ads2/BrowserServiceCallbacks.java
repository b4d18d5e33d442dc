/*
 * Bridges the remote-service callback interface to an AccessibilityNodeProvider. Each call is
 * forwarded to the provider, and wrapper results are unwrapped to their raw node info objects
 * before they are returned.
 */
package ads2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class BrowserServiceCallbacks implements RemoteServiceFactory.RemoteService {
    final AccessibilityNodeProvider provider;
    final AccessibilityNodeProvider.Api16Impl api16Impl;

    BrowserServiceCallbacks(AccessibilityNodeProvider.Api16Impl api16Impl, AccessibilityNodeProvider provider) {
        this.api16Impl = api16Impl;
        this.provider = provider;
    }

    @Override
    public Object getItem(int virtualViewId) {
        AccessibilityNodeInfoWrapper item = this.provider.getItem(virtualViewId);
        // A missing item is passed on as null rather than unwrapped.
        return item == null ? null : item.getNodeInfo();
    }

    @Override
    public List<Object> getItems(String query, int virtualViewId) {
        List<AccessibilityNodeInfoWrapper> items = this.provider.getItems(query, virtualViewId);
        List<Object> result = new ArrayList<Object>();
        // Builds a new list in the same order, with one node info per wrapper; an empty provider
        // list gives an empty result.
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i).getNodeInfo());
        }
        return result;
    }

    @Override
    public boolean dispatchCall(int virtualViewId, int action, Bundle arguments) {
        return this.provider.dispatchCall(virtualViewId, action, arguments);
    }
}
