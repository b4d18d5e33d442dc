/*
 * Gives its RemoteCreator superclass a fixed implementation class name and turns binders into
 * interfaces through CreatorStub's creator.
 */
package ads2;

import android.os.IBinder;
import android.os.IInterface;

@Keep
public final class MobileAdsSettingManagerCreator extends RemoteCreator {
    @Override
    protected final IInterface createInterface(IBinder iBinder) {
        // Conversion of the binder is delegated entirely to CreatorStub.creator.
        return CreatorStub.creator.asInterface(iBinder);
    }

    public MobileAdsSettingManagerCreator() {
        super("com.google.android.gms.ads.MobileAdsSettingManagerCreatorImpl");
    }
}
