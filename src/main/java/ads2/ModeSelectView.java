/*
 * Builds the game-mode chooser in code: two stacked buttons, each size pixels wide, labelled
 * classic on top and lifeline below. Behind them sit a hidden category background and a shadow
 * layer, centred. The lower button also shows an icon with a blurred drop shadow rendered once at
 * construction, plus an optional notification badge. Tapping either button calls
 * startExitAnimation, and the listener on the background's animation set later reports the chosen
 * mode to callback. onOpen and onClose swap the icon between full-size and 85 percent layout
 * params.
 */
package ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.NotificationView;

public final class ModeSelectView extends RelativeLayout implements ActionListener
{
    /**
     * Set to 100 in the constructor and given to the top button, so the lower button can be placed
     * BELOW it.
     */
    private final int topButtonId;
    
    RelativeLayout    topButton;
    LinearLayout      catBackground;
    LinearLayout      catShadows;
    ShadowTextView    topLabel;
    RelativeLayout    bottomButton;
    ShadowTextView    bottomLabel;
    LinearLayout      bottomIcon;
    LabelPair         labelPair;
    
    /**
     * Receives hideTitle when the exit starts and the chosen mode when the exit animation ends.
     */
    ModeSelectActivity callback;
    
    /**
     * Width in pixels of both buttons and side length of the square background layers. Button
     * heights and label boxes are derived from it.
     */
    private float size;
    
    /**
     * Both params keep the same margin and rules, so swapping them in onOpen and onClose changes
     * only the icon's size.
     */
    private RelativeLayout.LayoutParams iconParams;
    private RelativeLayout.LayoutParams iconShrunkParams;
    
    private final int   animationDuration = 500;
    private final float scaleFactor       = 0.85f;
    /**
     * One static single-thread scheduler is shared by every instance, so queued tasks run one at a
     * time off the UI thread.
     */
    static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    
    /**
     * topTouchHandler is built with this view and bottomTouchHandler without it. The lower
     * button's touch listener uses topTouchHandler, and the top button's listener uses
     * bottomTouchHandler.
     */
    PopupTouchHandler topTouchHandler = new PopupTouchHandler(this);
    PopupTouchHandler bottomTouchHandler = new PopupTouchHandler();
    
