/*
 * Closes an AdSession3, letting only one close run at a time: an atomic flag turns away
 * overlapping calls, and the session's close helper status decides whether a CLOSED event fires
 * and whether the session is released.
 */
package ads2;

import java.util.concurrent.atomic.AtomicBoolean;

class AdCloser {
    private static final String tag = AdCloser.class.getSimpleName();
    private final AtomicBoolean closing = new AtomicBoolean(false);
    private final AdSession3 ad;
    private final AdsLogger logger;

    public AdCloser(AdSession3 ad) {
        this(ad, new AdsLoggerFactory());
    }

    private AdCloser(AdSession3 ad, AdsLoggerFactory loggerFactory) {
        this.ad = ad;
        AdsLogger adsLogger = new AdsLogger(new LogSettings2());
        adsLogger.settings.setTag("AmazonMobileAds " + tag);
        this.logger = adsLogger;
    }

    public final boolean close() {
        logger.log(false, AdsLogger.LogLevel.DEBUG, "Ad is attempting to close.", null);
        boolean closed = false;
        // A READY_TO_LOAD ad returns false without touching the flag, because the check
        // short-circuits; otherwise getAndSet claims the flag, so a second caller that overlaps
        // sees true and returns false.
        if (ad.state.equals(AdState2.READY_TO_LOAD) || closing.getAndSet(true)) {
            return false;
        }

        boolean isExternalDisplay = false;
        boolean isInternalDisplay = false;
        if (ad.closeHelper == null) {
            ad.closeHelper = ad.new CloseHelper();
        }

        // Status 1 falls through to 0: both fire the event, only 1 also releases.
        switch (ad.closeHelper.status()) {
            case 1:
                isExternalDisplay = true;
            case 0:
                isInternalDisplay = true;
                break;
        }

        if (isInternalDisplay) {
            ad.fireEvent(new EventHolder(EventHolder.EventType.CLOSED));
            closed = true;
        }

        if (isExternalDisplay) {
            ad.release();
        }
        // Clears the flag so a later close can run; a status other than 0 or 1 reaches here with
        // closed still false.
        closing.set(false);
        return closed;
    }
}
