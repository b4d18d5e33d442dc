/*
 * When verbose logging is enabled for the "Ads" tag, reads the logging setting from the analytics
 * tracker, then notifies the request listener; the callback holder is only stored here.
 */
package ads2;

import android.util.Log;

final class AdsLogCallback implements Callback {

    private RequestInfo.CallbackHolder callbackHolder;
    private RequestInfo.Listener listener;

    AdsLogCallback(RequestInfo.CallbackHolder holder, RequestInfo.Listener requestListener) {
        callbackHolder = holder;

        this.listener = requestListener;
    }

    @Override
    public final void onComplete() {
        if (Log.isLoggable("Ads", 2)) {
            BoolSettingKey loggingKey = AdSettingKeys.LOGGING;
            ServiceLocator.getAnalyticsTracker().getSetting(loggingKey);
        }

        this.listener.notifyListener();
    }

}
