/*
 * Decides whether a video may start playing by checking its configured sections in a fixed order:
 * filter settings, then view rules, ad settings, cache rules and video config. Only filter
 * settings are always checked; the other four are checked only when enabled. Each section is a
 * chain of checks in which the first failing string validation or filter match marks it invalid,
 * and an invalid section makes isReadyToPlay return false at once. Strings go through the shared
 * validator in AdSdk.settings, and an optional bound value counts only while its active flag is
 * set. The video config section ends the method with its own verdict and can also set AdSdk.status
 * and log a reason.
 */
package ads2;

import ads2.video.Logger;

public final class VideoPlaybackGate
{
    /**
     * Package-private, so only code in ads2 creates gates; every field keeps its default until
     * assigned.
     */
    VideoPlaybackGate() { }

    /**
     * Returns true only when every section it reaches passes; each reference field and nested part
     * it reads on the way must be non-null before the call.
     */
    final boolean isReadyToPlay()
    {
        boolean result = true;

        FilterSettings filterSettings = this.filterSettings;
        boolean filterSettingsValid = true;
        // Name, id and key must validate in that order, then the bound if active, then the five
        // filters; the first failure skips the rest of the chain.
        if (!AdSdk.settings.validator.isValid(filterSettings.name)) {
            filterSettingsValid = false;
        } else if (!AdSdk.settings.validator.isValid(filterSettings.id)) {
            filterSettingsValid = false;
        } else if (!AdSdk.settings.validator.isValid(filterSettings.key)) {
            filterSettingsValid = false;
        } else if (filterSettings.bound.active &&
                !AdSdk.settings.validator.isValid(filterSettings.bound.value)) {
            filterSettingsValid = false;
        } else if (!filterSettings.onlineFilter.matches()) {
            filterSettingsValid = false;
        } else if (!filterSettings.wifiFilter.matches()) {
            filterSettingsValid = false;
        } else if (!filterSettings.cellFilter.matches()) {
            filterSettingsValid = false;
        } else if (!filterSettings.sizeFilter.matches()) {
            filterSettingsValid = false;
        } else if (!filterSettings.qualityFilter.matches()) {
            filterSettingsValid = false;
        }

        // Returning here means view rules, ads, cache and video config are never read when filter
        // settings fail.
        if (!filterSettingsValid)
            return false;

        ViewRules viewRules = this.viewRules;
        // Optional section; when enabled, the online rules must pass before the wifi rules are
        // read at all.
        if (viewRules.enabled) {
            boolean viewRulesValid = true;

            OnlineRules onlineRules = viewRules.online;
            boolean onlineRulesValid = true;
            if (!AdSdk.settings.validator.isValid(onlineRules.name)) {
                onlineRulesValid = false;
            } else if (onlineRules.bound.active &&
                    !AdSdk.settings.validator.isValid(onlineRules.bound.value)) {
                onlineRulesValid = false;
            } else {
                // Reached only after the rule name and any active bound validate; key, bound and
                // filter follow the same first-failure chain.
                OnlineWindow onlineWindow = onlineRules.window;
                boolean onlineWindowValid = true;
                if (!AdSdk.settings.validator.isValid(onlineWindow.key)) {
                    onlineWindowValid = false;
                } else if (onlineWindow.bound.active &&
                        !AdSdk.settings.validator.isValid(onlineWindow.bound.value)) {
                    onlineWindowValid = false;
                } else if (!onlineWindow.filter.matches()) {
                    onlineWindowValid = false;
                }
                // A failing window makes the whole online rule set fail.
                if (!onlineWindowValid) {
                    onlineRulesValid = false;
                }
            }
            if (!onlineRulesValid) {
                viewRulesValid = false;
            } else {
                // Mirrors the online branch field for field, with its own window.
                WifiRules wifiRules = viewRules.wifi;
                boolean wifiRulesValid = true;
                if (!AdSdk.settings.validator.isValid(wifiRules.name)) {
                    wifiRulesValid = false;
                } else if (wifiRules.bound.active &&
                        !AdSdk.settings.validator.isValid(wifiRules.bound.value)) {
                    wifiRulesValid = false;
                } else {
                    WifiWindow wifiWindow = wifiRules.window;
                    boolean wifiWindowValid = true;
                    if (!AdSdk.settings.validator.isValid(wifiWindow.key)) {
                        wifiWindowValid = false;
                    } else if (wifiWindow.bound.active &&
                            !AdSdk.settings.validator.isValid(wifiWindow.bound.value)) {
                        wifiWindowValid = false;
                    } else if (!wifiWindow.filter.matches()) {
                        wifiWindowValid = false;
                    }
                    if (!wifiWindowValid) {
                        wifiRulesValid = false;
                    }
                }
                if (!wifiRulesValid) {
                    viewRulesValid = false;
                }
            }
            if (!viewRulesValid)
                return false;
        }

        // Ad settings apply only when enabled; name and url must validate, and each of the two
        // bounds counts only while its own active flag is set.
        if (this.adSettings.enabled) {
            AdSettings adSettings = this.adSettings;
            boolean adSettingsValid = true;
            if (!adSettings.enabled) {
                adSettingsValid = false;
            } else if (!AdSdk.settings.validator.isValid(adSettings.name)) {
                adSettingsValid = false;
            } else if (!AdSdk.settings.validator.isValid(adSettings.url)) {
                adSettingsValid = false;
            } else if (adSettings.bound.active &&
                    !AdSdk.settings.validator.isValid(adSettings.bound.value)) {
                adSettingsValid = false;
            } else if (adSettings.bound2.active &&
                    !AdSdk.settings.validator.isValid(adSettings.bound2.value)) {
                adSettingsValid = false;
            }

            if (!adSettingsValid)
                return false;
        }

        CacheRules cacheRules = this.cacheRules;
        if (cacheRules.enabled) {
            boolean cacheRulesValid = true;
            // An enabled cache filter that does not match fails the section outright, before the
            // window is inspected.
            if (cacheRules.filter.enabled && !cacheRules.filter.matches()) {
                cacheRulesValid = false;
            } else if (cacheRules.enabled) {
                boolean cacheWindowValid = true;
                CacheWindow cacheWindow = cacheRules.window;
                // A disabled window counts as valid, so its name and filters are not read.
                if (cacheWindow.enabled) {
                    if (!AdSdk.settings.validator.isValid(cacheWindow.name)) {
                        cacheWindowValid = false;
                    } else if (!cacheWindow.sizeFilter.matches()) {
                        cacheWindowValid = false;
                    } else if (!cacheWindow.typeFilter.matches()) {
                        cacheWindowValid = false;
                    } else if (!cacheWindow.limitFilter.matches()) {
                        cacheWindowValid = false;
                    } else if (!cacheWindow.codecFilter.matches()) {
                        cacheWindowValid = false;
                    }
                }
                // A failing window fails the section only if the cache filter's matches() returns
                // false on this call; unlike the check above, the filter's enabled flag is not
                // consulted here. For example, an invalid window name with matches() true leaves
                // the section valid.
                if (!cacheWindowValid && !cacheRules.filter.matches()) {
                    cacheRulesValid = false;
                }
            }
            if (!cacheRulesValid)
                return false;
        }

        VideoConfig videoConfig = this.videoConfig;
        // When enabled, this section returns its own verdict, so the default result is not used.
        if (videoConfig.enabled) {
            boolean videoConfigValid = true;

            // URL pattern, online filter, wifi filter, time window zone and cell filter are
            // checked in that order; the zone is validated only when the time window is enabled,
            // so a disabled window passes whatever its zone.
            if (!AdSdk.settings.validator.isValid(videoConfig.urlPattern)) {
                videoConfigValid = false;
            } else if (!videoConfig.onlineFilter.matches()) {
                videoConfigValid = false;
            } else if (!videoConfig.wifiFilter.matches()) {
                videoConfigValid = false;
            } else if (!(!videoConfig.timeWindow.enabled ||
                    AdSdk.settings.validator.isValid(videoConfig.timeWindow.zone))) {
                videoConfigValid = false;
            } else if (!videoConfig.cellFilter.matches()) {
                videoConfigValid = false;
            } else {
                // Runs only after every static check passed, comparing the session's active view
                // filter with the live network state. activeFilter must be non-null because equals
                // is called on it, and a value other than the four listed leaves the config valid.
                String viewFilter = AdSdk.settings.session.viewFilters.activeFilter;
                if (viewFilter.equals("online") && !NetworkStatus.isOnline()) {
                    // Only these network mismatches set AdSdk.status to 9 and log which filter
                    // blocked playback; the static failures above change neither.
                    AdSdk.status = 9;
                    Logger.instance.log("Video not ready due to VIEW_FILTER_ONLINE\n");
                    videoConfigValid = false;
                } else if (viewFilter.equals("wifi") && !NetworkStatus.isWifi()) {
                    AdSdk.status = 9;
                    Logger.instance.log("Video not ready due to VIEW_FILTER_WIFI\n");
                    videoConfigValid = false;
                } else if (viewFilter.equals("cell") && !NetworkStatus.isCell()) {
                    AdSdk.status = 9;
                    Logger.instance.log("Video not ready due to VIEW_FILTER_CELL\n");
                    videoConfigValid = false;
                } else if (viewFilter.equals("offline") && NetworkStatus.isOnline()) {
                    AdSdk.status = 9;
                    Logger.instance.log("Video not ready due to VIEW_FILTER_OFFLINE\n");
                    videoConfigValid = false;
                }
            }

            return videoConfigValid;
        }

        // Reached only when no checked section failed and the video config is disabled.
        return result;
    }

    int priority;
    int startPosition;
    int endPosition;
    int maxCount;
    int pendingCount;
    int queueLength;
    ViewState viewState;
    /**
     * Its online and wifi parts are read only while the rules are enabled.
     */
    ViewRules viewRules;
    /**
     * Its filter and window are read only while the rules are enabled.
     */
    CacheRules cacheRules;
    PlayerConfig playerConfig;
    StreamConfig streamConfig;
    ViewTracker viewTracker;
    /**
     * Read first by isReadyToPlay, so it must be set before any readiness check.
     */
    FilterSettings filterSettings;
    boolean isFullscreen;
    boolean isPaused;
    boolean isLooping;
    boolean isReady;
    boolean isMuted;
    boolean isOnlineOnly;
    String videoId;
    String videoTitle;
    /**
     * Public, unlike the other fields, so code outside the package can assign the ad settings that
     * are checked.
     */
    public AdSettings adSettings;
    /**
     * Read last; when enabled, its verdict becomes the method's result.
     */
    VideoConfig videoConfig;
}
