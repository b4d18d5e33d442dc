/*
 * Drives ad fetching for one ad space: prefetchAd and runAd start async tasks that share an
 * AdTaskContext, requestAd performs a throttled HTTP request and builds an AdInfo from the
 * response, and processResultData checks that ad before handing it to the given task. Outcomes go
 * to the registered AdSpaceActionHandler. onRunAd takes the next queued ad and, with auto-update
 * on, schedules runAd again after updateFrequency seconds and prefetches the next ad. Errors and
 * no-ad results set that interval to 60 seconds. The pause flag blocks new scheduling until
 * resumeAdUpdate clears it, and cleanUp detaches the handler, cancels the tasks and clears queue,
 * parameters and cache.
 */
package com.bellemex.internal.managers;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.bellemex.AdInfo;
import com.bellemex.AdInfo.AdStatus;
import com.bellemex.AdInfo.AdType;
import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.handlers.AdQueueHandler;
import com.bellemex.adspace.models.PrefetchStatus;
import com.bellemex.exception.BandwidthExceedException;
import com.bellemex.exception.ExceptionTypes;
import com.bellemex.exception.NetworkException;
import com.bellemex.exception.NoAdException;
import com.bellemex.exception.NotSufficientPermissionException;
import com.bellemex.exception.WSException;
import com.bellemex.internal.entity.PerfReq;
import com.bellemex.internal.entity.PerfReq.PerformanceStatus;
import com.bellemex.internal.interfaces.AdSpaceActionHandler;
import com.bellemex.internal.managers.tasks.AdTask;
import com.bellemex.internal.managers.tasks.AdTaskContext;
import com.bellemex.internal.managers.tasks.PrefetchAdTask;
import com.bellemex.internal.managers.tasks.RunAdTask;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.WSTaskScheduler;
import com.bellemex.internal.util.WSURLEncoder;

import java.util.Date;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.json.JSONException;

public final class AdManager {

    private static final String TAG = AdManager.class.getName();
    /**
     * Seconds between auto-update runs; onRunAd replaces it with each run ad's own frequency, and
     * error or no-ad results set it to ERROR_UPDATE_FREQUENCY.
     */
    private long updateFrequency = 60; //Seconds
    /**
     * Minimum gap that checkRequestThreshold enforces between two accepted requests.
     */
    private static final long CONCURRENT_REQUEST_THRESHOLD = 250; // Milliseconds
    private static final long ERROR_UPDATE_FREQUENCY = 60;//60 Seconds
    private static final int SECOND_TO_MILISECOND_CONVERSION_UNIT = 1000; //1000 Milliseconds per second
    /**
     * Time in ms of the last accepted request; starting at -1 lets the first request always pass
     * the threshold check.
     */
    private long lastUpdateTime = -1;
    /**
     * Set by pauseAdUpdate and cleared by resumeAdUpdate; while true, startAdUpdate schedules
     * nothing.
     */
    private Boolean isPaused = false;
    /**
     * Handles to the latest prefetch and run tasks, kept so cleanUp can cancel them.
     */
    private AsyncTask prefetchAsyncTask;
    private AsyncTask runAsyncTask;
    /**
     * Receiver of every published event; it may be null, so each publish method checks it first,
     * and cleanUp nulls it.
     */
    private AdSpaceActionHandler adSpaceActionController;
    private AdTaskContext adTaskContext;
    private HttpManager httpManager;
    private WSTaskScheduler taskScheduler;
    private AdUrlHelper urlHelper;
    private AdSpaceController adSpaceController;

    /**
     * The task context receives this manager, and the url helper is built from that context's
     * performance measurer, so the context must be created before the helper.
     */
    public AdManager(Context context, AdSpaceController adSpaceController) {
        this.adSpaceController = adSpaceController;
        this.httpManager = new HttpManager();

        adTaskContext = new AdTaskContext(this, context, adSpaceController.getDeviceInfo());
        taskScheduler = new WSTaskScheduler();

        urlHelper = new AdUrlHelper(adTaskContext.getPerformanceMeasurer(), adSpaceController.getDeviceInfo(), adSpaceController.getSid());

    }

    /**
     * Updates the location used for requests, drops queued ads and clears the url helper's request
     * cache for the given sid.
     */
    public final void reset(String sid, Location currentLocation) {
        setCurrentUserLocation(currentLocation);
        adSpaceController.getQueueHandler().clearQueue();
        urlHelper.clearRequestCache(sid);
    }

