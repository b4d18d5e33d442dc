/*
 * Speech-bubble view that shows a message in an auto-fitting text view of at most two lines over a
 * SpeechBubbleDrawable background, and places itself relative to a target point through
 * translation. setTarget must run before the view is sized, because onSizeChanged calls setY,
 * which reads target; setCenterX sets the horizontal position afterwards. removeTask is the
 * runnable BubbleEndListener posts to detach the bubble.
 */
package ads2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class SpeechBubble extends FrameLayout {

    private int viewWidth = 0;
    private int viewHeight = 0;

    private int[] screenPosition = new int[2];
    /**
     * Screen point the bubble points at, x then y; null until setTarget is called.
     */
    private int[] target;

    /**
     * Posted by BubbleEndListener once an animation ends.
     */
    final BubbleRemover removeTask = new BubbleRemover(this);

    public SpeechBubble(Context context, String message, int triangleSize, int cardHeight) {
        super(context);

        // Create the text container wrapper.
        FeoAutoFitTextView2 textView = new FeoAutoFitTextView2(context);
        textView.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context.getString(R.string.font_name_regular), context));
        textView.setGravity(Gravity.CENTER);
        textView.setText(message);
        textView.setTextColor(Color.BLACK);
        textView.setMaxLines(2);
        textView.setMaxSize((int) getContext().getResources().getDimension(R.dimen.qk_large_text_size));
        // Padding is 5% of triangleSize, which is also the text view's width: 400 gives 20 px.
        final int padding = (int) (triangleSize * 0.05f);
        textView.setPadding(padding, padding, padding, padding);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.width = triangleSize;
        params.height = cardHeight;
        addView(textView, params);

        final int arrowHeight = (int) getResources().getDimension(R.dimen.qk_tut_triangle_height);
        this.setBackgroundDrawable(new SpeechBubbleDrawable(arrowHeight));
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Cached because setCenterX and setY need the measured size, which is zero before the
        // first layout.
        viewWidth = w;
        viewHeight = h;

        // Once we have the size, we can set the position correctly.
        setY();
    }

    public final void setCenterX(int newX) {
        // Left edge that would centre the bubble on newX. At zero or below, the bubble is pinned
        // at target[0] and the arrow fades with the overshoot: width 200 and newX 80 give offset
        // -20, alpha 1 - 40/100 = 0.6, paint alpha 153; from offset -50 the arrow is invisible.
        int offset = (int) (newX - viewWidth / 2f);
        if (offset <= 0) {
            SpeechBubbleDrawable bubbleDrawable = ((SpeechBubbleDrawable) getBackground());
            float alpha = Math.max(0, 1 - Math.abs((float) (offset * 2) / (viewWidth / 2f)));
            bubbleDrawable.arrowPaint.setAlpha((int) (255 * alpha));
            bubbleDrawable.invalidateSelf();
            offset = 0;
        }
        // Final x is target[0] plus the offset, which is never negative here.
        screenPosition[0] = (target[0] + Math.max(offset, 0));
        ViewHelper.setTranslationX(this, screenPosition[0]);
    }

    public final void setY() {
        // Puts the bubble's bottom 10% of its height below the target y: target y 500 and height
        // 100 give 410.
        screenPosition[1] = target[1] - viewHeight + (int) (viewHeight * 0.1f);
        ViewHelper.setTranslationY(this, screenPosition[1]);
    }

    public final void setTarget(int[] target) {
        this.target = target;
    }
}
