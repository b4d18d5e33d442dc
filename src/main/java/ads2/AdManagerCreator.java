/*
 * Builds banner and search ad managers, first through a remote creator and otherwise with a local
 * implementation. Both public methods call ScreenUtils.initialize() and try the remote path only
 * when DisplayMetrics2.isSupported accepts the context. An unsupported context, or a null result
 * from the remote path, leads to a new local manager built with a fresh VersionInfoParcel.
 */
package ads2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

@Keep
public final class AdManagerCreator extends CreatorBase
{

  /**
   * Any RemoteException or CreatorException becomes null, and both callers answer null by building
   * the local manager. n is passed through to the remote call: 2 for search and 1 for banner.
   */
  private AdManagerInterface createAdManager(Context context, AdSizeParcel adSize, String adUnitId, RequestOptions requestOptions, int n) {
    try {
      ObjectWrapper contextWrapper = ObjectWrapper.wrap(context);
      AdManagerCreatorInterface creator = (AdManagerCreatorInterface)getRemoteCreator(context);
      return AdManagerInterface.Stub.asInterface(creator.createAdManager(contextWrapper, adSize, adUnitId, requestOptions, 7571000, n));
    } catch (RemoteException e) {
      return null;
    } catch (CreatorException e) {
      return null;
    }
  }

  public final AdManagerInterface createSearchAdManager(Context context, AdSizeParcel adSize, String adUnitId, RequestOptions requestOptions) {
    ScreenUtils.initialize();
    AdManagerInterface adManager;
    if (DisplayMetrics2.isSupported(context)) {
      adManager = createAdManager(context, adSize, adUnitId, requestOptions, 2);
      if (adManager != null) {
        return adManager;
      }
    }

    VersionInfoParcel versionInfo = new VersionInfoParcel();
    adManager = new SearchAdManagerImpl(context, adSize, adUnitId, requestOptions, versionInfo);
    return adManager;
  }

  public final AdManagerInterface createBannerAdManager(Context context, AdSizeParcel adSize, String adUnitId, RequestOptions requestOptions) {
    ScreenUtils.initialize();
    AdManagerInterface adManager;
    if (DisplayMetrics2.isSupported(context)) {
      adManager = createAdManager(context, adSize, adUnitId, requestOptions, 1);
      if (adManager != null) {
        return adManager;
      }
    }

    Log.isLoggable("Ads", 3);

    VersionInfoParcel versionInfo = new VersionInfoParcel();
    adManager = new BannerAdManagerImpl(context, adSize, adUnitId, requestOptions, versionInfo);
    return adManager;
  }

  @Override
  protected final IInterface getInterface(IBinder remote) {
    // Converts a binder into an AdManagerCreatorInterface proxy.
    return AdManagerCreatorInterface.Stub.asInterface(remote);
  }

  public AdManagerCreator() {
    // Names the remote implementation class handed to CreatorBase.
    super("com.google.android.gms.ads.AdManagerCreatorImpl");
  }
}
