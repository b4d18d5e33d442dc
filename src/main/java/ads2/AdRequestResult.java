/*
 * Turns a JSON array of integer creative type codes into three boolean flags and an optional ad
 * kind. Any entry that cannot be read as an int is logged and skipped.
 */
package ads2;

import org.json.JSONArray;
import org.json.JSONException;

public class AdRequestResult {
	private static final String TAG = AdRequestResult.class.getSimpleName();
	private boolean isNativeCreative;
	private boolean isVideoCreative;
	private boolean isExpandable;
	private AdRequestResult.AdTypeKind creativeType;
	private final AdsLogger logger;

	AdRequestResult(JSONArray jsonArray) {
		this(jsonArray, new AdsLoggerFactory());
	}

	private AdRequestResult(JSONArray jsonArray,
			AdsLoggerFactory adsLoggerFactory) {
		this.isNativeCreative = false;
		this.isVideoCreative = false;
		this.isExpandable = false;
		String str = TAG;

		logger = new AdsLogger(new LogSettings2());
        logger.settings.setTag("AmazonMobileAds " + str);

		// A null array leaves every flag false and creativeType null.
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); ++i) {
				try {
					// getInt throws JSONException for a non-numeric element. The catch below logs
					// it at WARN and the loop goes on to the next index.
					int j = jsonArray.getInt(i);

					// map each creative type code to its flag or ad kind
					switch (j) {
					// In the loop, flags are only ever set to true, so repeated or mixed codes add
					// up rather than cancel.
					case 1002:
					case 1001:
						this.isVideoCreative = true;
						break;
					case 1014:
						this.isExpandable = true;
						break;
					case 1004:
					case 1003:
						this.isNativeCreative = true;
						break;
					// creativeType is overwritten by each matching code, so the last one wins: for
					// [1016, 1007] it ends as IMAGE_BANNER.
					case 1016:
						this.creativeType = AdRequestResult.AdTypeKind.MRAID_1;
						break;
					case 1017:
						this.creativeType = AdRequestResult.AdTypeKind.MRAID_2;
						break;
					case 1007:
						this.creativeType = AdRequestResult.AdTypeKind.IMAGE_BANNER;
						break;
					case 1008:
						this.creativeType = AdRequestResult.AdTypeKind.INTERSTITIAL;
						break;
					// Codes not listed are ignored without logging.
					default:
						break;
					}
				} catch (JSONException localJSONException) {
					Object[] arrayOfObject = new Object[] { localJSONException
							.getMessage() };
					this.logger.log(false, AdsLogger.LogLevel.WARN,
							"Unable to parse creative type: %s", arrayOfObject);
				}
			}
		}
	}

	public static enum AdTypeKind

	{
		IMAGE_BANNER("Image Banner", null),
		MRAID_1("MRAID 1.0", null),
		MRAID_2("MRAID 2.0", null),
		INTERSTITIAL("Interstitial", "i"),
		MODELESS_INTERSTITIAL("Modeless Interstitial", "mi");

		/**
		 * shortCode is null for IMAGE_BANNER and both MRAID kinds; only the two interstitial kinds
		 * carry one.
		 */
		final String shortCode;
		private final String description;

		private AdTypeKind(String description, String shortCode) {
			this.description = description;
			this.shortCode = shortCode;
		}

		/**
		 * Returns the readable description, for example "MRAID 2.0", instead of the constant name.
		 */
		@Override
		public final String toString() {
			return this.description;
		}
	}

}
