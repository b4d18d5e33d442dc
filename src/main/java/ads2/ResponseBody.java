/*
 * Holds a response input stream and reads it as text or as a JSON object, optionally logging the
 * raw body at debug level.
 */
package ads2;

import java.io.InputStream;

import org.json.JSONObject;

class ResponseBody {
    private static final String TAG = ResponseBody.class.getSimpleName();
    private final InputStream stream;
    private final AdsLogger logger;
    /**
     * Off by default, so readBody logs nothing until setDebugEnabled(true) is called.
     */
    private boolean debugEnabled;

    ResponseBody(final InputStream inputStream) {
        new AdsLoggerFactory();
        this.logger = AdsLoggerFactory.createAdsLogger(TAG);
        this.debugEnabled = false;
        this.stream = inputStream;
    }

    public InputStream getStream() {
        return this.stream;
    }

    public void setDebugEnabled(final boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * Does not emit a log line; it only changes the logger's tag to "AmazonMobileAds", the class
     * name and the message, or drops the message when it is null.
     */
    public void log(final String message) {
        if (null == message) {
            this.logger.settings.setTag("AmazonMobileAds " + TAG);
            return;
        }

        this.logger.settings.setTag("AmazonMobileAds " + TAG + " " + message);
    }

    public String readBody() {
        final String jsonStr = StreamUtil.readString(this.stream);
        if (this.debugEnabled) {
            this.logger.log(false, AdsLogger.LogLevel.DEBUG, "Response Body: %s", new Object[]{jsonStr});
        }
        return jsonStr;
    }

    public JSONObject readJson() {
        // Goes through readBody, so the debug logging applies here too.
        return JsonUtil.parseJsonObject(this.readBody());
    }
}
