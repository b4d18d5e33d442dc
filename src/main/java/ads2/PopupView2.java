/*
 * Builds a popup panel with a green title bar that holds a centred one-line title and a close
 * button at its right edge. The width is given, and the bar height follows the title image's
 * aspect ratio. addContent places a caller's view below the bar at the same width, and
 * setPopupTitle sets the upper-cased title. The gradient in background is not applied here;
 * callers such as TacticCoinPopup take it and apply it.
 */
package ads2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

@SuppressLint("ViewConstructor")
public final class PopupView2 extends RelativeLayout
{
    public GradientDrawable background;

    public int width;
    public int height;
    private FrameLayout titleFrame;
    private FeoAutoFitTextView2 titleLabel;

    /**
     * No click handler is set here.
     */
    protected FrameLayout closeButton;

    public PopupView2(Context context, int width)
    {
        super(context);
        background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFF5F5F5, 0xFFEFEFEF, });
        this.width = width;
        // Bar height is the width divided by the title image's aspect ratio; a width of 620 and a
        // ratio of 4.0 give 155.
        this.height = (int)(this.width * (1.0 / ViewUtils.getAspectRatio(getContext(), R.drawable.popup_title_ldpi)));


        titleFrame = new FrameLayout(getContext());
        titleFrame.setBackgroundDrawable(new DualDrawable(getContext().getResources().getDrawable(R.drawable.popup_title_alpha),
                getContext().getResources().getDrawable(R.drawable.popup_title), ColorResources.greenColor));

        ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = height;
        layoutParams.width = this.width;
        // addContent needs this id for its BELOW rule.
        titleFrame.setId(51325236);

        // The title box is about 71% of the bar width and 75% of its height, with 10% of that box
        // width as padding on each side.
        int titleWidth = (int)(this.width * 0.7129032f);
        int titleHeight = (int)(height * 0.75f);

        titleLabel = new FeoAutoFitTextView2(getContext());
        titleLabel.setMaxLines(1);
        titleLabel.setTypeface(CustomFontTextView.loadTypeface("fonts/" + getContext().getString(R.string.font_name_bold), getContext()));
        int padding = (int)(titleWidth * 0.1f);
        titleLabel.setPadding(padding, 0, padding, 0);
        titleLabel.setTextColor(titleLabel.getContext().getResources().getColor(R.color.miguelPopupTextColor));
        ViewUtils.setShadow(titleLabel, titleLabel.getContext().getResources().getColor(R.color.miguelPopupTextShadow));
        titleLabel.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(titleWidth, titleHeight);
        lp.gravity = Gravity.CENTER;
        titleFrame.addView(titleLabel, lp);
        addView(titleFrame, layoutParams);

        Point dim = ViewUtils.getImageSize(getContext(), R.drawable.popup_close_button);
        // The close button fills the bar height and keeps the close image's proportions; a 60 by
        // 40 image and a height of 155 give a width of 232.
        float ratio = (float)dim.x / dim.y;
        int w = (int)(height * ratio);


        closeButton = new FrameLayout(getContext());
        closeButton.setClickable(true);
        closeButton.setBackgroundResource(R.drawable.popup_close_selector);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        frameLayoutParams.width = w;
        frameLayoutParams.height = height;
        frameLayoutParams.gravity = Gravity.RIGHT;
        titleFrame.addView(closeButton, frameLayoutParams);
    }

    public final void addContent(ViewGroup view)
    {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        layoutParams.addRule(RelativeLayout.BELOW, titleFrame.getId());
        addView(view, layoutParams);
    }

    public final void setPopupTitle(String title)
    {
        // Upper-cases using the default locale; a null title throws.
        titleLabel.setText(title.toUpperCase());
    }
}
