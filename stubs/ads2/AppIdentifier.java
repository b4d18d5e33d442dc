// Stand-in for Fabric's app identity: id, context and installer source; the app key joins installation id and app id.
package ads2;

import android.content.Context;

final class AppIdentifier {
    interface InstallerSource {
        String resolve(Context context);
    }

    String appId;
    Context appContext;
    InstallerSource installerSource = context -> CommonUtils.getUniqueSource(context);

    String createAppKey(String installationId, String appId) {
        return CommonUtils.createIdFrom(new String[] {installationId, appId});
    }
}
