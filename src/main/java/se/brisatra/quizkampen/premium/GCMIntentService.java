/*
 * Handles push messages. After registration it stores the registration id for the logged-in user.
 * Each message may post a notification, vibrate and play a sound, depending on the user's
 * settings. Whatever those settings are, the message's "g" extra then picks what to refresh: the
 * whole game table when the extra is missing or 0, or one game when it is positive. A broadcast
 * follows either refresh. Every notification uses id 0, which cancelNotification removes.
 */
package se.brisatra.quizkampen.premium;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import ads2.GcmBaseService;
import ads2.HttpClientManager;
import ads2.LicenseActivity;
import ads2.Settings2;
import ads2.SoundPlayer;
import ads2.ViewUtils;

import se.brisatra.quizkampen.act.login.MainActivity;
import se.brisatra.quizkampen.es.lite.R;

public class GCMIntentService extends GcmBaseService
{
	@Override
	protected final String[] getSenderIds(final Context context)
	{
		return new String[]{HttpClientManager.getInstance(context).baseUrl};
	}
	
	@Override
	protected final void onRegistered(final Context context, final String registrationId) 
	{
		final long userId = Settings2.getLoggedInUserId(this);
		
		// With no logged-in user (id 0 or less), the registration is dropped and nothing is saved
		// or marked.
		if (userId > 0) {
			Settings2.saveRegistrationId(context, userId, registrationId);
			Settings2.markPushRegistered(context, userId);
		}
	}
	
	@Override
	protected final void onMessage(final Context context, final Intent intent) 
	{
		final Bundle bundle = intent.getExtras();
		final String gcmGameId = bundle != null ? bundle.getString("g") : null;
		// A missing bundle or "g" extra becomes 0, which later means refreshing the whole game
		// table.
		final long gameId = Long.valueOf(gcmGameId != null ? gcmGameId : "0");
		final boolean isNoticationsOn = Settings2.isNotificationsEnabled(context);
		
		if (isNoticationsOn) 
		{
			if(bundle != null)
			{
				final String message = bundle.getString("message_text");
				final long when = System.currentTimeMillis();
				final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				final String title = Settings2.getAppName(context);
				final Intent notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				
				builder.setLargeIcon(ViewUtils.decodeBitmap(context, R.drawable.icon, null));
				// API 21 and later use a separate small icon resource.
				builder.setSmallIcon(android.os.Build.VERSION.SDK_INT >= 21 ? R.drawable.notification_icon_new : R.drawable.notification_icon);
				builder.setWhen(when);
				builder.setContentText(message);
				builder.setContentTitle(title);
				builder.setContentIntent(pendingIntent);
				builder.setTicker(message);
				
				Notification notification = builder.build();
				// Auto-cancel removes the notification once tapped. The fixed id 0 makes a newer
				// message replace the older one rather than stack.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notificationManager.notify(0, notification);
			}
			
				// Vibration and sound need notifications on, but run even when the bundle was
				// null. Vibration lasts 250 ms in normal or vibrate ringer mode; the sound plays
				// only in normal mode.
				if (Settings2.isVibrateEnabled(context)) {
					final Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
					final AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
					if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
						v.vibrate(250);
				}
				if (Settings2.isSoundEnabled(context)) {
					SoundPlayer soundPlayer = SoundPlayer.getInstance(context);
					final AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
					if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
						soundPlayer.play(context, 5);
				}
		}		
		// This runs even with notifications off; a negative id refreshes nothing.
		if (gameId == 0) {
			Settings2.markGameTableStale(context);
			sendBroadcast(new Intent("se.brisatra.quizkampen.REFRESH_GAMETABLE"));
		}
		else if(gameId > 0){
			Settings2.refreshGames(context, gameId);
			sendBroadcast(new Intent("se.brisatra.quizkampen.REFRESH_GAMES"));
		}
	}
	
	@Override
	protected final boolean onRecoverableError(final Context context, final String errorId) {
		return super.onRecoverableError(context, errorId);
	}
	
	/**
	 * Cancels the notification posted by this service.
	 */
	public static void cancelNotification(final LicenseActivity activity) {
		// Only id 0 is removed, the single id onMessage posts with.
		final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(0);
	}
}