    public ModeSelectView(ModeSelectActivity context, float size, ModeSelectActivity callback)
    {
        super(context);
        
        this.topButtonId = 100;
        this.size        = size;
        this.callback    = callback;
        // The background and shadow layers are square size by size views, centred, and start
        // INVISIBLE. ModeSelectAnimationListener makes the background visible.
        this.catBackground = new LinearLayout(this.getContext());
        
        RelativeLayout.LayoutParams catBackgroundParams = new RelativeLayout.LayoutParams((int)this.size, (int) this.size);
        catBackgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        catBackground.setLayoutParams(catBackgroundParams);
        catBackground.setVisibility(View.INVISIBLE);
        
        catBackground.setBackgroundResource(R.drawable.cat_bg);
        
        this.addView(catBackground);
        this.catShadows = new LinearLayout(this.getContext());

        RelativeLayout.LayoutParams catShadowsParams = new RelativeLayout.LayoutParams((int)this.size, (int) this.size);
        catShadowsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        catShadows.setLayoutParams(catShadowsParams);
        catShadows.setBackgroundResource(R.drawable.cat_shadows);
        catShadows.setVisibility(View.INVISIBLE);
        
        this.addView(catShadows);
        
        // Height is size divided by ViewUtils.getAspectRatio of the top drawable. For example,
        // size 300 with a ratio of 1.5 gives 200.
        int topHeight                             = (int)((float)this.size / ViewUtils.getAspectRatio(this.getContext(), R.drawable.game_mode_1_ldpi));
        RelativeLayout.LayoutParams topButtonParam = new RelativeLayout.LayoutParams((int)this.size, topHeight);
        this.topButton = new RelativeLayout(this.getContext());
        topButton.setBackgroundResource(R.drawable.mode_selector_top);
        
        this.topButton.setClickable(true);
        this.topButton.setId(this.topButtonId);
        
        this.topLabel = new ShadowTextView(this.getContext(), Color.parseColor("#5987ac"));
        
        String topText = this.getContext().getString(R.string.mode_select_classic);
        topLabel.setText(topText);

        // The label box is 55 by 15 percent of size, for example 165 by 45 at size 300. It is
        // pinned to the bottom with a margin of about 16 percent of topHeight, so topHeight 200
        // gives 31.
        RelativeLayout.LayoutParams labelParam = new RelativeLayout.LayoutParams((int)(this.size * 0.55f), (int)(this.size * 0.15f));
        labelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        labelParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        labelParam.setMargins(0, 0, 0, (int)(topHeight * 0.15977961f));
        this.topButton.addView(this.topLabel, labelParam);
        
        // A click starts the exit, and touches go through ModeTopTouchListener to
        // bottomTouchHandler.
        this.topButton.setOnClickListener(new ModeTopClickListener(this));
        this.topButton.setOnTouchListener(new ModeTopTouchListener(this));
        
        this.addView(this.topButton, topButtonParam);

        int bottomHeight                             = (int)((float)this.size / ViewUtils.getAspectRatio(this.getContext(), R.drawable.game_mode_2_ldpi));
        RelativeLayout.LayoutParams bottomButtonParam = new RelativeLayout.LayoutParams((int)this.size, bottomHeight);
        this.bottomButton = new RelativeLayout(this.getContext());
        
        bottomButton.setBackgroundResource(R.drawable.mode_selector_bottom);
        
        bottomButton.setClickable(true);
        // BELOW with topButtonId stacks this button directly under the top one.
        bottomButtonParam.addRule(RelativeLayout.BELOW, this.topButtonId);
        
        bottomLabel = new ShadowTextView(this.getContext(), Color.parseColor("#8aae27"));
        String bottomText = this.getContext().getString(R.string.mode_select_lifeline);
        
        bottomLabel.setText(bottomText);
        // A fixed id lets the icon and the notification badge be placed BELOW the label.
        bottomLabel.setId(0x000561a5);
        
        // The shadow is set in dp and converted by screen density: blur 0.5, x offset 0, y offset
        // 2. Density 3 gives blur 1 and offsetY 6. Density 1.5 gives blur 0 (0.75 truncated) and
        // offsetY 3.
        float density     = 0.5f;
        int blurRadius = (int)((float)density * bottomLabel.getContext().getResources().getDisplayMetrics().density);
        float offsetXDp   = 0.0f;
        int offsetX = (int)(offsetXDp * bottomLabel.getContext().getResources().getDisplayMetrics().density);
        float offsetYDp   = 2.0f;
        
        int offsetY = (int)(offsetYDp * bottomLabel.getContext().getResources().getDisplayMetrics().density);
        
        // Draw the lifeline icon on top of a blurred, translucent drop shadow
        Bitmap src = ViewUtils.decodeBitmap(context, R.drawable.game_mode_2_icon, null);
        
        float alpha = 0.35f;
        // ScriptIntrinsicBlur accepts radii only up to 25, and a radius of 0 skips the blur below.
        blurRadius = Math.min(25,  Math.max(0, blurRadius));
        // The shadow bitmap grows by the blur radius plus the offset on each axis, so the shifted,
        // blurred copy fits. For example, a 40 by 40 icon with blur 1 and offsetY 6 gives 41 by
        // 47.
        Bitmap dest = Bitmap.createBitmap(src.getWidth() + blurRadius + offsetX, src.getHeight() + blurRadius + offsetY, Bitmap.Config.ARGB_8888);
        
        Paint paint = new Paint();
        
        // Each colour channel becomes minus the source alpha, clamped to 0, so every pixel turns
        // black. Alpha is scaled to 0.35, so an opaque pixel (255) becomes black at alpha 89.
        ColorMatrix alphaMatrix = new ColorMatrix(
           new float[] 
           {
              0.0f, 0, 0, -1, 0, 
              0, 0, 0, -1, 0, 
              0, 0, 0, -1, 0, 
              0, 0, 0,  alpha, 0 
           });
        
        paint.setColorFilter(new ColorMatrixColorFilter(alphaMatrix));
        Canvas canvas = new Canvas(dest);
        // With density 0 the canvas draws src at its pixel size, without density scaling.
        canvas.setDensity(0);
        // The shadow is drawn at the offset plus half the blur radius. With blur 1 and offsetY 6
        // this is (0, 6), because 1/2 is 0 in integer division.
        canvas.translate(offsetX + blurRadius/2, offsetY + blurRadius/2);
        canvas.drawBitmap(src, 0, 0, paint);
        
        RenderScript rs                  = null;
        // The RenderScript blur needs API 17. On older devices, or with radius 0, the shadow stays
        // sharp.
        boolean      usingRenderscript = Build.VERSION.SDK_INT >= 17;
        if(blurRadius > 0 && usingRenderscript)
        {
           rs = RenderScript.create(context);

           // Element.U8_4 matches the four 8-bit channels of the ARGB_8888 bitmap.
           ScriptIntrinsicBlur script      = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
           Allocation          alloc       = Allocation.createFromBitmap(rs, dest);
           // Input wraps the bitmap and output is a separate allocation of the same type. The
           // result is copied back into dest afterwards.
           Allocation          scriptAlloc = Allocation.createTyped(rs, alloc.getType());

           script.setRadius(blurRadius);
           script.setInput(alloc);
           script.forEach(scriptAlloc);
           scriptAlloc.copyTo(dest);
        }
        
        // Translations add up, so undoing only the offset leaves the canvas shifted by
        // blurRadius/2. The icon is therefore drawn over its shadow, which shows through by
        // offsetX and offsetY.
        canvas.translate(-offsetX, -offsetY);
        canvas.drawBitmap(src, 0, 0, null);
        
        // The RenderScript context and the source bitmap are released once dest holds the final
        // image, so src must not be used after this.
        if(rs != null)
           rs.destroy();
        src.recycle();
        
        float shadowMarginDp     = 5;
        // 5 dp in pixels, rounded to nearest by adding 0.5 before truncating. For example, density
        // 1.5 gives 7.5 + 0.5, which is 8.
        int shadowMargin = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, shadowMarginDp, getContext().getResources().getDisplayMetrics()) + 0.5f);
        
        this.bottomIcon = new LinearLayout(getContext());
        
        // The icon is 8 percent of size wide and keeps dest's aspect ratio. Size 300 gives width
        // 24, and a 41 by 47 dest then gives height 27.
        float imageAspect = (float)dest.getWidth()/(float)dest.getHeight();
        int width = (int)(this.size * 0.08f);
        int height = (int)((float)width/imageAspect);
        
        bottomIcon.setBackgroundDrawable(new BitmapDrawable(dest));
        bottomIcon.setId(0x0004d0f3);
        
        this.iconParams = new RelativeLayout.LayoutParams(width, height);
        
        iconParams.setMargins(0, shadowMargin, 0, 0);
        iconParams.addRule(RelativeLayout.BELOW, this.bottomLabel.getId());
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        this.bottomButton.addView(bottomIcon, iconParams);
        
        // 85 percent of both sides, so 24 by 27 becomes 20 by 22, with the same margin and rules
        // as iconParams.
        float scale = 0.85f;
        this.iconShrunkParams = new RelativeLayout.LayoutParams((int)(width * scale), (int)(height * scale));
        
        iconShrunkParams.setMargins(0, shadowMargin, 0, 0);
        iconShrunkParams.addRule(RelativeLayout.BELOW, this.bottomLabel.getId());
        iconShrunkParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams labelParams2 = new RelativeLayout.LayoutParams((int)(this.size * 0.55f), (int)(this.size * 0.15f));
        labelParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        // The lower label's top margin is about 12 percent of bottomHeight, so 200 gives 24.
        float margin = 0.121212125f;
        labelParams2.setMargins(0, (int)(bottomHeight * margin), 0, 0);
        
        this.bottomButton.addView(this.bottomLabel, labelParams2);
        
        this.bottomButton.setOnClickListener(new ModeBottomClickListener(this));
        this.bottomButton.setOnTouchListener(new ModeBottomTouchListener(this));
        
        // The badge goes below the label and right of the icon, 2 dp down. It is added only when
        // Settings2 reports that it should be shown.
        if(Settings2.shouldShowLifelineNotification(this.getContext()))
        {
            NotificationView notificationView = new NotificationView(getContext());
            RelativeLayout.LayoutParams notificationParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            
            notificationParams.addRule(RelativeLayout.BELOW, bottomLabel.getId());
            notificationParams.addRule(RelativeLayout.RIGHT_OF, bottomIcon.getId());
            notificationParams.setMargins(0, (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getContext().getResources().getDisplayMetrics()) + 0.5f), 0, 0);
            
            bottomButton.addView(notificationView, notificationParams);
        }
        
        this.addView(this.bottomButton, bottomButtonParam);
        
        this.labelPair = new LabelPair(this.topLabel, this.bottomLabel);
    }
    
    /**
     * The button slides and the background's scale and fade start after a 100 ms offset. The
     * shadow fade starts at once and lasts half of the 500 ms. fillAfter keeps every view at its
     * end state. exitListener is attached only to the background's set, so the mode is reported
     * when that set ends.
     */
    final void startExitAnimation(Animation.AnimationListener exitListener)
    {
        callback.hideTitle();
        
        Animation topAnim = Animations.AnimationFactory.slideOutTop(animationDuration);
        
        topAnim.setStartOffset(100);
        topAnim.setFillAfter(true);
        topButton.startAnimation(topAnim);
        
        Animation bottomAnim = Animations.AnimationFactory.slideOutBottom(animationDuration);
        
        bottomAnim.setStartOffset(100);
        bottomAnim.setFillAfter(true);
        bottomButton.startAnimation(bottomAnim);
        
        Animation scaleOut = Animations.AnimationFactory.scaleOut(animationDuration);
        scaleOut.setFillAfter(true);
        
        AlphaAnimation alphaAnim = Animations.AnimationFactory.fadeOut(animationDuration);
        
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(scaleOut);
        animSet.addAnimation(alphaAnim);
        animSet.setStartOffset(100);
        animSet.setAnimationListener(exitListener);
        animSet.setFillAfter(true);
        
        catBackground.startAnimation(animSet);
        
        AlphaAnimation alphaAnim2 = Animations.AnimationFactory.fadeOut(animationDuration / 2);
        alphaAnim2.setFillAfter(true);
        
        catShadows.startAnimation(alphaAnim2);
    }
    
    /**
     * Called through ActionListener to restore the full-size icon params.
     */
    @Override
    public final void onOpen()
    {
        this.bottomIcon.setLayoutParams(this.iconParams);
    }
    
    /**
     * Called through ActionListener to shrink the icon to 85 percent.
     */
    @Override
    public final void onClose()
    {
        this.bottomIcon.setLayoutParams(this.iconShrunkParams);
    }
}
