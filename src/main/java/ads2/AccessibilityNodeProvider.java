/*
 * Adapts a provider of wrapped node info to an object built by a platform-specific helper, which
 * is chosen once when the class loads. On SDK 19 and above the helper wraps a
 * ServiceCallbackProxy19, and on SDK 16 to 18 it wraps BrowserServiceCallbacks. Below SDK 16 the
 * delegate is null. The callbacks call back into getItem, getItems and dispatchCall, so subclasses
 * override those methods; the defaults here return null or false.
 */
package ads2;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

public class AccessibilityNodeProvider {
    private static Impl impl;
    private final Object delegate;

    interface Impl {
        Object create(AccessibilityNodeProvider provider);
    }

    static class Api16Impl extends BaseImpl {
        @Override
        public Object create(final AccessibilityNodeProvider provider) {
            return RemoteServiceFactory.wrap(new BrowserServiceCallbacks(this, provider));
        }
    }

    static class BaseImpl implements Impl {
        @Override
        public Object create(AccessibilityNodeProvider provider) {
            return null;
        }
    }

    static class Api19Impl extends BaseImpl {
        @Override
        public Object create(AccessibilityNodeProvider provider) {
            return ServiceApi19.wrap(new ServiceCallbackProxy19(this, provider));
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            impl = new Api19Impl();
        } else if (Build.VERSION.SDK_INT >= 16) {
            impl = new Api16Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    public AccessibilityNodeProvider() {
        this.delegate = impl.create(this);
    }

    /**
     * Uses the delegate the caller supplies instead of building one, so no helper is involved.
     */
    public AccessibilityNodeProvider(Object delegate) {
        this.delegate = delegate;
    }

    public Object getBrowserObject() {
        return this.delegate;
    }

    /**
     * Default lookup by virtual view id; subclasses override it to supply real nodes.
     */
    public AccessibilityNodeInfoWrapper getItem(int virtualViewId) {
        return null;
    }

    public List<AccessibilityNodeInfoWrapper> getItems(String query, int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoWrapper getRootItem(int type) {
        return null;
    }

    public boolean dispatchCall(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
