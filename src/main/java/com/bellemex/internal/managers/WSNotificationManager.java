package com.bellemex.internal.managers;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * This class is responsible for notifying the ad server of events that are
 * related to ad media (video and audio) playback.
 * 
 */
public class WSNotificationManager {

	private static final String URL_PARAMETER_SID = "sid";

	private static final String URL_PARAMETER_ADID = "adId";

	private static final String URL_PARAMETER_REQID = "reqId";

	private static final String URL_PARAMETER_OPEN_UDID_REGULATED_MODE = "openUdid.sha1";

	private static final String URL_PARAMETER_OPEN_UDID = "openUdid";

	private static final String URL_PARAMETER_OPERATION = "operation";

	private static final String URL_PARAMETER_PLAY_TIME = "playTime";

	private static final String URL_PARAMETER_MEDIA_NAME = "mediaName";

	private static final String OP_VIDEO_STOPPED = "videoStopped";

	private static final String OP_VIDEO_START = "videoStart";

	private static final String OP_VIDEO_PLAYED_TO_END = "videoPlayedToEnd";

	private static final String OP_AUDIO_START = "audioStart";

	private static final String OP_AUDIO_PAUSED = "audioPaused";

	private static final String OP_AUDIO_PLAYED_TO_END = "audioPlayedToEnd";

	private static final String BASE_URL = "http://engine.adplatform.example/map/engine/adnotification";

	private HttpManager httpManager = new HttpManager();

	private String sid;

	private String uuid;

	private String reqId;

	private String adId;

	private String mediaName;

	private boolean isRegulatedModeEnabled = false;

	public WSNotificationManager() {
	}

	public WSNotificationManager(String uuid, String sid, String reqId,
			String adId, String mediaName, boolean isRegulatedModeEnabled) {
		initNotificationManager(uuid, sid, reqId, adId, mediaName,
				isRegulatedModeEnabled);
	}

	public void initNotificationManager(String uuid, String sid, String reqId,
			String adId, String mediaName, boolean isRegulatedModeEnabled) {
		this.uuid = uuid;
		this.sid = sid;
		this.reqId = reqId;
		this.adId = adId;
		this.mediaName = mediaName;
		this.isRegulatedModeEnabled = isRegulatedModeEnabled;
	}

	/**
	 * This method will notify the ad server of video starting play event.
	 */
	public void notifyVideoStarted() {
		notifyAdServer(OP_VIDEO_START);
	}

	/**
	 * This method will notify the ad server of video stopping play event.
	 * 
	 * @param playTime
	 *            - the video play time in milliseconds.
	 */
	public void notifyVideoStoped(int playTime) {
		notifyAdServer(OP_VIDEO_STOPPED, convertPlayingTimeToSeconds(playTime));
	}

	/**
	 * This method will notify the ad server of video finished playing
	 * event.
	 * 
	 * @param playTime
	 *            - the video play time in milliseconds.
	 */
	public void notifyVideoPlayedToEnd(int playTime) {
		notifyAdServer(OP_VIDEO_PLAYED_TO_END,
				convertPlayingTimeToSeconds(playTime));
	}

	/**
	 * This method will notify the ad server of audio starting play event.
	 */
	public void notifyAudioStarted() {
		notifyAdServer(OP_AUDIO_START);
	}

	/**
	 * This method will notify the ad server of audio pausing play event.
	 * 
	 * @param playTime
	 *            - the audio play time in milliseconds.
	 */
	public void notifyAudioPaused(int playTime) {
		notifyAdServer(OP_AUDIO_PAUSED, convertPlayingTimeToSeconds(playTime));
	}

	/**
	 * This method will notify the ad server of audio finished playing
	 * event.
	 * 
	 * @param playTime
	 *            - the audio play time in milliseconds.
	 */
	public void notifyAudioPlayedToEnd(int playTime) {
		notifyAdServer(OP_AUDIO_PLAYED_TO_END,
				convertPlayingTimeToSeconds(playTime));
	}

	public void notifyCustomOperationToAdServer(String operation) {
		notifyAdServer(operation);
	}

	private void notifyAdServer(String operation) {
		String url = createNotificationUrl(operation);
		sendServerRequest(url);
	}

	/**
	 * Whole seconds, truncated: 2999 ms gives 2; zero or negative times give 0.
	 */
	private int convertPlayingTimeToSeconds(int playingTime) {
		if (playingTime > 0) {
			return (playingTime / 1000);
		} else {
			return 0;
		}
	}

	/**
	 * The play time is appended after the common parameters, so it always ends the query string.
	 */
	private void notifyAdServer(String operation, int playTime) {
		StringBuilder notifyUrl = new StringBuilder(
				createNotificationUrl(operation));
		Uri.Builder uriBuilder = Uri.parse(notifyUrl.toString()).buildUpon();
		uriBuilder.appendQueryParameter(URL_PARAMETER_PLAY_TIME,
				Integer.toString(playTime));
		notifyUrl = new StringBuilder(uriBuilder.build().toString());
		sendServerRequest(notifyUrl.toString());
	}

	private void sendServerRequest(String urlToNotify) {
		// A new task per event because an AsyncTask instance can be executed only once.
		NotifyServerTask task = new NotifyServerTask();
		task.execute(urlToNotify);
	}

	/**
	 * This method will construct the notification URL which is based on the
	 * provide operation string and some additional private member that was
	 * required to hold a specific ad data.
	 * 
	 * @param clientOperation
	 *            - The user operation.
	 * @return - The String representation of the complete URL.
	 */
	private String createNotificationUrl(String clientOperation) {
		// Uri.Builder encodes each value, so ids and media names may hold reserved characters; a
		// null value is appended as an empty parameter by Uri.Builder.
		StringBuilder urlBuilder = new StringBuilder(HttpManager.adServerUrl(BASE_URL));
		Uri.Builder uriBuilder = Uri.parse(urlBuilder.toString()).buildUpon();
		// In regulated mode the id is sent under the "openUdid.sha1" name instead of "openUdid";
		// the value passed in is sent as given either way.
		String uuidParameter = isRegulatedModeEnabled ? URL_PARAMETER_OPEN_UDID_REGULATED_MODE
				: URL_PARAMETER_OPEN_UDID;
		uriBuilder.appendQueryParameter(uuidParameter, uuid);
		uriBuilder.appendQueryParameter(URL_PARAMETER_ADID, adId);
		uriBuilder.appendQueryParameter(URL_PARAMETER_REQID, reqId);
		uriBuilder.appendQueryParameter(URL_PARAMETER_SID, sid);
		uriBuilder.appendQueryParameter(URL_PARAMETER_OPERATION,
				clientOperation);
		uriBuilder.appendQueryParameter(URL_PARAMETER_MEDIA_NAME, mediaName);
		return uriBuilder.build().toString();
	}

	/**
	 * This class is created in order to perform the HTTP Get request in a
	 * background thread (not in the main thread).
	 * 
	 */
	class NotifyServerTask extends AsyncTask<String, Void, Void> {

		private NotifyServerTask() {
		}

		/**
		 * Fire and forget: the response and any error are dropped, so a failed notification is not
		 * retried.
		 */
		protected Void doInBackground(String... arg0) {
			try {
				httpManager.getResponseFromHttpRequest(arg0[0], null);
			} catch (Exception e) {
			}
			return null;
		}
	}
}