    /**
     * The extra URL parameter methods delegate to the url helper; cleanUp clears these parameters
     * as well.
     */
    public final boolean setExtraURLParameter(String key, String value) {
        return urlHelper.setExtraURLParameter(key, value);
    }

    public final boolean removeExtraURLParameter(String key) {
        return urlHelper.removeExtraURLParameter(key);
    }

    public final Map<String, String> getExtraURLParameters() {
        return urlHelper.getExtraURLParameters();
    }

    public final void clearExtraURLParameters() {
        urlHelper.clearExtraURLParameters();
    }

    /**
     * Each call starts a new PrefetchAdTask and overwrites the stored handle, so cleanUp can
     * cancel only the most recent one.
     */
    public final void prefetchAd() {
        prefetchAsyncTask = new PrefetchAdTask(adTaskContext).execute();
    }

    public final void runAd() {
        runAsyncTask = new RunAdTask(adTaskContext).execute();
    }

    /**
     * Delegates to the controller's queue handler, the same queue that onRunAd polls.
     */
    public final AdInfo getNextAdInfo() {
        return adSpaceController.getQueueHandler().getNextElement();
    }

    public final void disconnectHttpConnection() {
        httpManager.disconnect();
    }

    /**
     * Sets the file cache manager's stop indicator, passing whether audio or video files are
     * queued.
     */
    public final void stopPrefetchCaching(boolean areAudioVideoFilesQueued) {
        adTaskContext.getFileCacheManager().setStopIndicator(areAudioVideoFilesQueued);
    }

    /**
     * Does nothing without a handler or with an empty queue. Otherwise the polled ad's frequency
     * becomes the auto-update interval before the handler sees the ad; for example, an ad with
     * frequency 30 makes the next runAd fire after 30,000 ms.
     */
    public final void onRunAd() {
        AdQueueHandler queue = this.adSpaceController.getQueueHandler();

        if (adSpaceActionController != null && false == queue.isQueueEmpty()) {
            AdInfo run = queue.poll();
            updateFrequency = run.getUpdateFrequency();
            adSpaceActionController.onRunAd(run);

            if (true == adSpaceController.model().getAdBehaviour().isAutoUpdate()) {
                // Start auto-update
                startAdUpdate();

                // Request another ad info because is already running one so after the updateFrequency seconds the run method will be fired and it requires an other ad info ready
                prefetchAd();
            }

        }
    }

    /**
     * Reports no ad and falls back to the 60-second interval, so with auto-update on, the next run
     * is tried 60,000 ms later.
     */
    private void publishNoAd() {
        updateFrequency = ERROR_UPDATE_FREQUENCY;
        if (adSpaceActionController != null) {
            adSpaceActionController.onNoAd();
        }
        if (true == adSpaceController.model().getAdBehaviour().isAutoUpdate()) {
            // Start auto-update
            startAdUpdate();
        }
    }

    private void publishAdLoading() {
        if (adSpaceActionController != null) {
            adSpaceActionController.onAdLoading();
        }
    }

    private void publishAdLoaded(AdType adType) {
        if (adSpaceActionController != null) {
            adSpaceActionController.onAdLoaded(adType);
        }
    }

    public final void publishPrefetchAd(PrefetchStatus status) {
        if (adSpaceActionController != null) {
            adSpaceActionController.onPrefetchAd(status);
        }
    }

    /**
     * Falls back to the same 60-second interval as publishNoAd, passes this manager to the handler
     * as the source, and reschedules when auto-update is on.
     */
    public final void publishErrorRaised(ExceptionTypes code, String errorText, Exception e) {
        updateFrequency = ERROR_UPDATE_FREQUENCY;
        if (adSpaceActionController != null) {
            adSpaceActionController.onErrorRaised(this, code, errorText, e);
        }
        if (true == adSpaceController.model().getAdBehaviour().isAutoUpdate()) {
            // Start auto-update
            startAdUpdate();
        }
    }

    /**
     * Unpacks a WSException into its type and message and passes the exception itself along as the
     * cause.
     */
    public final void publishErrorRaised(WSException wse) {
        publishErrorRaised(wse.getExceptionType(), wse.getMessage(), wse);
    }

    /**
     * Ignored while paused, so a no-ad or error result during a pause schedules nothing.
     */
    public final void startAdUpdate() {
        if (!isPaused()) {
            startAdUpdateTask();
        }
    }

    /**
     * Stops the scheduler first, then schedules runAd after updateFrequency seconds converted to
     * ms; for example, 60 becomes 60,000.
     */
    private void startAdUpdateTask() {
        stopAdUpdateTask();
        taskScheduler.scheduleTask(new RunAdTaskRunner(), (updateFrequency) * SECOND_TO_MILISECOND_CONVERSION_UNIT);
    }

