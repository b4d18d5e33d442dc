/*
 * Chooses once, in a static initializer, how launcher intents are built for the running API level.
 * Every call to createLauncherIntent is delegated to that choice.
 */
package ads2;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

/**
 * Builds launcher intents for a component, depending on the API level.
 */
public class LauncherIntentFactory {

  static {
    int version = Build.VERSION.SDK_INT;
    // API 15 and up, and API 11 to 14, both end in ConnectionManager.makeMainActivity, since
    // Api15Factory adds nothing; older levels build the intent by hand.
    if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      impl = new Api15Factory();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      impl = new Api11Factory();
    } else {
      impl = new DefaultFactory();
    }
  }

  interface IntentFactory {
    Intent createIntent(ComponentName component);
  }

  /**
   * Declared with no initializer, so the value set in the static block above is kept even though
   * this declaration comes later.
   */
  private static IntentFactory impl;

  public static Intent createLauncherIntent(ComponentName component) {
    return impl.createIntent(component);
  }

  static class DefaultFactory implements IntentFactory {
    @Override
    public Intent createIntent(ComponentName component) {
      // ACTION_MAIN with CATEGORY_LAUNCHER and an explicit component, the same shape a home screen
      // uses to start an app.
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.setComponent(component);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      return intent;
    }
  }

  static class Api11Factory extends DefaultFactory {
    @Override
    public Intent createIntent(ComponentName component) {
      return ConnectionManager.makeMainActivity(component);
    }
  }

  static class Api15Factory extends Api11Factory {
  }
}
