/*
 * Applies ad lifecycle actions to one shared Session2. It posts events to listeners
 * asynchronously, queues removal of the close button, moves the ad view into a new container on
 * expand, and registers SDK event listeners. It also answers visibility and modality queries from
 * the session state. Every method reads or changes the same session, so the state and modal flag
 * that expand sets are what isVisible and isModal later report.
 */
package ads2;

import com.amazon.device.ads.ViewUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class AdController {
    Session2 session;

    public AdController(Session2 session2) {
        this.session = session2;
    }

    /**
     * Logs the event state, then hands the session and event to ArgUpdateTask through
     * AsyncUtils.post, so listeners are reached later rather than inside this call.
     */
    public final void dispatchEvent(ViewUtils request) {
        Session2 session2 = this.session;
        session2.logger.log(false, AdsLogger.LogLevel.DEBUG, "Firing AdEvent of type %s", request.state);
        AsyncUtils.post(new ArgUpdateTask(session2, request));
    }

    public final void scheduleRefresh() {
        // Clearing laidOut marks the close button as needing layout again. The RemoveViewTask is
        // then queued on the main thread with RUN_ASAP priority, so the view change happens
        // asynchronously.
        CloseButtonController closeButtonController = this.session.getAdViewHolder().closeButtonController;
        closeButtonController.laidOut = false;
        closeButtonController.asyncCallback.execute(new RemoveViewTask(closeButtonController), AsyncUtils.Priority.RUN_ASAP, AsyncUtils.ThreadType.MAIN_THREAD);
    }

    public final void expand(ViewGroup viewGroup, RelativeLayout.LayoutParams layoutParams, boolean modal) {
        ViewGroup parent = (ViewGroup) this.session.getAdViewHolder().getParent();
        Session2 session2 = this.session;
        // Only the first parent seen is stored and it is never overwritten, so repeated expands
        // still remember the original container.
        if (session2.parentView == null) {
            session2.parentView = parent;
        }
        // The holder is detached before addView below, because a view that still has a parent
        // cannot be added to another one.
        if (parent != null) {
            parent.removeView(session2.getAdViewHolder());
        }
        // -1 is MATCH_PARENT for both sizes and 17 is Gravity.CENTER.
        session2.getAdViewHolder().setViewLayoutParams(-1, -1, 17);
        viewGroup.addView(session2.getAdViewHolder(), layoutParams);
        session2.modal = modal;
        AdState2 lifecycleState = AdState2.EXPANDED;
        session2.logger.log(false, AdsLogger.LogLevel.DEBUG, "Changing AdState from %s to %s", session2.state, lifecycleState);
        session2.state = lifecycleState;
        // Only modal expansion installs a BackKeyListener and requests focus on the wrapper's
        // view, so key events reach that listener.
        if (session2.modal) {
            AdViewHolder adViewHolder = session2.getAdViewHolder();
            AdViewWrapper adViewWrapper = adViewHolder.wrapper;
            adViewWrapper.backKeyListener = new BackKeyListener(session2);
            adViewWrapper.getView().requestFocus();
            adViewWrapper.getView().setOnKeyListener(adViewWrapper.backKeyListener);
        }
    }

    public final void addSdkEventListener(SdkEventListener sdkEventListener) {
        Session2 session2 = this.session;
        session2.logger.log(false, AdsLogger.LogLevel.DEBUG, "Add SDKEventListener %s", sdkEventListener);
        session2.sdkEventListeners.add(sdkEventListener);
    }

    public final boolean isVisible() {
        Session2 session2 = this.session;
        return AdState2.SHOWING.equals(session2.state) || AdState2.EXPANDED.equals(session2.state);
    }

    public final boolean isModal() {
        Session2 session2 = this.session;
        DisplayMode displayMode = session2.displayMode;
        // Modal either when the display mode itself is MODAL, or when the ad is expanded and
        // expand was called with modal set.
        return DisplayMode.DisplayKind.MODAL.equals(displayMode.kind) || (AdState2.EXPANDED.equals(session2.state) && session2.modal);
    }

    public AdController() {
    }
}
