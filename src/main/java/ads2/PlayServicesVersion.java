package ads2;

import com.google.android.gms.common.GooglePlayServicesUtil;

/** Exposes the version code of the Google Play services library. */
public final class PlayServicesVersion {
  /**
   * Read once, when the class is initialized, from the library constant.
   */
  public static final int PLAY_SERVICES_VERSION =
      GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;

  static {
    // Creates an instance as soon as the class loads.
    new PlayServicesVersion();
  }

  PlayServicesVersion() {}
}
