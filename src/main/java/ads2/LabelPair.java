/*
 * Links two ShadowTextViews as their text-size listener, so both end at the smaller fitted size.
 */
package ads2;

import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

/**
 * Keeps the two mode labels at one text size: whenever either fits itself smaller, both use the
 * smaller size.
 */
final class LabelPair implements FeoAutoFitTextView2.TextSizeListener {
    ShadowTextView firstView;
    ShadowTextView secondView;

    LabelPair(ShadowTextView firstView, ShadowTextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
        firstView.setTextSizeListener(this);
        secondView.setTextSizeListener(this);
    }

    @Override
    public void onTextSizeChanged(int textSize) {
        // The passed size is not used; both views' current fitted sizes are compared, e.g. 18 and
        // 14 set the first to 14 and leave the second.
        int size = Math.min(firstView.fittedTextSize, secondView.fittedTextSize);
        if (firstView.fittedTextSize != size) {
            firstView.setFittedTextSize(size);
        }
        if (secondView.fittedTextSize != size) {
            secondView.setFittedTextSize(size);
        }
    }
}
