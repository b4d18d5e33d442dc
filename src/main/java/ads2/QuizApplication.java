/*
 * At process start, turns on Crashlytics crash reporting, then builds an AdjustConfig and installs
 * a DomainFilter in the ParcelConverter result, unless one is already there.
 */
package ads2;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import se.brisatra.quizkampen.es.lite.R;
import unnamed.ParcelConverter;

public class QuizApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Logger3.init(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
        final Context context = getApplicationContext();
        String adjustId = context.getString(R.string.android_setting_adjust_id);
        // An empty adjust id selects the sandbox environment; any non-empty id selects production.
        String environment = adjustId.isEmpty() ? "sandbox" : "production";
        AdjustConfig adjustConfig = new AdjustConfig(this, adjustId, environment);
        ConverterResult logger = ParcelConverter.get();
        // If a filter is already installed, it only warns and keeps that filter, so appToken and
        // secret are not copied again.
        if (logger.domainFilter != null) {
            ConfigLogger.warn();
            return;
        }
        adjustConfig.appToken = logger.appToken;
        adjustConfig.secret = logger.secret;
        logger.domainFilter = DomainFilter.create(adjustConfig);
    }
}
