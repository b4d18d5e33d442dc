/*
 * Draws one wedge of a round category menu on the left, right or bottom edge and handles its
 * touches. The background bitmap layers an alpha mask tinted with the category colour, a gloss for
 * the up or pressed state, and the category icon. Each state is cached behind a soft reference and
 * rebuilt if the collector clears it. Building a bitmap records the mask and its size, which the
 * sizing, the offset and the pixel hit test read, so a bitmap is built before any of them runs. A
 * release over an opaque mask pixel hands the round to the listener.
 */
package ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import java.lang.ref.SoftReference;

import se.brisatra.quizkampen.es.lite.R;

public final class GlossButton extends Button {

    private final float scaleX = 0.66442305f;
    private final int offsetX = 0;
    private final float scaleY = 0.7890625f;
    private final float offsetY = 0.07397622f;
    private final int paddingLeft = 0;
    private final int paddingTop = 0;

    SoftReference<Drawable> downDrawableRef;
    SoftReference<Drawable> upDrawableRef;
    private QuestionRound config;
    private Edge position;
    private int color;
    Point scaledSize;
    Bitmap alphaMask;
    Point offset;
    float scale;
    private int maskHeight;
    private int maskWidth;

    BubbleMenuLayout listener;

    /**
     * Delegates at scale 1 so the drawables are built and maskWidth is known, then rescales to fit
     * the given width and recomputes size and offset; for example a 520 px wide mask and a width
     * of 260 give scale 0.5.
     */
    public GlossButton(Context context, QuestionRound question, Edge position, int width, BubbleMenuLayout listener) {
        this(context, question, position, 1f, listener);

        this.scale = (float) width / maskWidth;

        this.computeScaledSize();
        this.layoutOffset();

    }

    public GlossButton(Context context, QuestionRound question, Edge position, float scale, BubbleMenuLayout listener) {
        super(context);

        // A round without a category takes the first question's category and stores it back on the
        // round; if it has neither, reading colorRes throws NullPointerException.
        var category = question.category;
        if (category == null && question.questions.size() > 0) {
            category = question.questions.get(0).category;
            question.category = category;
        }
        var colorRes = category.colorRes;
        this.color = context.getResources().getColor(colorRes);
        this.position = position;
        this.offset = new Point();

        this.scale = scale;
        this.config = question;
        this.listener = listener;

        // Building the up drawable sets alphaMask, maskWidth and maskHeight, which
        // computeScaledSize and layoutOffset below rely on.
        var drawable = getUpDrawable();
        this.setBackgroundDrawable(drawable);

        // Built only to fill the pressed-state cache; the returned drawable is not used here.
        var b = getDownDrawable();

        if (config.category == null && config.questions.size() > 0)
            config.category = config.questions.get(0).category;

        var name = config.category.title;
        if (name != null)
            this.setContentDescription(name);

        this.computeScaledSize();
        this.layoutOffset();
    }

    /**
     * Returns the cached pressed drawable, rebuilding it from the down gloss layers when the soft
     * reference is empty or has been cleared.
     */
    private Drawable getDownDrawable() {
        var drawable = downDrawableRef != null ? downDrawableRef.get() : null;
        if (drawable == null) {
            var bitmap = buildGlossBitmap(this.getContext(), color, position, config,
                    R.drawable.game_gloss_0_down,
                    R.drawable.game_gloss_1_down,
                    R.drawable.game_gloss_2_down
            );
            drawable = new BitmapDrawable(bitmap);
            downDrawableRef = new SoftReference<>(drawable);
        }
        return drawable;
    }

    private Drawable getUpDrawable() {
        var drawable = upDrawableRef != null ? upDrawableRef.get() : null;
        if (drawable == null) {
            var bitmap = buildGlossBitmap(this.getContext(), color, position, config,
                    R.drawable.game_gloss_0_up,
                    R.drawable.game_gloss_1_up,
                    R.drawable.game_gloss_2_up
            );
            drawable = new BitmapDrawable(bitmap);
            upDrawableRef = new SoftReference<>(drawable);
        }
        return drawable;
    }

