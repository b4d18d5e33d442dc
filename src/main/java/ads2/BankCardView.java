/*
 * Frame layout that draws a bank card background with a single-line, auto-fitting bold label
 * placed at fixed fractions of the card. The add variant also gets a clickable add button on the
 * right. scaledSize is baseSize times the aspect ratio reported for the low-density background.
 * Horizontal label offsets use scaledSize and vertical ones use baseSize. The add button passes
 * clicks to the supplied OnActionListener through AddButtonClickListener. showWarning lays a
 * warning overlay over the top-left corner, and only does so once.
 */
package ads2;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class BankCardView extends FrameLayout
{
    public FrameLayout warningOverlay;
    public FeoAutoFitTextView2 label;
    public int baseSize;
    public int scaledSize;
    private FrameLayout addButton;
    OnActionListener clickCallback;

    public interface OnActionListener
    {
        void onAction();
    }

    public BankCardView(Context context, int size, boolean addBank, OnActionListener clickListener)
    {
        super(context);

        this.baseSize = size;
        this.clickCallback = clickListener;

        int l, w, t, h;

        if (addBank)
        {
            float aspect = ViewUtils.getAspectRatio(this.getContext(), R.drawable.bank_bg_add_ldpi);
            // Example: with baseSize 100 and an aspect of 3.09, scaledSize is 309, so the label
            // starts about 101 px from the left and is 107 px wide.
            this.scaledSize = (int) (aspect * (float) this.baseSize);
            this.setBackgroundResource(R.drawable.bank_bg_add);

            l = (int) (0.32686085f * (float) this.scaledSize);
            w = (int) (0.3462783f * (float) this.scaledSize);
            // Vertical placement is the same for both variants. With baseSize 100 the label sits
            // 22 px down and is 49 px high.
            t = (int) (0.22772278f * (float) this.baseSize);
            h = (int) (0.4950495f * (float) this.baseSize);
        }
        else
        {
            float aspect = ViewUtils.getAspectRatio(this.getContext(), R.drawable.bank_bg_ldpi);
            this.scaledSize = (int) (aspect * (float) this.baseSize);
            this.setBackgroundResource(R.drawable.bank_bg);

            l = (int) (0.4488889f * (float) this.scaledSize);
            w = (int) (0.47555557f * (float) this.scaledSize);
            t = (int) (0.22772278f * (float) this.baseSize);
            h = (int) (0.4950495f * (float) this.baseSize);
        }

        this.setClickable(true);

        this.label = new FeoAutoFitTextView2(this.getContext());
        ViewUtils.applyStyle1(this.label, 1.0f);
        this.label.setMaxLines(1);
        this.label.setGravity(Gravity.CENTER);

        Context ctx = this.getContext();
        this.label.setTypeface(CustomFontTextView.loadTypeface("fonts/" + ctx.getString(R.string.font_name_bold), ctx));

        // The label is pinned top-left by absolute margins, so the fractions above fully determine
        // where it sits on the background.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.setMargins(l, t, 0, 0);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        this.addView(this.label, params);

        if (addBank)
        {
            Point size2 = ViewUtils.getImageSize(this.getContext(), R.drawable.bank_button);
            float btnAspect = (float) size2.x / (float) size2.y;
            // The button is 80% of baseSize high with a 10% top margin, which leaves equal space
            // above and below. Its width keeps the drawable's own proportions. Example: base 100
            // and a 50x40 image give a height of 80, a width of 100, a top margin of 10 and a
            // right margin of 5.
            int btnHeight = (int) ((float) this.baseSize * 0.8);
            int btnWidth = (int) (btnAspect * btnHeight);
            int btnTop = (int) ((float) this.baseSize * 0.1);

            this.addButton  = new FrameLayout(this.getContext());

            FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            btnParams.width = btnWidth;
            btnParams.height = btnHeight;
            btnParams.gravity = Gravity.RIGHT;
            btnParams.setMargins(0, btnTop, (int) ((float) btnWidth * 0.05), 0);

            this.addButton.setClickable(true);
            this.addButton.setBackgroundResource(R.drawable.add_bank_selector);
            this.addView(this.addButton, btnParams);

            // AddButtonClickListener calls clickCallback without a check, so the handler is
            // attached only when a listener was given. Otherwise the button just shows its
            // selector.
            if (clickListener != null) this.addButton.setOnClickListener(new AddButtonClickListener(this));
        }
    }

    public final void showWarning(View.OnClickListener listener)
    {
        // Only the first call adds an overlay. Later calls return early and keep the first
        // listener.
        if (this.warningOverlay != null) return;
        this.warningOverlay = new FrameLayout(this.getContext());
        this.warningOverlay.setBackgroundResource(R.drawable.bank_warning);

        // The overlay is a square half of baseSize on each side, for example 50x50 for a base of
        // 100, anchored top-left.
        int warningOverlaySize = (int) ((float) this.baseSize * 0.5f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(warningOverlaySize, warningOverlaySize);
        params.gravity = Gravity.LEFT | Gravity.TOP;

        this.warningOverlay.setOnClickListener(listener);
        this.addView(this.warningOverlay, params);
    }
}
