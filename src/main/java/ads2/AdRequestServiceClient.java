/*
 * Client for a remote ad request service built on the AdRequestParams2 base. It supplies the
 * intent action, the interface descriptor and the conversion from an IBinder to AdRequestService.
 * It also passes the context's main looper and both listeners to the base.
 */
package ads2;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;

@Keep
public final class AdRequestServiceClient extends AdRequestParams2<AdRequestService> {
	private int clientType;

	@Override
	protected final AdRequestService toInterface(IBinder paramIBinder) {
		return AdRequestService.Stub.toInterface(paramIBinder);
	}

	public AdRequestServiceClient(Context paramContext,
			AdsCore.Listener paramListener1, AdsCore.Listener paramListener2,
			int paramInt) {
		super(paramContext, paramContext.getMainLooper(), paramListener1,
				paramListener2);
		this.clientType = paramInt;
	}

	@Override
	protected final String getServiceAction() {
		return "com.google.android.gms.ads.service.START";
	}

	@Override
	protected final String getInterfaceDescriptor() {
		return "com.google.android.gms.ads.internal.request.IAdRequestService";
	}

	/**
	 * Waits on the base class for the connected service. It throws DeadObjectException if the
	 * remote binder has died.
	 */
	public final AdRequestService getService() throws DeadObjectException {
		return super.awaitService();
	}
}
