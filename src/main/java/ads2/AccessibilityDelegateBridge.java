/*
 * Adapts the untyped delegate-listener callbacks to an AccessibilityHelper: each override forwards
 * its arguments to the helper and returns the helper's result where there is one. Only two calls
 * convert types. Node-info objects are wrapped on the way in, and the helper's node provider is
 * unwrapped to a plain object on the way out, so the helper only deals with the typed wrappers.
 */
package ads2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class AccessibilityDelegateBridge implements AccessibilityDelegateImpl.AccessibilityDelegateListener {
  final AccessibilityHelper.AccessibilityListener wrappedListener;

  final AccessibilityHelper compat;

  AccessibilityDelegateBridge(AccessibilityHelper.AccessibilityListener wrappedListener, AccessibilityHelper compat) {
    this.wrappedListener = wrappedListener;
    this.compat = compat;
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
    return compat.dispatchPopulateAccessibilityEvent(view, event);
  }

  @Override
  public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
    compat.onInitializeAccessibilityEvent(view, event);
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View view, Object infoObj) {
    // The listener interface hands over node info as a bare Object, so it is wrapped here before
    // the helper sees it.
    compat.onInitializeAccessibilityNodeInfo(view, new AccessibilityNodeInfoWrapper(infoObj));
  }

  @Override
  public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
    compat.onPopulateAccessibilityEvent(view, event);
  }

  @Override
  public boolean onRequestSendAccessibilityEvent(ViewGroup view, View child, AccessibilityEvent event) {
    return compat.onRequestSendAccessibilityEvent(view, child, event);
  }

  @Override
  public void sendAccessibilityEvent(View view, int eventType) {
    compat.sendAccessibilityEvent(view, eventType);
  }

  @Override
  public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
    compat.sendAccessibilityEventUnchecked(view, event);
  }

  @Override
  public Object getAccessibilityNodeProvider(View view) {
    AccessibilityNodeProvider provider =  compat.getAccessibilityNodeProvider(view);
    // Returns the provider's underlying object, or null when the helper supplies no provider,
    // because the interface returns Object rather than the typed provider.
    return provider != null ? provider.getBrowserObject() : null;
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle args) {
    return compat.performAccessibilityAction(host, action, args);
  }
}
