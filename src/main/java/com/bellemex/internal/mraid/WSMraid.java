/*
 * Connects native ad state to an MRAID 2.0 script running in a web view, building each outgoing
 * update as a JavaScript string and passing it to WSWebView.injectJavaScript. It keeps the ad's
 * state, expand state and placement type. It parses expand, resize and orientation property
 * strings written in URL query form, either into name/value lists or into the shared orientation
 * object. Static helpers map enum constants to the names the script uses, mostly lowercased with
 * camel-case or hyphenated exceptions, and map names back with a fallback constant. fireReadyEvent
 * marks the ad viewable and in the default state before firing ready, and setDeviceFeatures
 * reports support for each feature.
 */
package com.bellemex.internal.mraid;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.bellemex.internal.util.DeviceFeatures;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.StringUtils;
import com.bellemex.internal.views.WSWebView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class WSMraid{
    /**
     * Separate locks keep orientation, expand and resize properties independent of each other and
     * of the methods that synchronize on this object, such as setState and setDeviceFeatures.
     */
    private final Object orientationSyncObject = new Object();
    private final Object expandSyncObject = new Object();
    private final Object resizeSyncObject = new Object();
    private WSWebView adWebView;
    private Context mraidContext;
    /**
     * Created once in the constructor and then changed in place by setOrientationProperties, so
     * the object returned by getOrientationProperties reflects later updates.
     */
    private WSMraidOrientationProperties wsMraidOrientationProperties = null;
    /**
     * Both lists stay null until a setter is called with a string that parses.
     */
    private List<NameValuePair> expandProperties = null;
    private List<NameValuePair> resizeProperties = null;
    /**
     * Starts as LOADING; setState compares against it to decide whether the script needs to be
     * told.
     */
    private STATES adState = STATES.LOADING;
    private EXPAND_STATES adExpandState = EXPAND_STATES.NONE;
    private PLACEMENT_TYPES adPlacementType = PLACEMENT_TYPES.INLINE;
    private DeviceFeatures deviceFeatures;

    public WSMraid(Context mraidContext, WSWebView adWebView){
        this.mraidContext = mraidContext;
        this.adWebView = adWebView;
        wsMraidOrientationProperties = new WSMraidOrientationProperties();
    }

    /**
     * The compound constants get camel-case names; WIDTH and HEIGHT fall to the default and become
     * "width" and "height".
     */
    public synchronized static String getResizePropertiesName(RESIZE_PROPERTIES property) {

        switch (property) {
            case CUSTOM_CLOSE_POSITION:
                return "customClosePosition";

            case OFFSET_X:
                return "offsetX";

            case OFFSET_Y:
                return "offsetY";

            case ALLOW_OFF_SCREEN:
                return "allowOffscreen";

            default:
                return property.toString().toLowerCase();

        }
    }

    /**
     * Matches case-sensitively against the hyphenated names, so "bottom-left" gives BOTTOM_LEFT,
     * while "Bottom-Left", an unknown name or null gives TOP_RIGHT.
     */
    public synchronized static RESIZE_CUSTOM_CLOSE_POSITION getResizeCustomClosePositionByName(String name) {

        if (name != null) {
            for (RESIZE_CUSTOM_CLOSE_POSITION rcccp : RESIZE_CUSTOM_CLOSE_POSITION.values()) {
                if (getResizeCustomClosePositionName(rcccp).equals(name)) {
                    return rcccp;
                }
            }
        }

        return RESIZE_CUSTOM_CLOSE_POSITION.TOP_RIGHT;
    }

    public synchronized static String getResizeCustomClosePositionName(RESIZE_CUSTOM_CLOSE_POSITION position) {
        // Lowercases the constant and swaps underscores for hyphens, e.g. TOP_CENTER becomes
        // "top-center".
        return position.toString().toLowerCase().replace("_", "-");
    }

    public synchronized static String getForceOrientationPropertiesName(FORCE_ORIENTATION_PROPERTIES property) {
        return property.toString().toLowerCase();
    }

    public synchronized static String getOrientationPropertiesName(ORIENTATION_PROPERTIES property) {
        switch (property) {

            case ALLOW_ORIENTATION_CHANGE:
                return "allowOrientationChange";

            case FORCE_ORIENTATION:
                return "forceOrientation";

            default:
                return property.toString().toLowerCase();

        }
    }

    /**
     * Needs an exact match on the lowercased name, e.g. "landscape" gives LANDSCAPE, while null,
     * "Landscape" or any unknown value gives NONE.
     */
    public synchronized static FORCE_ORIENTATION_PROPERTIES getForceOrientationPropertiesByName(String name) {
        if (name != null) {
            for (FORCE_ORIENTATION_PROPERTIES fop : FORCE_ORIENTATION_PROPERTIES.values()) {
                if (getForceOrientationPropertiesName(fop).equals(name)) {
                    return fop;
                }
            }
        }

        return FORCE_ORIENTATION_PROPERTIES.NONE;
    }

    public synchronized static String getCalendarEventParametersName(CALENDAR_EVENT_PARAMETERS calendarEventParameters) {
        return calendarEventParameters.toString().toLowerCase();
    }

    /**
     * PHONE is reported as "tel"; SMS and CALENDAR are simply lowercased to "sms" and "calendar".
     */
    public synchronized static String getFeatureName(FEATURES feature) {
        switch (feature) {

            case STORE_PICTURE:
                return "storePicture";

            case INLINE_VIDEO:
                return "inlineVideo";

            case PHONE:
                return "tel";

            default:
                return feature.toString().toLowerCase();

        }
    }

    public synchronized static String getScreenSizeName(SCREEN_SIZE screenSize) {
        return screenSize.toString().toLowerCase();
    }

    public synchronized static String getMaxSizeName(MAX_SIZE maxSize) {
        return maxSize.toString().toLowerCase();
    }

    public synchronized static String getDefaultPositionName(DEFAULT_POSITION defaultPosition) {
        return defaultPosition.toString().toLowerCase();
    }

    public synchronized static String getCurrentPositionName(CURRENT_POSITION currentPosition) {
        return currentPosition.toString().toLowerCase();
    }

    public STATES getState() {
        synchronized (this) {
            return adState;
        }
    }

    /**
     * The script is called only when the state actually changes, e.g. going from LOADING to
     * DEFAULT injects mraid.setState('default'); the field is stored in either case.
     */
    public void setState(STATES state) {
        synchronized (this) {
            if (adState != state) {
                adWebView.injectJavaScript("mraid.setState('" + state.toString().toLowerCase() + "')");
            }

            synchronized (this) {
                this.adState = state;
            }
        }
    }

    public synchronized EXPAND_STATES getExpandState() {
        return adExpandState;
    }

    public synchronized void setExpandState(EXPAND_STATES state) {
        this.adExpandState = state;
    }

    /**
     * Width and height arrive in device pixels and are converted to MRAID points using the context
     * before they are passed to the script.
     */
    public void fireSizeChangeEvent(int width, int height) {
        int adWidth = IOUtils.convertDevicePixelToMraidPoint(width, mraidContext);
        int adHeight = IOUtils.convertDevicePixelToMraidPoint(height, mraidContext);
        adWebView.injectJavaScript("mraid.fireSizeChangeEvent(" + adWidth + ", "
                + adHeight + ");");
    }

    public void fireReadyEvent() {
        /**
         * In mraid 2.0 we should set the state to default and viewable
         * */
        setViewable(true);
        // Viewable and state are pushed before the ready event, so the script already holds them
        // when ready fires; coming from LOADING, this injects setState('default').
        setState(WSMraid.STATES.DEFAULT);

        String readyEvent = getEventName(EVENTS.READY);
        adWebView.injectJavaScript("mraid.fireEvent('"
                + readyEvent + "');");
    }

    public void fireErrorEvent(String error, String action) {
        // String.valueOf turns a null into "null", and each single quote is escaped, so "it's" is
        // sent as 'it\'s' and cannot end the quoted argument early.
        adWebView.injectJavaScript("mraid.fireErrorEvent('" + String.valueOf(error).replace("'", "\\'") + "', '"
                + String.valueOf(action).replace("'", "\\'") + "');");
    }

    public void fireMraidEvent(String methodName) {
        adWebView.injectJavaScript("mraid." + methodName + "();");
    }

    /**
     * The parameter must not be null, because replace is called on it directly; quotes are escaped
     * as in fireErrorEvent.
     */
    public void fireMraidEvent(String methodName, String parameter) {
        adWebView.injectJavaScript("mraid." + methodName + "('"
                + parameter.replace("'", "\\'") + "');");
    }

    /**
     * The float is written unquoted through string concatenation, e.g. 1.5f gives
     * mraid.name(1.5);.
     */
    public void fireMraidEvent(String methodName, float parameter) {
        adWebView.injectJavaScript("mraid." + methodName + "("
                + parameter + ");");
    }

    public void fireMraidEvent(String methodName,
                               List<String> parameters) {
        // Nothing runs when the method name is blank or the list is null; an empty list joins to
        // an empty string, which the second blank check also stops.
        if (!StringUtils.isBlank(methodName) && parameters != null) {
            // The values are joined into separate quoted arguments, e.g. ["a","b"] becomes 'a' ,
            // 'b'. Single quotes inside a value are escaped first.
            List<String> escapedParameters = new ArrayList<String>();
            for (String parameter : parameters) {
                escapedParameters.add(String.valueOf(parameter).replace("'", "\\'"));
            }
            String mraidParametersParser = TextUtils.join("' , '", escapedParameters);

            if (!StringUtils.isBlank(mraidParametersParser)) {
                String mraidParameters = "'" + mraidParametersParser + "'";
                adWebView.injectJavaScript("mraid." + methodName + "("
                        + mraidParameters + ");");
            }
        }
    }


    public List<NameValuePair> getExpandProperties() {
        synchronized (expandSyncObject) {
            return expandProperties;
        }
    }

    public void setExpandProperties(String propertiesValue) {
        synchronized (expandSyncObject) {

            try {
                // The fixed URL prefix lets URLEncodedUtils read the string as a query, so
                // "width=320&height=50" becomes the pairs width=320 and height=50, decoded as
                // UTF-8; if the URI cannot be built, the previous list is kept.
                expandProperties = URLEncodedUtils.parse(
                        new URI("http://expand.properties?" + propertiesValue), "UTF-8");
            } catch (Exception e) {
            }
        }
    }

    public List<NameValuePair> getResizeProperties() {
        synchronized (resizeSyncObject) {
            return resizeProperties;
        }
    }

    public void setResizeProperties(String propertiesValue) {
        synchronized (resizeSyncObject) {
            try {
                // Parsed the same way as the expand properties but under the resize lock; a failed
                // parse keeps the last list.
                resizeProperties = URLEncodedUtils
                        .parse(new URI("http://resize.properties?" + propertiesValue), "UTF-8");
            } catch (Exception e) {
            }
        }
    }

    public WSMraidOrientationProperties getOrientationProperties() {
        synchronized (orientationSyncObject) {
            return wsMraidOrientationProperties;
        }
    }

    public void setOrientationProperties(String propertiesValue) {
        synchronized (orientationSyncObject) {
            try {
                List<NameValuePair> orientationProperties = URLEncodedUtils.parse(
                        new URI("http://orientation.properties?" + propertiesValue), "UTF-8");

                // Property names match case-insensitively here, but the force orientation value
                // must be lowercase to match in getForceOrientationPropertiesByName.
                if (orientationProperties != null) {
                    for (NameValuePair pair : orientationProperties) {
                        if (pair
                                .getName()
                                .equalsIgnoreCase(
                                        getOrientationPropertiesName(ORIENTATION_PROPERTIES.ALLOW_ORIENTATION_CHANGE))) {
                            // Boolean.parseBoolean gives true only for "true" in any case; any
                            // other value, including a missing one, sets false.
                            wsMraidOrientationProperties.allowOrientationChange = Boolean
                                    .parseBoolean(pair.getValue());

                        }
                        else if (pair
                                .getName()
                                .equalsIgnoreCase(
                                        getOrientationPropertiesName(ORIENTATION_PROPERTIES.FORCE_ORIENTATION))) {
                            String forceOrientationValue = pair
                                    .getValue();
                            // An empty value leaves the current force orientation in place rather
                            // than resetting it to NONE.
                            if (forceOrientationValue != null
                                    && forceOrientationValue.length() > 0) {
                                wsMraidOrientationProperties.forceOrientation = getForceOrientationPropertiesByName(forceOrientationValue);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    public String getVersion() {
        return "2.0";
    }

    /**
     * Fires a change event with the viewable flag as quoted text, e.g.
     * mraid.fireChangeEvent('viewableChange', 'true'); a null argument fails at toString.
     */
    public void onViewableChange(Boolean isViewable) {
        String viewableValue = isViewable.toString();
        adWebView.injectJavaScript("mraid.fireChangeEvent('" + getEventName(WSMraid.EVENTS.VIEWABLE_CHANGE) + "', '" + viewableValue + "')");
    }

    public void setViewable(Boolean isViewable) {
        String viewableValue = isViewable.toString();
        // The flag is sent as the quoted text 'true' or 'false'.
        adWebView.injectJavaScript("mraid.setViewable('" + viewableValue + "')");
    }

    /**
     * The flag is passed to the script as the call's argument.
     */
    public void useCustomClose(Boolean hasCustomClose) {
        // Unlike setViewable, the flag goes in unquoted, so true gives
        // mraid.useCustomClose(true);.
        adWebView.injectJavaScript("mraid.useCustomClose(" + hasCustomClose + ");");
    }

    public PLACEMENT_TYPES getPlacementType() {
        // Placement type starts as INLINE and, unlike the state fields, is read and written
        // without a lock.
        return adPlacementType;
    }

    public void setPlacementType(PLACEMENT_TYPES adPlacementType) {
        this.adPlacementType = adPlacementType;
    }

    /*MRAID 2.0 EVENTS*/
    private String getEventName(EVENTS event) {
        // STATE_CHANGE and VIEWABLE_CHANGE are camel-cased; other events are lowercased, e.g.
        // READY becomes "ready".
        switch (event) {

            case STATE_CHANGE:
                return "stateChange";

            case VIEWABLE_CHANGE:
                return "viewableChange";

            default:
                return event.toString().toLowerCase();

        }
    }

    public synchronized void setDeviceFeatures() {
        // Each call builds a fresh DeviceFeatures and sends one setSupports call per FEATURES
        // constant in declaration order, e.g. mraid.setSupports("tel", true);.
        deviceFeatures = new DeviceFeatures(mraidContext);
        for (WSMraid.FEATURES feature : WSMraid.FEATURES.values()) {
            String featureName = getFeatureName(feature);
            adWebView.injectJavaScript("mraid.setSupports(\"" + featureName
                    + "\", " + deviceFeatures.isFeatureSupported(feature) + ");");
        }
    }

    public WSMraid.FORCE_ORIENTATION_PROPERTIES convertAndroidOrientationValueIntoMraidOrientation(int orientation) {

        // Only the two portrait constants map to PORTRAIT; every other value, including
        // unspecified or sensor orientations, maps to LANDSCAPE, so NONE is never returned.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            return WSMraid.FORCE_ORIENTATION_PROPERTIES.PORTRAIT;
        } else {
            return WSMraid.FORCE_ORIENTATION_PROPERTIES.LANDSCAPE;
        }

    }

    /**
     * Turned into lowercase keys by getCalendarEventParametersName, e.g. FREEBUSY gives
     * "freebusy".
     */
    public enum CALENDAR_EVENT_PARAMETERS {
        DESCRIPTION, LOCATION, SUMMARY, START, END, REMINDER, STATUS, FREEBUSY, RECURRENCE
    }

    public enum PLACEMENT_TYPES {
        INLINE,
        INTERSTITIAL,
    }

    public enum EVENTS {
        READY,
        ERROR,
        STATE_CHANGE,
        VIEWABLE_CHANGE,
        CALENDAR_EVENT_ADDED,
        PICTURE_ADDED,
        SIZE_CHANGE
    }

    public enum SCREEN_SIZE {
        WIDTH, HEIGHT
    }

    public enum MAX_SIZE {
        WIDTH, HEIGHT
    }

    public enum DEFAULT_POSITION {
        X, Y, WIDTH, HEIGHT
    }

    public enum CURRENT_POSITION {
        X, Y, WIDTH, HEIGHT
    }

    /**
     * Kept only on the native side through setExpandState; unlike STATES, no script call reports
     * it.
     */
    public enum EXPAND_STATES {
        NONE,
        WITH_URL,
        WITHOUT_URL
    }

    /**
     * Lowercased by setState before being passed to the script, e.g. RESIZED is sent as 'resized'.
     */
    public enum STATES {
        LOADING,
        DEFAULT,
        EXPANDED,
        RESIZED,
        HIDDEN
    }

    public enum FEATURES {
        SMS, PHONE, CALENDAR, STORE_PICTURE, INLINE_VIDEO
    }

    /**
     * Mapped to hyphenated names such as "top-left"; TOP_RIGHT is the fallback for unknown names.
     */
    public enum RESIZE_CUSTOM_CLOSE_POSITION {
        TOP_LEFT, TOP_RIGHT, TOP_CENTER, CENTER, BOTTOM_LEFT, BOTTOM_RIGHT, BOTTOM_CENTER
    }

    public enum RESIZE_PROPERTIES {
        WIDTH, HEIGHT, CUSTOM_CLOSE_POSITION, OFFSET_X, OFFSET_Y, ALLOW_OFF_SCREEN
    }

    public enum EXPAND_PROPERTIES {
        WIDTH, HEIGHT, USE_CUSTOM_CLOSE, IS_MODAL
    }

    public enum ORIENTATION_PROPERTIES {
        ALLOW_ORIENTATION_CHANGE, FORCE_ORIENTATION
    }

    /**
     * NONE is the default in WSMraidOrientationProperties and the fallback for unknown names.
     */
    public enum FORCE_ORIENTATION_PROPERTIES {
        PORTRAIT, LANDSCAPE, NONE
    }
}
