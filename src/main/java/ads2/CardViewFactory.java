/*
 * Builds quiz question cards as FrameLayouts whose sizes all derive from one width. buildCard
 * paints a rounded gradient background. It then adds either an image question, with a credit line
 * and a dark text box, or a plain centred text question. Except on device type 1, it lays a
 * front-side card image and a category banner over the result. The other static helpers supply the
 * banner, background and font, and getCardWidth and getRowPadding give layout sizes from the same
 * ratios. The instance fields are only stored by the constructor.
 */
package ads2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;

import com.amazon.device.ads.AdLayout;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class CardViewFactory {
    RenderContext activity;
    TypefaceProvider imageLoader;
    AdsLoggerFactory theme;

    public CardViewFactory(RenderContext renderContext, AdsLoggerFactory adsLoggerFactory, TypefaceProvider typefaceProvider) {
        this.activity = renderContext;
        this.theme = adsLoggerFactory;
        this.imageLoader = typefaceProvider;
    }

    public CardViewFactory() {
    }

    /**
     * The banner is 47% of the card width wide and 9% high, with padding of 2.5% of its own width.
     * For example, a 600 px card gives a 282x54 banner with 7 px padding. The background is a
     * DualDrawable built from the mask and banner drawables and the given colour, and the view
     * sits top centre.
     */
    public static FeoAutoFitTextView2 createBannerView(Context context, float cardWidth, int color, String title) {
        DualDrawable tintedDrawable = new DualDrawable(context.getResources().getDrawable(R.drawable.card_banner_mask), context.getResources().getDrawable(R.drawable.card_banner), color);
        int bannerWidth = (int) (0.47f * cardWidth);
        int padding = (int) (0.025f * ((float) bannerWidth));
        FeoAutoFitTextView2 bannerView = new FeoAutoFitTextView2(context);
        bannerView.setPadding(padding, padding, padding, padding);
        bannerView.setBackgroundDrawable(tintedDrawable);
        bannerView.setText(title);
        ViewUtils.applyStyle1(bannerView, 1.0f);
        bannerView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerWidth, (int) (0.09f * cardWidth));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        bannerView.setLayoutParams(layoutParams);
        return bannerView;
    }

    /**
     * Draws a diagonal linear gradient from the top-left corner to (width, height) between two
     * fixed colours. CLAMP extends the edge colours past the gradient, and all eight corner radii
     * are equal.
     */
    public static void applyGradientBackground(FrameLayout frameLayout, int width, int height, float radius) {
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, (float) width, (float) height, -592138, -3618616, Shader.TileMode.CLAMP);
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        shapeDrawable.getPaint().setShader(linearGradient);
        frameLayout.setBackgroundDrawable(shapeDrawable);
    }

    public static FrameLayout buildCard(Context context, int width, Question question, int style) {
        String credit;
        FrameLayout frameLayout = new FrameLayout(context);
        // For width 600 the card height is 380.
        int cardHeight = (int) (((float) width) * 0.63468015f);
        float widthF = (float) width;
        // insetWidth comes to about 0.958 of the width. The corner radius is 1.5 times half the
        // leftover, so width 600 gives about 574.8 and a radius of about 18.9.
        float insetWidth = -0.35000002f * widthF / -0.36531985f;
        float cornerRadius = 1.5f * ((widthF - insetWidth) / 2.0f);
        // Style 0 insets the text by 9% per side, other styles by 2%. For width 600 that is 492 or
        // 576, and textHeight is 380 minus 22, which is 358.
        int textWidth = width - (style == 0 ? (int) (((float) width) * 0.09) : (int) (((float) width) * 0.02)) * 2;
        int textHeight = cardHeight - (int) (((float) cardHeight) * 0.06);
        applyGradientBackground(frameLayout, width, cardHeight, cornerRadius);
        // Kind 1 is cast to PlayerRound and built as an image question. Every other kind gets a
        // single centred TextView.
        if (question.getKind() == 1) {
            PlayerRound playerRound = (PlayerRound) question;
            String nickname = playerRound.getNickname();
            ImageView imageView = new ImageView(context);
            // AdLayout.if_.ˊ is called with the context only while ImageLoader2 reports it is not
            // ready, and always before load.
            if (!ImageLoader2.getInstance().isReady()) {
                AdLayout.if_.ˊ(context);
            }
            // The image view is added empty. Loading proceeds through PopupImageLoadCallback,
            // which gets the frame, width, card height and round.
            ImageLoader2.getInstance().load(nickname, imageView, new PopupImageLoadCallback(context, frameLayout, width, cardHeight, playerRound));
            frameLayout.addView(imageView);
            // Highlighted rounds format the logo disclaimer with the avatar URL in both
            // placeholders. Other rounds get the photo credit text plus the URL, or no credit when
            // the URL is null or empty.
            if (playerRound.isHighlighted()) {
                String string = context.getString(R.string.logo_disclaimer);
                String avatarUrl = playerRound.getAvatarUrl();
                credit = String.format(string, avatarUrl, avatarUrl);
            } else {
                String avatarUrl2 = playerRound.getAvatarUrl();
                if (avatarUrl2 == null || avatarUrl2.isEmpty()) {
                    credit = null;
                } else {
                    credit = String.format("%s %s", context.getString(R.string.photo_credit), avatarUrl2);
                }
            }
            // A null credit becomes an empty string, so the measurement and setText below never
            // see null.
            String creditText = (credit == null || credit.isEmpty()) ? "" : credit;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            // Margins are 1% (vertical) and 4% (horizontal) of textHeight, so 358 gives 3 and 14.
            // Text size is 2.5% of the width, 15 px for 600.
            int verticalMargin = (int) (((float) textHeight) * 0.01f);
            int horizontalMargin = (int) (((float) textHeight) * 0.04f);
            layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
            float textSize = ((float) width) * 0.025f;
            TextView textView = new TextView(context);
            textView.setText(creditText);
            ViewUtils.setShadow(textView, Color.argb(200, 255, 255, 255));
            textView.setTextSize(0, textSize);
            // Id 52555 lets the highlighted branch below find this credit view again.
            textView.setId(52555);
            Typeface typeface = Typeface.DEFAULT;
            // The credit is measured with the default typeface and the same pixel size the
            // TextView uses.
            Paint paint = new Paint();
            Rect rect = new Rect();
            paint.setTypeface(typeface);
            paint.setTextSize(textSize);
            paint.getTextBounds(creditText, 0, creditText.length(), rect);
            // Right-align the credit when it fits, otherwise center it
            if (width - horizontalMargin * 4 > rect.width()) {
                // With width 600 and margin 14, a credit narrower than 544 px goes bottom-right.
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                textView.setGravity(Gravity.RIGHT);
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                textView.setGravity(Gravity.CENTER);
            }
            frameLayout.addView(textView, layoutParams);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2);
            layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The question box sits 11.5% of textHeight above the bottom, with side margins of
            // 15%, or 3% for style 0. For 358 that gives 41 and 53, or 10.
            int bottomMargin = (int) (((float) textHeight) * 0.115f);
            int sideMargin = (int) (((float) textHeight) * 0.15f);
            if (style == 0) {
                sideMargin = (int) (((float) textHeight) * 0.03f);
            }
            layoutParams2.setMargins(sideMargin, 0, sideMargin, bottomMargin);
            // The 0.0 factor makes horizontal padding zero. Only the top (2.8%) and bottom (3.8%)
            // of textHeight are padded.
            int sidePadding = (int) (((float) textHeight) * 0.0f);
            TextView textView2 = new TextView(context);
            textView2.setPadding(sidePadding, (int) (((float) textHeight) * 0.028f), sidePadding, (int) (((float) textHeight) * 0.038f));
            textView2.setText(playerRound.getText());
            // The background is a half-alpha black rounded rectangle with half the card's corner
            // radius.
            textView2.setBackgroundDrawable(new RoundedRectDrawable((int) (cornerRadius / 2.0f), Color.argb(127, 0, 0, 0)));
            textView2.setGravity(Gravity.CENTER_HORIZONTAL);
            applyFontStyle(context, textView2, (float) width);
            textView2.setTextColor(textView2.getContext().getResources().getColor(R.color.miguelImageQuestionTextColor));
            ViewUtils.setShadow(textView2, textView2.getContext().getResources().getColor(R.color.miguelImageQuestionTextShadow));
            frameLayout.addView(textView2, layoutParams2);
            // Highlighted rounds hide the credit found by id 52555. INVISIBLE keeps its space, so
            // the layout does not shift.
            if (playerRound.isHighlighted()) {
                View creditView = frameLayout.findViewById(52555);
                if (creditView != null) {
                    creditView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // The plain question fills textWidth by textHeight, centred horizontally at the top.
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(textWidth, textHeight);
            layoutParams3.setMargins(0, 0, 0, 0);
            layoutParams3.gravity = Gravity.CENTER_HORIZONTAL;
            TextView textView3 = new TextView(context);
            textView3.setText(question.getText());
            textView3.setGravity(Gravity.CENTER);
            applyFontStyle(context, textView3, (float) width);
            frameLayout.addView(textView3, layoutParams3);
        }
        // The overlay image and banner are added last, so they draw over the content. They are
        // skipped when the device type is 1.
        if (DeviceUtil.getDeviceType(context) != 1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.frontsidecard);
            ImageView imageView2 = new ImageView(context);
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, -1);
            imageView2.setBackgroundDrawable(drawable);
            frameLayout.addView(imageView2, layoutParams4);
            GameCategory category = question.getCategory();
            TextView createBannerView = createBannerView(context, (float) width, category.getColor2(context), category.getTitle());
            // Id 52523 lets findViewById locate the banner in the returned frame.
            createBannerView.setId(52523);
            frameLayout.addView(createBannerView);
        }
        return frameLayout;
    }

    public static int getRowPadding(float width, float height) {
        // Gives 8% of the width when height divided by width is below 1.34 and the width exceeds
        // 800, otherwise 3%. For example, 1200x1600 (ratio 1.333) gives 96, and width 720 gives
        // 21.
        return height / width < 1.34f && width > 800.0f ? (int) (0.08f * width) : (int) (0.03f * width);
    }

    public static int getCardWidth(float width) {
        // Equals the card-height ratio times insetWidth, plus the leftover width, which is about
        // 0.608w plus 0.042w. For width 600 that is about 390.
        return (int) (0.63468015f * (-0.35000002f * width / -0.36531985f)
                + 2.0f * ((width - -0.35000002f * width / -0.36531985f) / 2.0f));
    }

    public static void applyFontStyle(Context context, TextView textView, float width) {
        ViewUtils.applyQuestionStyle(textView);
        // Text is 5% of the width below 500 px and 4.6% otherwise, so 400 gives 20 px and 600
        // gives 27.6 px. Unit 0 is TypedValue.COMPLEX_UNIT_PX.
        textView.setTextSize(0, width < 500.0f ? 0.05f * width : 0.046f * width);
        // Device type 1 gets the bold font and others the regular one, each loaded from fonts/
        // under the name held in resources.
        if (DeviceUtil.getDeviceType(context) == 1) {
            textView.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context.getString(R.string.font_name_bold), context));
        } else {
            textView.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context.getString(R.string.font_name_regular), context));
        }
    }
}
