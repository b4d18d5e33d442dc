// Stand-in for Play services' remote mediation adapter interface: the calls a wrapped legacy adapter answers.
package ads2;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;

public final class MediationAdapterInterface {
    public abstract static class BaseMediationAdapter {
        public abstract void setTestDeviceId(AdRequestParcel request, String testDeviceId);

        public abstract boolean isInitialized();

        public abstract void requestInterstitialAdSimple(IObjectWrapper context, AdRequestParcel request, String serverParameters, AdListener listener) throws RemoteException;

        public abstract void requestNativeAd(IObjectWrapper context, AdRequestParcel request, String serverParameters, NativeAdOptions options, String extras);

        public abstract void requestBannerAdSimple(IObjectWrapper context, AdSizeParcel size, AdRequestParcel request, String serverParameters, AdListener listener) throws RemoteException;

        public abstract void showVideo() throws RemoteException;

        public abstract void getVideoController() throws RemoteException;

        public abstract void onPause();

        public abstract void destroy() throws RemoteException;

        public abstract IObjectWrapper getBannerView2() throws RemoteException;

        public abstract void requestBannerAd2(IObjectWrapper context, AdSizeParcel size, AdRequestParcel request, String serverParameters, String className, AdListener listener) throws RemoteException;

        public abstract void requestInterstitialAd2(IObjectWrapper context, AdRequestParcel request, String serverParameters, String className, AdListener listener) throws RemoteException;

        public abstract void showInterstitial2() throws RemoteException;
    }
}