    public final void stopAdUpdate() {
        stopAdUpdateTask();
    }

    private void stopAdUpdateTask() {
        if (null != taskScheduler) {
            taskScheduler.stop();
        }
    }

    public final void resumeAdUpdate() {
        resumeAdUpdateTask();
    }

    /**
     * Clears the pause flag before resuming the scheduler, so later startAdUpdate calls schedule
     * again.
     */
    private void resumeAdUpdateTask() {
        if (null != taskScheduler) {
            isPaused = false;
            taskScheduler.resume();
        }
    }

    public final void pauseAdUpdate() {
        pauseAdUpdateTask();
    }

    /**
     * Sets the pause flag, which makes startAdUpdate skip scheduling, then pauses the scheduler.
     */
    private void pauseAdUpdateTask() {
        if (null != taskScheduler) {
            isPaused = true;
            taskScheduler.pause();
        }
    }

    /**
     * Accepts a request only when more than 250 ms have passed since the last accepted one, and
     * records the time only on acceptance, so refused calls do not extend the wait. With the last
     * request at 10,000 ms, a call at 10,250 is refused and one at 10,251 is accepted.
     */
    private boolean checkRequestThreshold() {
        boolean result = false;
        long currentTime = new Date().getTime();

        if (this.lastUpdateTime + CONCURRENT_REQUEST_THRESHOLD < currentTime) {
            result = true;
            this.lastUpdateTime = currentTime;
        }
        else {
            result = false;
        }
        return result;
    }

    /****************************************************************************************************************
     * Getting ad code from the ad request URL
     *
     * @param perfReq
     * @return AdInfo
     ****************************************************************************************************************/
    public final synchronized AdInfo requestAd(final PerfReq perfReq) {
        // Creating the AdInfo object to be returned

        if (false == checkRequestThreshold()) {
            // The call came too soon after the last request: a bandwidth error is published, which
            // also sets the interval to 60 seconds, and no AdInfo is returned. Because requestAd
            // is synchronized, the threshold check and its timestamp update cannot interleave
            // between threads.
            publishErrorRaised(new BandwidthExceedException());
            return null;
        }

        // The handler hears about loading before any network work begins.
        publishAdLoading();

        AdInfo adInfo = null;
        String htmlCode = null;

        try {
            // Getting the html code from the url
            String url = encodeRFC3986ExtraCharaters(urlHelper.prepareRequestUrl(adTaskContext.getAdManagerContext()));
            // The helper-built URL has extra RFC 3986 characters encoded in its query and is
            // fetched with the device user agent.
            byte[] adJSONByteArray = httpManager.getResponseFromHttpRequest(url, (adTaskContext.getDeviceInfo().getDeviceUserAgent()));
            // A null response body leaves htmlCode null, which is reported as no ad rather than as
            // an error.
            if (adJSONByteArray != null) {
                htmlCode = IOUtils.convertByteArraytoString(adJSONByteArray);
            }

            if (htmlCode != null) {
                adInfo = new AdInfo(htmlCode);
            } else {
                publishNoAd();
            }

        } catch (JSONException je) {

            // Each failure is published and also recorded as the perfReq status; network failures
            // map their HTTP status code through getPerformanceHttpStatus. In every failure case
            // null is returned.
            publishErrorRaised(ExceptionTypes.JSON_PARSE_ERROR, je.getMessage(), je);
            perfReq.setStatus(PerformanceStatus.JSON_PARSE_ERROR);
        } catch (NetworkException ne) {

            publishErrorRaised(ne);
            perfReq.setStatus(getPerformanceHttpStatus(ne.getStatusCode()));
        } catch (Exception e) {

            // Any other exception is reported as an SDK error.
            publishErrorRaised(ExceptionTypes.SDK_ERROR, e.getMessage(), e);
            perfReq.setStatus(PerformanceStatus.ERROR);
        }

        return adInfo;
    }

