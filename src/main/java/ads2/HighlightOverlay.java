/*
 * A full-screen dimming overlay that is inserted into an activity's decor view and cuts
 * transparent holes over chosen target views until a feature's unlocked level reaches the required
 * level. show inserts it (INSERTED). displayOverlay measures the highlighted targets and fades it
 * in (ACTIVE). A tap or dismiss fades it out, and the hide listener then posts the dismiss
 * runnable, which removes the view and calls the callback. Once the requirement is met, show and
 * displayOverlay release the overlay's resources if it is still in place.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import ads2.Animations.AnimationFactory;

public class HighlightOverlay extends FrameLayout implements View.OnTouchListener {
	/**
	 * GONE means not in the decor; INSERTED means added and drawing only a transparent bitmap;
	 * ACTIVE means dimmed with the target holes cut out and reacting to taps.
	 */
	public static enum State {
		GONE,
		INSERTED,
		ACTIVE
	}
	
	DismissCallback2 callback;
	private int featureId;
	private int requiredLevel;
	private int overlayColor;
	protected Rect screenRect;
	private Bitmap overlayBitmap;
	private Canvas overlayCanvas;
	private Paint clearPaint;
	private boolean closeOnClickAnywhere = false;
	private boolean closeOnClickTarget = true;
	public ArrayList<HighlightRegion> targets;
	/**
	 * Keeps repeated taps from starting dismissal twice; displayOverlay resets it.
	 */
	private boolean dismissing = false;
	public State state = State.GONE;

	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation fadeOutAnimation;
	private ShowAnimationListener showAnimationListener = new ShowAnimationListener(this);
	private HideAnimationListener hideAnimationListener = new HideAnimationListener(this);
	final DismissRunnable dismissRunnable = new DismissRunnable(this);
	
	/**
	 * True once the unlocked level for featureId is at least requiredLevel; show and
	 * displayOverlay then stop showing the overlay.
	 */
	public static boolean meetsRequirement(Context context, int featureId, int requiredLevel) {
		if (Progress.getUnlockedLevel(context, featureId) >= requiredLevel) {
			return true;
		} else {
			return false;
		}
	}

	public HighlightOverlay(Context context, int featureId, int requiredLevel, DismissCallback2 callback) {
		super(context);
		this.callback = callback;
		
		setVisibility(View.GONE);
		setBackgroundColor(Color.TRANSPARENT);
		setOnTouchListener(this);
		
		this.featureId = featureId;
		this.requiredLevel = requiredLevel;
		
		// Black at alpha 170 out of 255, about two-thirds opaque.
		overlayColor = Color.argb(170, 0, 0, 0);

		DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
		screenRect = new Rect();
		// The overlay bitmap size comes from the display metrics taken here, not from the view's
		// laid-out size.
		screenRect.set(0, 0, metrics.widthPixels, metrics.heightPixels);
		
		clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setColor(Color.argb(0, 0, 0, 0));
		// CLEAR mode makes every shape drawn with this paint erase the dim layer, which is how the
		// holes are cut.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		targets = new ArrayList<HighlightRegion>();

		fadeInAnimation = AnimationFactory.fadeIn(500);
		fadeInAnimation.setAnimationListener(showAnimationListener);
		fadeOutAnimation = AnimationFactory.fadeOut(500);
		fadeOutAnimation.setAnimationListener(hideAnimationListener);
	}
	
	public final void show() {
		// Once the requirement is met, the overlay is never inserted, and if it is already in the
		// decor its resources are released.
		if (meetsRequirement(getContext(), featureId, requiredLevel)) {
			if (state != State.GONE) {
				recycleResources();
			}
			return;
		}

		// Prevents adding the same view to the decor twice.
		if (state != State.GONE) return;
		
		// The view's context must be an Activity, or this cast throws ClassCastException.
		addViewToDecor((Activity) getContext(), this, null);
		state = State.INSERTED;
		this.setVisibility(View.VISIBLE);
	}
	
	public static void addViewToDecor(Activity context, View view, FrameLayout.LayoutParams params) {
		if (context == null) return;
		if (view == null) return;

		Window wind = context.getWindow();
		if (wind == null) return;
			
		ViewGroup decor = (ViewGroup) wind.getDecorView();
		if (decor == null) return;
		
		if (params == null) {
			decor.addView(view);
		} else {
			decor.addView(view, params);
		}
	}
	
	public static void removeViewFromDecor(Activity context, ViewGroup view) {
		if (context == null) return;
		if (view == null) return;

		Window wind = context.getWindow();
		if (wind == null) return;
		
		ViewGroup decor = (ViewGroup) wind.getDecorView();
		if (decor == null) return;

		decor.removeView(view);
	}
	
	/**
	 * Hides the overlay, then recycles the bitmap and drops the targets, paint and callback
	 * references.
	 */
	private void recycleResources() {
		hide();
		
		if (overlayBitmap != null) overlayBitmap.recycle();
		
		overlayBitmap = null;
		overlayCanvas = null;
		targets = null;
		clearPaint = null;
		callback = null;
	}

	public void hide() {
		state = State.GONE;
		setVisibility(View.GONE);
		removeViewFromDecor((Activity) getContext(), this);
	}
	
	public final void displayOverlay() {
		if (HighlightOverlay.meetsRequirement(getContext(), featureId, requiredLevel)) {
			if (state != State.GONE) {
				recycleResources();
			}
			return;
		}

		// Set before measuring, so the invalidate in updateTargetBounds leads to a draw that cuts
		// the holes.
		state = State.ACTIVE;
		dismissing = false;

		if (HighlightOverlay.meetsRequirement(getContext(), featureId, requiredLevel)) {
			if (state != State.ACTIVE) {
				recycleResources();
			}
		} else {
			updateTargetBounds();
		}

		fadeOutAnimation.cancel();
		startAnimation(fadeInAnimation);
	}

	public final void dismiss() {
		if (dismissing) return;

		dismissing = true;
		// The feature is marked shown as soon as dismissal begins, before the fade-out completes.
		Progress.markShown(getContext(), featureId);

		// Before API 11 the overlay is removed and the callback called at once. From API 11 on,
		// the fade-out's end listener finishes the job through dismissRunnable.
		if (Build.VERSION.SDK_INT < 11) {
			hide();
			if (callback != null) callback.onDismissed();
		} else {
			fadeInAnimation.cancel();
			startAnimation(fadeOutAnimation);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (overlayCanvas == null || overlayBitmap == null) {
			// Created lazily on the first draw and reused afterwards. It is erased on every draw
			// so holes from a previous draw disappear.
			overlayBitmap = Bitmap.createBitmap(screenRect.width(), screenRect.height(), Bitmap.Config.ARGB_8888);
			overlayCanvas = new Canvas(overlayBitmap);
		}

		overlayBitmap.eraseColor(Color.TRANSPARENT);

		if (state == State.ACTIVE) {
			drawTargets();
		}

		canvas.drawBitmap(overlayBitmap, 0, 0, null);
	}

	private void drawTargets() {
		// The whole bitmap is filled with the dim colour, then each highlighted target is punched
		// out with the CLEAR paint.
		overlayCanvas.drawColor(overlayColor);

		for (final HighlightRegion ir : targets) {

			if (!ir.highlighted) continue;

			switch (ir.shape) {
				case CIRCLE: {
					int horizRadius = ir.bounds.width() / 2;
					int vertRadius = ir.bounds.height() / 2;
					// The larger half-dimension becomes the radius. For example, a 100x60 target
					// gets a radius-50 circle centred at its middle, which overhangs it
					// vertically.
					int radius = Math.max(horizRadius, vertRadius);
					overlayCanvas.drawCircle(ir.bounds.left + horizRadius, ir.bounds.top + vertRadius,
							radius, clearPaint);
					break;
				}
				case RECT: {
					overlayCanvas.drawRect(ir.bounds.left, ir.bounds.top, ir.bounds.right, ir.bounds.bottom, clearPaint);
					break;
				}
				case ROUNDED_RECT: {
					// Uses the path that updateTargetBounds rebuilt.
					overlayCanvas.drawPath(ir.path, clearPaint);
					break;
				}
				default: {
					break;
				}
			}
		}
	}

	public void setCloseOnClickAnywhere(boolean close) {
		closeOnClickAnywhere = close;
	}

	public void setCloseOnClickTarget(boolean close) {
		closeOnClickTarget = close;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch while the overlay is not active, so it blocks input
		// to the views beneath it.
		if (state != State.ACTIVE) return true;

		if (closeOnClickAnywhere) {
			dismiss();
			return true;
		}
		if (!closeOnClickTarget) return true;

		// Raw event coordinates are compared with target bounds taken from getLocationInWindow.
		int eventX = (int) event.getRawX();
		int eventY = (int) event.getRawY();
		int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN) {
			for (HighlightRegion ir : targets) {
				if (ir.highlighted && ir.bounds.contains(eventX, eventY)) {
					dismiss();
					// Returning false leaves this down event unconsumed by the listener while the
					// overlay starts to fade out.
					return false;
				}
			}
		}
		return true;
	}

	private void updateTargetBounds() {
		// force recalculation of highlight region coordinates
		for (HighlightRegion ir: targets) {
			// Hidden targets keep their old bounds.
			if (!ir.highlighted) continue;

			int[] viewPosn = new int[2];
			ir.view.getLocationInWindow(viewPosn);
			ir.bounds.set(viewPosn[0], viewPosn[1],
					viewPosn[0] + ir.view.getWidth(),
					viewPosn[1] + ir.view.getHeight());
			if (ir.shape == HighlightRegion.Shape2.ROUNDED_RECT && ir.insets != null) {
				// The rounded path depends on the new bounds, so it must be rebuilt after they
				// change.
				ir.buildPath();
			}
		}

		invalidate();
	}

	/**
	 * targetIndex must be a valid index into targets. Bounds are refreshed at once, so the hole
	 * appears or disappears on the next draw.
	 */
	public void setTargetActive(int targetIndex, boolean active) {
		targets.get(targetIndex).highlighted = active;
		updateTargetBounds();
	}
	
}
