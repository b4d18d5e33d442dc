/*
 * Produces a fresh ScreenInfo snapshot of the default locale string and the display's pixel width
 * and height, read through the thread pool's context. Calls throw until the base class's dirty
 * flag is set, and apply does nothing.
 */
package ads2;

import android.util.DisplayMetrics;

import java.util.Locale;

public final class ScreenInfoProvider extends BaseUpdatable {
  public final ScreenInfo getScreenInfo() {
    // Throws "Not initialized" unless the dirty flag is true.
    if (!this.dirty) {
      throw new IllegalStateException("Not initialized");
    }
    ServiceContainer serviceContainer = container;
    // Throws if the container's thread pool has not been set.
    if (serviceContainer.threadPool == null) {
      throw new NullPointerException("null reference");
    }
    DisplayMetrics displayMetrics = serviceContainer.threadPool.context.getResources().getDisplayMetrics();
    ScreenInfo screenInfo = new ScreenInfo();
    screenInfo.locale = LocaleUtil.localeToString(Locale.getDefault());
    screenInfo.width = displayMetrics.widthPixels;
    screenInfo.height = displayMetrics.heightPixels;
    return screenInfo;
  }

  ScreenInfoProvider(ServiceContainer serviceContainer) {
    super(serviceContainer);
  }

  @Override
  protected final void apply() {}
}