    /**
     * Sets offset from scaledSize, so it must run after computeScaledSize. For RIGHT with
     * scaledSize 260 by 250, x = (int)(260 × 0.66442305) = 172 and y = 0 because paddingTop is 0;
     * LEFT always gives 0, 0.
     */
    private void layoutOffset() {

        if (position == Edge.LEFT) {
            this.offset.x = (int) (scale * offsetX);
            this.offset.y = (int) (scale * paddingTop);
            return;
        }

        if (position == Edge.RIGHT) {
            this.offset.x = (int) (scaledSize.x * scaleX);
            this.offset.y = (int) (scaledSize.y * paddingTop);
            return;
        }

        // For BOTTOM with scaledSize 260 by 250, x = (int)(260 × 0.07397622) = 19 and y =
        // (int)(250 × 0.7890625) = 197.
        if (position == Edge.BOTTOM) {
            this.offset.x = (int) (scaledSize.x * offsetY);
            this.offset.y = (int) (scaledSize.y * scaleY);
            return;
        }
    }

    /**
     * Truncates mask size times scale; a 520 by 500 mask at scale 0.5 gives 260 by 250.
     */
    private void computeScaledSize() {
        Point size = new Point();
        size.x = (int) (maskWidth * scale);
        size.y = (int) (maskHeight * scale);
        this.scaledSize = size;
    }