    /****************************************************************************************************************
     * Processing the raw data of an ad code
     *
     * @param task    AdTask to executre
     * @param adInfo  AdInfo to process
     * @param perfReq PerfReq that update the performance of the currect process
     ****************************************************************************************************************/
    public final void processResultData(AdTask task, AdInfo adInfo, PerfReq perfReq) {
        // Reaches task.execute only for an ad with OK status that passes IOUtils.isValidAdInfo. An
        // OK ad that fails the check becomes a permission error, ERROR status becomes a
        // NoAdException carrying the ad's error text, and NO_AD or a null ad publishes no ad. The
        // finally block stops perfReq on every path.
        try {
            if (adInfo != null) {
                if (adInfo.getStatus() == AdStatus.OK) {
                    if (IOUtils.isValidAdInfo(adInfo, adTaskContext.getAdManagerContext())) {
                        if (perfReq != null) {
                            // The performance record gets the server's request id and OK status
                            // only on this success path.
                            perfReq.setRequestId(adInfo.getRequestId());
                            perfReq.setStatus(PerformanceStatus.OK);
                        }
                        // Loaded is published before the task runs the ad.
                        publishAdLoaded(adInfo.getType());
                        task.execute(adInfo);
                    } else {
                        publishErrorRaised(new NotSufficientPermissionException());
                    }
                } else if (adInfo.getStatus() == AdStatus.ERROR) {
                    publishErrorRaised(new NoAdException(adInfo.getErrorText()));
                } else if (adInfo.getStatus() == AdStatus.NO_AD) {
                    publishNoAd();
                }
            } else {
                publishNoAd();
            }

        } catch (Exception e) {
        } finally {
            if (perfReq != null) {
                perfReq.stop();
            }
        }
    }

    /**
     * Maps 403, 501, 502 and 504 to matching performance statuses, with 504 counted as a timeout;
     * any other code becomes ERROR.
     */
    private PerformanceStatus getPerformanceHttpStatus(int statusCode) {
        PerformanceStatus status;
        switch (statusCode) {
            case HttpStatus.SC_FORBIDDEN:
                status = PerformanceStatus.HTTP_FORBIDDEN;
                break;
            case HttpStatus.SC_NOT_IMPLEMENTED:
                status = PerformanceStatus.HTTP_NOT_IMPLEMENTED;
                break;
            case HttpStatus.SC_BAD_GATEWAY:
                status = PerformanceStatus.HTTP_BAD_GATEWAY;
                break;
            case HttpStatus.SC_GATEWAY_TIMEOUT:
                status = PerformanceStatus.TIMEOUT;
                break;
            default:
                status = PerformanceStatus.ERROR;
                break;
        }
        return status;
    }

    public final boolean isPaused() {
        return isPaused;
    }

    public final void setCurrentUserLocation(Location location) {
        urlHelper.setCurrentUserLocation(location);
    }

    public final void setAdSpaceActionController(AdSpaceActionHandler adSpaceActionController) {
        this.adSpaceActionController = adSpaceActionController;
    }

    public final AdQueueHandler getAdQueueHandler() {
        return this.adSpaceController.getQueueHandler();
    }

    /**
     * Detaches the handler first, so the publish methods stay silent during teardown. It then
     * stops scheduling, cancels both tasks with interruption, and clears the queue, the extra
     * parameters, the request cache (called with a null sid) and the HTTP connection. Exceptions
     * raised here are not propagated.
     */
    public final void cleanUp() {

        try {
            adSpaceActionController = null;
            stopAdUpdate();

            if (prefetchAsyncTask != null && !prefetchAsyncTask.isCancelled()) {
                prefetchAsyncTask.cancel(true);
            }

            if (runAsyncTask != null && !runAsyncTask.isCancelled()) {
                runAsyncTask.cancel(true);
            }

            adSpaceController.getQueueHandler().clearQueue();
            clearExtraURLParameters();
            urlHelper.clearRequestCache(null);
            disconnectHttpConnection();
        } catch (Exception e) {

        }
    }

    /**
     * Keeps everything up to the '?' and encodes only the query; for example, "h/a?x=1" keeps
     * "h/a?" and encodes "x=1". The URL needs a non-empty query after '?', otherwise reading
     * urlPieces[1] throws.
     */
    private String encodeRFC3986ExtraCharaters(String adRequestUrl) {
        String[] urlPieces = adRequestUrl.split("[?]");
        StringBuilder sb = new StringBuilder();
        sb.append(urlPieces[0]);
        sb.append("?");
        sb.append(WSURLEncoder.encodeRFC3986ExtraCharacters(urlPieces[1]));
        return sb.toString();
    }

    /**
     * Scheduled by startAdUpdateTask; each firing starts a fresh RunAdTask through runAd.
     */
    class RunAdTaskRunner implements Runnable {
        public void run() {
            runAd();
        }
    }

    /**
     * Hands the ad space width, in DIP, to the url helper.
     */
    public final void setAdSpaceWidthInDIP(int width) {
        urlHelper.setAdSpaceWidthInDIP(width);
    }

}
