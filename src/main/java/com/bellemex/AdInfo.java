/*
 * Parses one ad server JSON response into a privately held AdRootObject and exposes its fields
 * through read-only getters that have fixed fallbacks. The constructor runs createAdInfoFromJSON,
 * which reads status and error text first and stops there when the error text is not blank.
 * Otherwise it copies the scalar fields and stamps the receive time. It then fills in animations,
 * layout, speech credentials and media content, in that order. The three nested enums map response
 * strings to constants case-insensitively and fall back to a default for unknown text. The cached
 * flag is separate mutable state that parsing never touches.
 */
package com.bellemex;

import com.bellemex.internal.entity.AdContentObject;
import com.bellemex.internal.entity.AdLayoutObject;
import com.bellemex.internal.entity.AdRootObject;
import com.bellemex.internal.entity.AudioObject;
import com.bellemex.internal.entity.SpeechKitInfo;
import com.bellemex.internal.entity.VideoObject;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo {

	/**
	 * The parser stores contentType exactly as sent and never checks it against these two values.
	 */
	public static final String CONTENT_TYPE_VIDEO = "html+video";
	public static final String CONTENT_TYPE_AUDIO = "html+audio";
	/**
	 * Fallback for a video clip's width and height when the entry omits them, and for the layout
	 * width and height getters when no layout object is present.
	 */
	public static final String SIZE_AUTO = "auto";
	/**
	 * The leading space is part of the marker, so "left fade" sets the fade flag but a bare "fade"
	 * does not.
	 */
	public static final String FADE_STRING_IN_RESPONSE = " fade";
	/**
	 * These defaults serve both as the value used when the JSON key is missing and as the getters'
	 * fallback: 30 for show time, 0 ms passive time and 0 update frequency.
	 */
	public static final int DEFAULT_SHOW_TIME = 30;
	public static final long DEFAULT_PASSIVE_TIME_MS = 0L;
	public static final int DEFAULT_UPDATE_FREQUENCY = 0;
	
	/**
	 * Changed only through setCached; parsing leaves it false.
	 */
	private boolean cached = false;
	/**
	 * Assigned in createAdInfoFromJSON right after the text parses as JSON; malformed text makes
	 * the constructor throw before this is set, so no instance exists.
	 */
	private AdRootObject jsonAdObject;
	
	public enum AdType {
		NORMAL("normal"), EXPANDABLE("expandable"), RAW("raw"), SPLASH("splash");
		
		private String type;
		
		AdType(String status) {
			this.type = status;
		}
		
		public final String toString() {
			return this.type;
		}
		
		/**
		 * Scans values() and compares each toString ignoring case, so "EXPANDABLE" yields
		 * EXPANDABLE and an unknown string such as "banner" yields NORMAL. A null argument throws
		 * NullPointerException because equalsIgnoreCase is called on it.
		 */
		public static AdType getEnumFromString(String typeString) {
			AdType type = AdType.NORMAL; // normal by default
			for(AdType status : values()) {
				if(typeString.equalsIgnoreCase(status.toString())) {
					type = status;
					break;
				}
			}
			return type;
		}
	}
	
	public enum AdAnimationType {
		NONE("none"), LEFT("left"), RIGHT("right"), UP("up"), DOWN("down"), ZOOM_IN("zoomIn"), ZOOM_OUT("zoomOut"), ROTATE_X("rotateX"), ROTATE_Y("rotateY");
		
		private String animationType;
		
		AdAnimationType(String animationType) {
			this.animationType = animationType;
		}
		
		@Override
		public final String toString() {
			return this.animationType;
		}
		
		/**
		 * Same lookup as AdType: "zoomin" matches ZOOM_IN, while anything unrecognised, including
		 * "fade" on its own, gives NONE, and null throws NullPointerException.
		 */
		public static AdAnimationType getEnumFromString(String animationTypeString) {
			AdAnimationType type = AdAnimationType.NONE; // none by default
			for(AdAnimationType animationType : values()) {
				if(animationTypeString.equalsIgnoreCase(animationType.toString())) {
					type = animationType;
					break;
				}
			}
			return type;
		}
	}
	
	public enum AdStatus {
		OK("ok"), ERROR("error"), NO_AD("noAd");
		
		private String status;
		
		AdStatus(String status) {
			this.status = status;
		}
		
		public final String toString() {
			return this.status;
		}
		
		/**
		 * Unknown text maps to ERROR rather than OK, so a status of "pending" is treated as an
		 * error, while "noad" matches NO_AD.
		 */
		public static AdStatus getEnumFromString(String statusString) {
			AdStatus status = AdStatus.ERROR; // error by default
			for(AdStatus adStatus : values()) {
				if(statusString.equalsIgnoreCase(adStatus.toString())) {
					status = adStatus;
					break;
				}
			}
			return status;
		}
	}
	
	/**
	 * Throws JSONException when the text is not a JSON object. The opt* lookups used for fields do
	 * not throw, but a non-object entry inside the audio or video maps does.
	 */
	public AdInfo(String jsonString) throws JSONException {
		createAdInfoFromJSON(jsonString);
	}
	
	private void createAdInfoFromJSON(String jsonString) throws JSONException {
		
		JSONObject rootObject = new JSONObject(jsonString);
		
		jsonAdObject = new AdRootObject();
		
		// A missing status key defaults to "error", so such a response reports ERROR.
		jsonAdObject.setStatus(AdStatus.getEnumFromString(rootObject.optString("status", "error")));
		jsonAdObject.setErrorText(rootObject.optString("errorText"));
		// Any non-blank errorText ends parsing here, even when status is ok; request id, type,
		// timings, animations, layout, credentials and content are then never read from the
		// response.
		if (!StringUtils.isBlank(jsonAdObject.getErrorText())) {
			return;
		}
		
		jsonAdObject.setRequestId(rootObject.optString("reqId"));
		jsonAdObject.setAdId(rootObject.optString("adId"));
		jsonAdObject.setType(AdType.getEnumFromString(rootObject.optString("type", "normal")));
		jsonAdObject.setLocationCacheUpdateFrequency(rootObject.optString("locationCacheUpdateFrequency"));
		jsonAdObject.setCode(rootObject.optString("code"));
		jsonAdObject.setMraidAd(rootObject.optBoolean("mraid"));
		jsonAdObject.setShowTime(rootObject.optInt("showTime", DEFAULT_SHOW_TIME));
		jsonAdObject.setPassiveTimeMs(rootObject.optLong("passiveTimeMs", DEFAULT_PASSIVE_TIME_MS));
		// No explicit default is given, so a missing ttl becomes 0.
		jsonAdObject.setTTL(rootObject.optLong("ttl"));
		// The receive time is the device clock at parse time, not a value from the response;
		// getAdReceiveTime returns it alongside the TTL from getAdTTL.
		jsonAdObject.setAdReceiveTime(System.currentTimeMillis());
		jsonAdObject.setContentType(rootObject.optString("contentType"));
		jsonAdObject.setUpdateFrequency(rootObject.optInt("updateFrequency", DEFAULT_UPDATE_FREQUENCY));
		
		// The sub-parsers write separate fields of jsonAdObject; only parseContentObjects can
		// throw, and it runs last.
		parseAnimations(rootObject);
		parseAdLayout(rootObject);
		parseNuanceCredentials(rootObject);
		parseContentObjects(rootObject);
	}

	/**
	 * Each direction is handled on its own, and a blank or missing value leaves that direction's
	 * animation and fade fields as the root object holds them. Example: "rotateX fade" sets fade
	 * to true, strips the marker to "rotateX" and resolves to ROTATE_X, while "up" sets fade to
	 * false and resolves to UP.
	 */
	private void parseAnimations(JSONObject rootObject) {
		String inAnimation = rootObject.optString("inAnimation");
		if (!StringUtils.isBlank(inAnimation)) {
			jsonAdObject.setShouldFadeInAnimation(inAnimation.contains(FADE_STRING_IN_RESPONSE));
			jsonAdObject.setInAnimation(AdAnimationType.getEnumFromString(inAnimation.replace(FADE_STRING_IN_RESPONSE, "").trim()));
		}
		String outAnimation = rootObject.optString("outAnimation");
		if (!StringUtils.isBlank(outAnimation)) {
			jsonAdObject.setShouldFadeOutAnimation(outAnimation.contains(FADE_STRING_IN_RESPONSE));
			jsonAdObject.setOutAnimation(AdAnimationType.getEnumFromString(outAnimation.replace(FADE_STRING_IN_RESPONSE, "").trim()));
		}
	}

	/**
	 * Audio entries are added before video entries. Whenever a contentObject block is present, an
	 * AdContentObject is stored, even if the block holds neither audio nor video.
	 */
	private void parseContentObjects(JSONObject rootObject) throws JSONException {
		JSONObject contentObject = rootObject.optJSONObject("contentObject");
		if (contentObject != null) {
			AdContentObject adContentObject = new AdContentObject(null,null);
			parseAudioContentObjects(contentObject, adContentObject);
			parseVideoContentObjects(contentObject, adContentObject);
			jsonAdObject.setContentObject(adContentObject);
		}
	}

	/**
	 * Each key of the video map names one clip, and its value must be a JSON object, or
	 * getJSONObject throws and the whole parse fails. Missing width and height become "auto",
	 * fullscreen defaults to false and closable to true. The key is stored as the clip name and
	 * marks autoplay when it equals "autoPlay" ignoring case, so a key of "AUTOPLAY" gives an
	 * autoplaying clip.
	 */
	private void parseVideoContentObjects(JSONObject contentObject, AdContentObject adContentObject) throws JSONException {
		JSONObject videoObject = contentObject.optJSONObject("video");
		if (videoObject != null) {
			Iterator<String> keysListFromAdObject = videoObject.keys();
			while (keysListFromAdObject.hasNext()) {
				String videoKey = keysListFromAdObject.next();
				JSONObject videoObjectItem = videoObject.getJSONObject(videoKey);
				if (videoObjectItem != null) {
					String src = videoObjectItem.optString("src");
					String width = videoObjectItem.optString("width", SIZE_AUTO);
					String height = videoObjectItem.optString("height", SIZE_AUTO);
					boolean fullscreen = videoObjectItem.optBoolean("fullscreen", false);
					boolean closable = videoObjectItem.optBoolean("closable", true);
					VideoObject videoObjectItemEntity = new VideoObject(src, fullscreen, width, height, closable, videoKey.equalsIgnoreCase("autoPlay"), videoKey);
					adContentObject.addVideo(videoObjectItemEntity);
				}
			}
		}
	}

	/**
	 * Uses the same one-key-per-clip scheme as video, but reads only src from each entry; the key
	 * becomes the name and sets the autoplay flag when it equals "autoPlay" ignoring case.
	 */
	private void parseAudioContentObjects(JSONObject contentObject, AdContentObject adContentObject) throws JSONException {
		JSONObject audioObjectsFromAd = contentObject.optJSONObject("audio");
		if (audioObjectsFromAd != null) {
			Iterator<String> keysCol = audioObjectsFromAd.keys();
			while (keysCol.hasNext()) {
				String key = keysCol.next();
				JSONObject audioObjectFromJsonObject = audioObjectsFromAd
						.getJSONObject(key);
				if (audioObjectFromJsonObject != null) {
					String src = audioObjectFromJsonObject.optString("src");
					adContentObject.addAudio(new AudioObject(src, key, key
							.equalsIgnoreCase("autoPlay")));
				}
			}
		}
	}

	/**
	 * Copies the optional speech credential block into a SpeechKitInfo. Missing string fields
	 * become empty strings, a missing port becomes 0, and SSL is set to false whatever the
	 * response says.
	 */
	private void parseNuanceCredentials(JSONObject rootObject) {
		JSONObject nuance_credential = rootObject.optJSONObject("nuance_credential");
		if (nuance_credential != null) {
			SpeechKitInfo speechKitInfo = new SpeechKitInfo();
			speechKitInfo.setAppId(nuance_credential.optString("ndevAppId"));
			speechKitInfo.setAppKey(nuance_credential.optString("ndevAppKey"));
			speechKitInfo.setDescription(nuance_credential.optString("description"));
			speechKitInfo.setLang(nuance_credential.optString("defaultLanguage"));
			speechKitInfo.setLogicalName(nuance_credential.optString("logicalName"));
			speechKitInfo.setPort(nuance_credential.optInt("defaultPort"));
			speechKitInfo.setServer(nuance_credential.optString("defaultServer"));
			speechKitInfo.setSSL(false);
			jsonAdObject.setSpeechKitInfo(speechKitInfo);
		}
	}

	/**
	 * Missing width, height and shadow values are passed to AdLayoutObject as empty strings rather
	 * than null, and a missing autoScale is passed as false.
	 */
	private void parseAdLayout(JSONObject rootObject) {
		JSONObject adLayout = rootObject.optJSONObject("adLayout");
		if (adLayout != null) {
			String width = adLayout.optString("width");
			String height = adLayout.optString("height");
			String shadowColor = adLayout.optString("shadowColor");
			String shadowSize = adLayout.optString("shadowSize");
			boolean autoScaleEnabled = adLayout.optBoolean("autoScale");
			AdLayoutObject adLayoutObject = new AdLayoutObject(width, height, shadowColor, shadowSize, autoScaleEnabled);
			jsonAdObject.setAdLayoutObject(adLayoutObject);
		}
	}
	
	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	/**
	 * Each getter from here on checks jsonAdObject for null before reading it. The fallback is
	 * null for objects and strings, the DEFAULT_* constants for timings, -1 for receive time and
	 * TTL, and false for flags.
	 */
	public AdStatus getStatus() {
		if(jsonAdObject != null)
			return jsonAdObject.getStatus();
		return null;
	}
	
	public AdType getType() {
		if(jsonAdObject != null)
			return jsonAdObject.getType();
		return null;
	}
	
	public String getRequestId() {
		if(jsonAdObject != null)
			return jsonAdObject.getRequestId();
		return null;
	}
	
	public String getAdId() {
		if(jsonAdObject != null)
			return jsonAdObject.getAdId();
		return null;
	}
	
	public String getCode() {
		if(jsonAdObject != null)
			return jsonAdObject.getCode();
		return null;
	}
	
	public String getErrorText() {
		if(jsonAdObject != null)
			return jsonAdObject.getErrorText();
		return null;
	}
	
	public int getUpdateFrequency() {
		if(jsonAdObject != null)
			return jsonAdObject.getUpdateFrequency();
		return DEFAULT_UPDATE_FREQUENCY;
	}
	
	public String getLocationCacheUpdateFrequency() {
		if(jsonAdObject != null)
			return jsonAdObject.getLocationCacheUpdateFrequency();
		return null;
	}
	
	public int getShowTime() {
		if(jsonAdObject != null)
			return jsonAdObject.getShowTime();
		return DEFAULT_SHOW_TIME;
	}
	
	public long getPassiveTimeMs() {
		if(jsonAdObject != null)
			return jsonAdObject.getPassiveTimeMs();
		return DEFAULT_PASSIVE_TIME_MS;
	}
	
	public long getAdReceiveTime() {
		if(jsonAdObject != null)
			return jsonAdObject.getAdReceiveTime();
		return -1L;
	}
	
	public long getAdTTL() {
		if(jsonAdObject != null)
			return jsonAdObject.getTTL();
		return -1L;
	}
	
	public boolean isVibrationEnabled() {
		if(jsonAdObject != null)
			return jsonAdObject.getVibration();
		return false;
	}
	
	public boolean isMRAID() {
		if(jsonAdObject != null)
			return jsonAdObject.isMraidAd();
		return false;
	}
	
	public AdAnimationType getInAnimation() {
		if(jsonAdObject != null)
			return jsonAdObject.getInAnimation();
		return null;
	}
	
	public AdAnimationType getOutAnimation() {
		if(jsonAdObject != null)
			return jsonAdObject.getOutAnimation();
		return null;
	}
	
	public Boolean shouldFadeIn() {
		if(jsonAdObject != null)
			return jsonAdObject.shouldFadeIn();
		return false;
	}
	
	public Boolean shouldFadeOut() {
		if(jsonAdObject != null)
			return jsonAdObject.shouldFadeOut();
		return false;
	}
	
	/**
	 * Falls back to SIZE_AUTO when there is no parsed object, no layout object, or a null width.
	 */
	public String getAdLayoutWidth() {
		if((jsonAdObject != null) && (jsonAdObject.getAdLayoutObject() != null) && (jsonAdObject.getAdLayoutObject().getWidth() != null))
			return jsonAdObject.getAdLayoutObject().getWidth();
		return SIZE_AUTO;
	}
	
	/**
	 * Converts the stored width text with IOUtils.parsePixelString; the fallback here is 0 pixels
	 * rather than the "auto" text that getAdLayoutWidth returns.
	 */
	public int getAdLayoutWidthInPixels() {
		if((jsonAdObject != null) && (jsonAdObject.getAdLayoutObject() != null) && (jsonAdObject.getAdLayoutObject().getWidth() != null))
			return IOUtils.parsePixelString(jsonAdObject.getAdLayoutObject().getWidth());
		return 0;
	}
	
	public String getAdLayoutHeight() {
		if((jsonAdObject != null) && (jsonAdObject.getAdLayoutObject() != null) && (jsonAdObject.getAdLayoutObject().getHeight() != null))
			return jsonAdObject.getAdLayoutObject().getHeight();
		return SIZE_AUTO;
	}
	
	public int getAdLayoutHeightInPixels() {
		if((jsonAdObject != null) && (jsonAdObject.getAdLayoutObject() != null) && (jsonAdObject.getAdLayoutObject().getHeight() != null))
			return IOUtils.parsePixelString(jsonAdObject.getAdLayoutObject().getHeight());
		return 0;
	}
	
	public String getAdLayoutShadowColor() {
		if((jsonAdObject != null) && (jsonAdObject.getAdLayoutObject() != null) && (jsonAdObject.getAdLayoutObject().getShadowColor() != null))
			return jsonAdObject.getAdLayoutObject().getShadowColor();
		return null;
	}
	
	public String getAdLayoutShadowSize() {
		if((jsonAdObject != null) && (jsonAdObject.getAdLayoutObject() != null) && (jsonAdObject.getAdLayoutObject().getShadowSize() != null))
			return jsonAdObject.getAdLayoutObject().getShadowSize();
		return null;
	}
	
	/**
	 * Same pattern as the width and height pixel getters, returning 0 when no shadow size is
	 * stored.
	 */
	public int getAdLayoutShadowSizeInPixels() {
		if((jsonAdObject != null) && (jsonAdObject.getAdLayoutObject() != null) && (jsonAdObject.getAdLayoutObject().getShadowSize() != null))
			return IOUtils.parsePixelString(jsonAdObject.getAdLayoutObject().getShadowSize());
		return 0;
	}
	
	public String getContentType() {
		if(jsonAdObject != null)
			return jsonAdObject.getContentType();
		return null;
	}
	
	public boolean isTransparent() {
		if(jsonAdObject != null)
			return jsonAdObject.getTransparent();
		return false;
	}
	
	public boolean isClickToContinue() {
		if(jsonAdObject != null)
			return jsonAdObject.getClickToContinue();
		return false;
	}
	
	/**
	 * Checks only that a content object exists; hasVideo and hasAudio ask the content object what
	 * it actually holds.
	 */
	public boolean hasMediaContent() {
		if((jsonAdObject != null) && (jsonAdObject.getContentObject() != null))
			return true;
		return false;
	}
	
	public AdContentObject getContentObject() {
		if((jsonAdObject != null) && (jsonAdObject.getContentObject() != null))
			return jsonAdObject.getContentObject();
		return null;
	}
	
	public SpeechKitInfo getSpeechKitInfo() {
		if(jsonAdObject != null)
			return jsonAdObject.getSpeechKitInfo();
		return null;
	}
	
	public boolean hasVideo() {
		if((jsonAdObject != null) && (jsonAdObject.getContentObject() != null))
			return jsonAdObject.getContentObject().hasVideo();
		return false;
	}
	
	public boolean hasAudio() {
		if((jsonAdObject != null) && (jsonAdObject.getContentObject() != null))
			return jsonAdObject.getContentObject().hasAudio();
		return false;
	}

	/**
	 * All three must hold: a parsed object, a layout object, and its autoScale flag; a response
	 * without adLayout therefore gives false.
	 */
	public boolean isAutoScaleEnabled() {
		if(jsonAdObject != null && jsonAdObject.getAdLayoutObject() != null && jsonAdObject.getAdLayoutObject().isAutoScaleEnabled()) {
			return true;
		}
		return false;
	}
}
