/*
 * Builds the coin store popup: a titled popup with a close button and a vertical list inside a
 * scroll view, all sized from the popup's height and width. populate adds one row for each coin
 * SKU that both the billing inventory and the settings know, writing the store price into the
 * item. Each row lays out its icon, ribbon, texts and buy button from the shared sizes. A buy tap
 * goes through the shared BuyClickListener to onBuy, and the close button goes to onClose2.
 */
package ads2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.nineoldandroids.view.ViewHelper;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class LifelineStoreView extends PopupContainer {
    /**
     * Receives the popup's close tap and the item of a row whose buy button was tapped.
     */
    public interface StoreListener {
        void onClose2();
        void onBuy(ProfileInfo item);
    }
    /**
     * One listener instance is shared by every row's buy button and finds the row from the tapped
     * view.
     */
    final BuyClickListener buyClickListener;
    final StoreListener listener;
    private int bottomPadding;
    private LinearLayout itemContainer;
    /**
     * Sizes derived in the constructor from the popup's dimensions and read by every row.
     */
    int buttonWidth;
    int unitSize;
    int itemWidth, itemHeight;
    public LifelineStoreView(Context context, int attr, int someBaseline, StoreListener storeListener) {
        super(context, attr);
        buyClickListener = new BuyClickListener(this);
        listener = storeListener;
        setVisibility(View.GONE);
        popup.setPopupTitle(getResources().getString(R.string.lifeline_store_title));
        popup.closeButton.setOnClickListener(new CloseClickListener3(this));
        ScrollView scrollView = new ScrollView(getContext());
        // Rows are 1.35 times the popup height. With a popup height of 100, a row is 135 tall, the
        // unit size is 100 and bottomPadding is 33.
        itemHeight = (int) (popup.height * 1.35f);
        itemWidth = popup.width;
        unitSize = popup.height;
        // The buy button keeps its drawable's aspect ratio at unit height.
        buttonWidth = (int) (unitSize * ViewUtils.getAspectRatio(getContext(), R.drawable.popup_buy_button_ldpi));
        bottomPadding = (int) (itemHeight * 0.25f);
        int height = itemHeight * 5 + bottomPadding;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = popup.width;
        params.height = Math.min((int) (someBaseline * 0.7f), height);
        // mutate() lets the corner radii change without altering other users of the same
        // background drawable. The radii keep the top corners square and round the bottom ones by
        // 10.
        GradientDrawable dr = (GradientDrawable)popup.background.mutate();
        dr.setCornerRadii(new float[] { 0, 0, 0, 0, 10, 10, 10, 10 });
        scrollView.setBackgroundDrawable(dr);
        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemContainer, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        popup.addContent(scrollView);
    }
    /**
     * Rows are only appended here, in COIN_SKUS order. A SKU is skipped when the inventory is
     * null, has no details for it, or settings has no item for it.
     */
    public final void populate(BillingManager billingManager, Settings2 settings) {
        LifelineItemView view = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = itemWidth;
        params.height = itemHeight;
        for (String sku : BillingManager.COIN_SKUS) {
            if ((billingManager.inventory != null) && billingManager.inventory.skuDetails.containsKey(sku)) {
                SkuDetails inventoryItem = (SkuDetails) billingManager.inventory.skuDetails.get(sku);
                ProfileInfo item = settings.getItem(sku);
                if (item == null) continue;
                // The item's text is replaced with the store's price string, which bind then shows
                // as the cost.
                item.text = inventoryItem.price;
                view = new LifelineItemView(getContext());
                view.bind(item);
                itemContainer.addView(view, params);
            }
        }
        // view holds the last row added, so when no row was added nothing changes. Otherwise that
        // row grows by bottomPadding and pads its content by the same amount; for example, 135 +
        // 33 gives a height of 168.
        if (view != null) {
            // the last item gets extra room below it
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.width = itemWidth;
            lp.height = itemHeight + bottomPadding;
            view.setPadding(0, 0, 0, bottomPadding);
            view.setLayoutParams(lp);
        }
    }
    /**
     * One store row, inflated from its layout into itself and sized from the enclosing store's
     * fields.
     */
    public final class LifelineItemView extends RelativeLayout {
        private LifelineStoreView owner;
        private ImageView coinsIcon;
        private FeoAutoFitTextView2 coinsText;
        private FeoAutoFitTextView2 costText;
        private RelativeLayout buyButton;
        private RelativeLayout banner;
        private FeoAutoFitTextView2 bannerText;
        ProfileInfo item;
        public LifelineItemView(Context context) {
            super(context);
            owner = LifelineStoreView.this;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
            inflater.inflate(R.layout.lifeline_store_item, this, true);
            coinsIcon = (ImageView) findViewById(R.id.imageCoins);
            coinsText = (FeoAutoFitTextView2) findViewById(R.id.coins);
            costText = (FeoAutoFitTextView2) findViewById(R.id.cost);
            buyButton = (RelativeLayout) findViewById(R.id.buy);
            banner = (RelativeLayout) findViewById(R.id.banner);
            bannerText = (FeoAutoFitTextView2) findViewById(R.id.bannerText);
            // The text max size is about 36% of the unit size; a unit size of 100 gives 36.
            int textMaxSize = (int)(LifelineStoreView.this.unitSize * 0.3636363637f);
            coinsText.setMaxSize(textMaxSize);
            costText.setMaxSize(textMaxSize);
            coinsText.setMaxLines(1);
            costText.setMaxLines(1);
            bannerText.setMaxLines(2);
            ViewUtils.applyStyle1(coinsText, 1.0f);
            ViewUtils.applyStyle1(costText, 1.0f);
            ViewUtils.applyStyle1(bannerText, 1.0f);
            bannerText.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context.getString(R.string.font_name_bold), context));
            coinsText.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context.getString(R.string.font_name_bold), context));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)buyButton.getLayoutParams();
            layoutParams.height = unitSize;
            layoutParams.width = buttonWidth;
            buyButton.setLayoutParams(layoutParams);
            // The coin icon starts at 32% of the row width and is as tall as the row, keeping its
            // drawable's aspect ratio. A 500-wide row gives a left margin of 160.
            float leftOffset = (float)itemWidth * 0.32f;
            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams)coinsIcon.getLayoutParams();
            iconLayoutParams.height = itemHeight;
            iconLayoutParams.width = (int)(iconLayoutParams.height * ViewUtils.getAspectRatio(context, R.drawable.coins_1_ldpi));
            iconLayoutParams.setMargins((int)leftOffset, 0, 0, 0);
            coinsIcon.setLayoutParams(iconLayoutParams);
            RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams)banner.getLayoutParams();
            bannerLayoutParams.height = unitSize;
            bannerLayoutParams.width = (int)(bannerLayoutParams.height * ViewUtils.getAspectRatio(context, R.drawable.ribbon_ldpi));
            // The ribbon's left edge sits at the icon's horizontal centre: with a 160 offset and a
            // 120-wide icon, the margin is 220.
            bannerLayoutParams.setMargins((int)(leftOffset + (float)iconLayoutParams.width / 2.0f), 0, 0, 0);
            banner.setLayoutParams(bannerLayoutParams);
            layoutParams = (RelativeLayout.LayoutParams) coinsText.getLayoutParams();
            layoutParams.height = unitSize;
            // The coin-count text takes about 23% of the buy button width and the cost text about
            // 45%, each padded by a tenth of its width on both sides. A 200-wide button gives
            // widths of 46 and 89 with paddings of 4 and 8.
            layoutParams.width = (int) (buttonWidth * 0.23041475f);
            coinsText.setLayoutParams(layoutParams);
            coinsText.setGravity(Gravity.CENTER);
            int padding = (int)((float)layoutParams.width * 0.1f);
            coinsText.setPadding(padding, 0, padding, 0);
            layoutParams = (RelativeLayout.LayoutParams)costText.getLayoutParams();
            layoutParams.height = unitSize;
            layoutParams.width = (int)(buttonWidth * 0.44930875f);
            costText.setLayoutParams(layoutParams);
            costText.setGravity(Gravity.CENTER);
            padding = (int)((float)layoutParams.width * 0.1f);
            costText.setPadding(padding, 0, padding, 0);
            // The ribbon text is turned 58 degrees counterclockwise. It is padded by about 24% of
            // the ribbon height vertically and 22% of the ribbon width horizontally.
            ViewHelper.setRotation(bannerText, -58);
            padding = (int)((float)bannerLayoutParams.height * 0.23913044f);
            int padding2 = (int)((float)bannerLayoutParams.width * 0.22f);
            bannerText.setPadding(padding2, padding, padding2, padding);
        }
        /**
         * Shows the item's subtitle as the coin count and its text as the price, then picks an
         * icon by token. Any token other than the first four bundles gets the coins_5 icon.
         */
        final void bind(ProfileInfo item) {
            this.item = item;
            coinsText.setText(item.subtitle);
            costText.setText(item.text);
            int icon;
            if (item.token.equals("coins_bundle_1")) {
                icon = R.drawable.coins_1;
            }
            else if (item.token.equals("coins_bundle_2")) {
                icon = R.drawable.coins_2;
            }
            else if (item.token.equals("coins_bundle_3")) {
                icon = R.drawable.coins_3;
            }
            else if (item.token.equals("coins_bundle_4")) {
                icon = R.drawable.coins_4;
            }
            else {
                icon = R.drawable.coins_5;
            }
            // A null or empty label hides the ribbon. Otherwise the ribbon shows the label over a
            // two-layer drawable tinted with the colour parsed from avatarUrl, and
            // Color.parseColor throws IllegalArgumentException if that string is not a colour.
            if ((item.label == null) || item.label.isEmpty()) {
                banner.setVisibility(View.GONE);
            }
            else {
                banner.setVisibility(View.VISIBLE);
                bannerText.setText(item.label);
                RelativeLayout bnr = banner;
                Context context = getContext();
                int col = Color.parseColor(item.avatarUrl);
                Drawable d1 = context.getResources().getDrawable(R.drawable.ribbon_alpha);
                Drawable d2 = context.getResources().getDrawable(R.drawable.ribbon);
                bnr.setBackgroundDrawable(new DualDrawable(d1, d2, col));
            }
            coinsIcon.setImageResource(icon);
            // Every row's buy button gets the same listener, which relies on the button sitting
            // two view levels below the row to read this row's item.
            buyButton.setClickable(true);
            buyButton.setOnClickListener(owner.buyClickListener);
        }
    }
}
