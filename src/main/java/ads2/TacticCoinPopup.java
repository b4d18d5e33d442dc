/*
 * Assembles a popup offering tactic coins. It is a PopupView2 titled from resources, whose content
 * is a vertical panel with a sad avatar beside a message, followed by a buy button with a coin
 * image beside it. All sizes come from the given width and the button image's aspect ratio.
 * Callers show popup and attach their own click handling to buyButton; none is set here.
 */
package ads2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class TacticCoinPopup
{
    public PopupView2 popup;
    public FrameLayout buyButton;

    public TacticCoinPopup(final Context context, int width)
    {
        int w;
        int h;
        popup = new PopupView2(context, width);
        popup.setPopupTitle(context.getString(R.string.tactic_coin_popup_title));

        LinearLayout popupView = new LinearLayout(context);
        popupView.setOrientation(LinearLayout.VERTICAL);

        // mutate() gives this gradient its own state, so setting corners here does not reach other
        // drawables that share it.
        GradientDrawable gd = (GradientDrawable)popup.background.mutate();
        float cornerRadius = 10f;
        // Radii go in x,y pairs clockwise from the top-left, so only the two bottom corners are
        // rounded, by 10 px, meeting the title bar above.
        gd.setCornerRadii(new float[]{ 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius });
        popupView.setBackgroundDrawable(gd);

        LinearLayout l;

        final TextView mess = new TextView(context);
        mess.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context.getString(R.string.font_name), context));
        mess.setText(context.getString(R.string.tactic_coin_popup_mess));
        ViewUtils.applyStyle3(mess);
        mess.setGravity(Gravity.CENTER_VERTICAL);
        // The text size is read in pixels and also sets the vertical padding, half of it above and
        // half below; 40 px text gives 20 px on each side.
        int textSize = (int)context.getResources().getDimension(R.dimen.qk_large_text_size);
        mess.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mess.setPadding(0, textSize/2, 0, textSize/2);

        l = new LinearLayout(context);
        l.setOrientation(LinearLayout.HORIZONTAL);
        popupView.addView(l);

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(R.drawable.sad_avatar_1);

        LinearLayout.LayoutParams avatarLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The avatar takes about 32% of the width and the message about 56%, leaving about 12% of
        // the row unused.
        w = (int)(width * 0.32258064f);
        avatarLP.width = w;
        avatarLP.gravity = Gravity.CENTER;

        l.addView(icon, avatarLP);

        LinearLayout.LayoutParams messLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        w = (int)(width * 0.5645161f);
        messLayoutParams.width = w;
        messLayoutParams.gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;

        l.addView(mess, messLayoutParams);

        FrameLayout g = new FrameLayout(context);
        buyButton = new FrameLayout(context);
        buyButton.setClickable(true);
        w = (int)(width * 0.77903223f);
        // Button height follows the button image's aspect ratio: a width of 1000 gives w 779, and
        // a ratio of 3.0 then gives h 259.
        h = (int)(w * (1f/ViewUtils.getAspectRatio(context, R.drawable.ingame_buy_button_ldpi)));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, context.getResources().getDrawable(R.drawable.ingame_buy_button_down));
        states.addState(StateSet.WILD_CARD, context.getResources().getDrawable(R.drawable.ingame_buy_button));
        buyButton.setBackgroundDrawable(states);

        final FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The button text sits centred in a box about 48% by 47% of the button. A right margin of
        // about 40% of that box shifts it left, away from the coin image on the right.
        childParams.width = (int)(w * 0.47727272f);
        childParams.height = (int)(h * 0.47f);
        childParams.gravity = Gravity.CENTER;
        childParams.setMargins(0, 0, (int)(childParams.width * 0.39772728f), 0);

        final FeoAutoFitTextView2 lbl = new FeoAutoFitTextView2(context);
        lbl.setMaxLines(1);
        lbl.setText(context.getResources().getString(R.string.tactic_coin_popup_button));
        ViewUtils.applyStyle1(lbl, 1.0f);
        lbl.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        lbl.setLayoutParams(childParams);

        buyButton.addView(lbl, childParams);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.gravity = Gravity.BOTTOM;
        g.addView(buyButton, lp);

        int leftMargin  = 0;
        int rightMargin = (int)(w * 0.05f);
        int topMargin  = 0;
        int bottomMargin = (int)(h * 0.12f);

        // The coin image is 120% of the button height and anchored at the bottom right with a 12%
        // bottom margin, so it rises above the button. The frame is 1.4 times the button height to
        // hold it.
        lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.width = (int)(w * 0.29090908f);
        lp.height = (int)(h * 1.2f);
        lp.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.coins_4);
        g.addView(icon, lp);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, (int)(h * 1.4f));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // This is 20 dp converted to pixels and rounded; a density of 2.0 gives 40.
        layoutParams.setMargins(0, 0, 0, (int)(context.getResources().getDisplayMetrics().density * 20.0f + 0.5f));
        popupView.addView(g, layoutParams);

        popup.addContent(popupView);
    }
}
