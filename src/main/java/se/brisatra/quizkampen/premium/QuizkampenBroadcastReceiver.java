/*
 * Names, as a plain string, the service the base push receiver hands messages to; renaming
 * GCMIntentService means changing this string, and the compiler will not catch it.
 */
package se.brisatra.quizkampen.premium;

import android.content.Context;

import ads2.GcmBaseReceiver;

public class QuizkampenBroadcastReceiver extends GcmBaseReceiver 
{
	@Override
	protected final String getServiceClassName(final Context context)
	{
		return "se.brisatra.quizkampen.premium.GCMIntentService";
	}
}
