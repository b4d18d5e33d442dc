/*
 * Popup listener tied to a quiz round's time bar. When the popup shows, it adds a speech bubble
 * with the time-refill text to the activity decor and points it at the bar's window position. When
 * the popup starts hiding, it fades the bubble out over 500 ms and clears the marker. Once hidden,
 * it passes the finished flag to QuizRoundView.onStoreClosed.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewPropertyAnimator;

import se.brisatra.quizkampen.es.lite.R;

final class TimeRefillTooltipCallback implements PopupManager.PopupListener
{
    private QuizRoundView roundView;

    TimeRefillTooltipCallback(QuizRoundView roundView)
    {
        this.roundView = roundView;
    }

    @Override
    public final void onShown()
    {
        TimeBarView timeBarView = this.roundView.timer;
        // The bubble is 60% of the bar's width and twice the bar height; for example, a bar 500 px
        // wide with barHeight 20 gives 300x40.
        int markerWidth = (int) (0.60f * timeBarView.getWidth());
        int markerHeight = 2 * timeBarView.barHeight;
        Context ctx = timeBarView.getContext();
        String refillString = ctx.getResources().getString(R.string.coinstore_time_refills);
        timeBarView.marker = new SpeechBubble(ctx, refillString, markerWidth, markerHeight);

        SpeechBubble marker = timeBarView.marker;
        FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        markerParams.gravity = Gravity.LEFT;
        // Adding the bubble to the decor lets it float above the round view. The cast requires the
        // bubble's context to be an Activity.
        HighlightOverlay.addViewToDecor((Activity) marker.getContext(), marker, markerParams);

        int[] targetLocation = new int[2];
        timeBarView.getLocationInWindow(targetLocation);

        timeBarView.marker.setTarget(targetLocation);
    }

    @Override
    public final void onHiding()
    {
        TimeBarView tbv = this.roundView.timer;
        // With no bubble up, this does nothing. The field is cleared at once while
        // BubbleEndListener handles the view once its fade ends.
        if (tbv.marker != null)
        {
            SpeechBubble marker = tbv.marker;
            ViewPropertyAnimator.animate(marker).setDuration(500).setListener(new BubbleEndListener(marker)).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0);
            tbv.marker = null;
        }
    }

    @Override
    public final void onHidden(boolean finished)
    {
        QuizRoundView.onStoreClosed(this.roundView, finished);
    }
}