    /**
     * Each call decodes a fresh alpha mask for the edge and overwrites alphaMask, maskWidth and
     * maskHeight, so the mask used for hit testing is the one from the latest build; d1, d2 and d3
     * are the gloss layers for LEFT, RIGHT and BOTTOM.
     */
    private Bitmap buildGlossBitmap(Context context, int tint, Edge position, QuestionRound config, int d1, int d2, int d3) {
        var category = config.category;
        if (category == null && config.questions.size() > 0) {
            category = config.questions.get(0).category;
            config.category = category;
        }

        int shapeRes = 0;
        int selectRes = 0;
        int bitmapHeight = 0;

        // Center of the icon area within the mask.
        Point iconLayout = new Point();
        switch (position) {
            case LEFT:
                shapeRes = R.drawable.game_cat_alpha_channel_0;
                this.alphaMask = ViewUtils.decodeBitmap(context, shapeRes, null);
                iconLayout.x = (int) (alphaMask.getWidth() * 0.5182342f);
                iconLayout.y = (int) (alphaMask.getHeight() * 0.5124451f);
                selectRes = d1;
                bitmapHeight = alphaMask.getHeight();
                break;
            case RIGHT:
                shapeRes = R.drawable.game_cat_alpha_channel_1;
                this.alphaMask = ViewUtils.decodeBitmap(context, shapeRes, null);
                iconLayout.x = (int) (alphaMask.getWidth() * 0.48076922f);
                iconLayout.y = (int) (alphaMask.getHeight() * 0.51395005f);
                selectRes = d2;
                bitmapHeight = alphaMask.getHeight();
                break;
            case BOTTOM:
                shapeRes = R.drawable.game_cat_alpha_channel_2;
                this.alphaMask = ViewUtils.decodeBitmap(context, shapeRes, null);
                iconLayout.x = (int) (alphaMask.getWidth() * 0.5019815f);
                iconLayout.y = (int) (alphaMask.getHeight() * 0.5078125f);
                selectRes = d3;
                // The bottom wedge keeps only the top 86.8% of the mask rows, so anything drawn
                // below that is cut off.
                bitmapHeight = (int) (alphaMask.getHeight() * 0.8680556f);
                break;
        }

        maskHeight = bitmapHeight;
        maskWidth = alphaMask.getWidth();

        Bitmap bitmap = Bitmap.createBitmap(alphaMask.getWidth(), bitmapHeight, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);


        Paint p = new Paint();
        p.setFilterBitmap(false);
        // SRC_ATOP keeps the mask's alpha and replaces its colour with the tint, so opaque pixels
        // take the category colour and transparent ones stay clear.
        p.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP));


        // background
        c.drawBitmap(alphaMask, 0, 0, p);

        // selection
        var gloss = ViewUtils.decodeBitmap(context, selectRes, null);
        // The gloss and the icon are drawn untinted; both are recycled after drawing, while
        // alphaMask is kept for isOpaqueAt.
        p.setColorFilter(null);
        c.drawBitmap(gloss, 0, 0, p);
        gloss.recycle();

        // category
        var icon = ViewUtils.decodeBitmap(context, category.iconRes, null);
        // Puts the icon's top-left at the centre minus half its size; a centre x of 269 and an
        // icon 100 wide give (538 − 100) × 0.5 = 219.
        c.drawBitmap(icon, (int) ((iconLayout.x * 2 - icon.getWidth()) * 0.5f),
                (int) ((iconLayout.y * 2 - icon.getHeight()) * 0.5f), p);
        icon.recycle();

        return bitmap;
    }

    // ANIMATION

    private AnimationOffset computeAnimationParams() {

        // Values are fractions of the button's own size, since slideIn and slideOut use
        // RELATIVE_TO_SELF; LEFT's −3 means three widths to the left.
        var offset = new AnimationOffset();

        switch (position) {
            case LEFT:
                offset.dx = -3;
                offset.dy = -2;
                break;
            case RIGHT:
                offset.dx = 3;
                offset.dy = -2;
                break;
            case BOTTOM:
                offset.dx = 0;
                offset.dy = 4.5f;
                break;
        }

        return offset;
    }

    /**
     * Animates from the edge offset back to the resting place over 400 ms; fill-after keeps the
     * final position once it ends.
     */
    public final void slideIn() {
        var params = this.computeAnimationParams();
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                params.dx, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, params.dy, Animation.RELATIVE_TO_SELF, 0f
        );
        anim.setDuration(400);
        anim.setFillAfter(true);
        this.startAnimation(anim);
    }

    /**
     * Reverse of slideIn: moves out to the edge offset over the given duration after a 200 ms
     * delay and stays there.
     */
    public final void slideOut(int duration) {
        AnimationOffset params = computeAnimationParams();
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, params.dx,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, params.dy
        );

        anim.setDuration(duration);
        anim.setFillAfter(true);
        anim.setStartOffset(200);
        this.startAnimation(anim);
    }

    // TOUCH

    private boolean isOpaqueAt(int x, int y) {
        // x and y are in the parent's coordinates; subtracting the view's left and top makes them
        // local, and dividing by scale maps them back onto the unscaled mask.
        int xLocal = (x - this.getLeft());
        int yLocal = (y - this.getTop());
        float scaleInv = scale;

        var ref = alphaMask;
        // nx holds the row and ny the column, so getPixel receives column then row; points outside
        // the mask count as transparent.
        int nx = (int) (yLocal / scaleInv);
        int ny = (int) (xLocal / scaleInv);

        if (nx < ref.getHeight() && nx >= 0) {
            if (ny < ref.getWidth() && ny >= 0) {
                // Any pixel whose ARGB value is non-zero counts as a hit.
                int color = ref.getPixel(ny, nx);
                return color != 0;
            }
        }
        return false;
    }

    /**
     * Sets the background for the touch phase: down and move over the mask show the pressed state,
     * everything else shows the up state. Returns true only for a release over an opaque pixel,
     * after the listener has received the round.
     */
    public final boolean handleTouch(int x, int y, int eventAction) {

        var hit = this.isOpaqueAt(x, y);
        // Only a release on an opaque pixel counts as handled.
        boolean handled = false;

        Drawable drawable;

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN: {
                if (hit) drawable = getDownDrawable();
                else drawable = getUpDrawable();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (hit) {
                    // The listener is called before the background returns to the up state.
                    listener.handle(config);
                    drawable = getUpDrawable();
                    handled = true;
                } else {
                    drawable = getUpDrawable();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
               drawable = getUpDrawable();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (hit) drawable = getDownDrawable();
                else drawable = getUpDrawable();
                break;
            }
            default: {
                drawable = getUpDrawable();
                break;
            }
        }

        if (drawable != null)
            this.setBackgroundDrawable(drawable);

        return handled;
    }

    /**
     * Start or end translation of a slide, as multiples of the button's width and height; both
     * default to zero.
     */
    final class AnimationOffset {

        public float dx;
        public float dy;

        AnimationOffset() {
            dx = 0;
            dy = 0;
        }
    }

}
