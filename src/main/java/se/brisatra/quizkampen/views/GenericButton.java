/*
 * Text button with the bold app font and blue style. Its text shrinks from 18 to 16 sp while
 * pressed, and it plays a click sound on touch-down when the ringer is in normal mode. It listens
 * to its own touches and returns false, so normal click handling and the pressed background still
 * see every event. onLayout records the laid-out size so the button can be pinned to it before the
 * text shrinks.
 */
package se.brisatra.quizkampen.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ads2.SoundPlayer;
import ads2.ViewUtils;

import se.brisatra.quizkampen.es.lite.R;

public class GenericButton extends TextView implements View.OnTouchListener {
	private final int normalTextSize;
	private final int pressedTextSize;
	
	private int viewWidth;
	private int viewHeight;
	private Rect touchRect;
	
	public GenericButton(Context context) {
		super(context);
		// Plain setTextSize values, which TextView reads as sp.
		this.normalTextSize = 18;
		this.pressedTextSize = 16;
		
		init();
	}
	
	public GenericButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.normalTextSize = 18;
		this.pressedTextSize = 16;
		
		// Layout editor previews skip styling and the touch listener.
		if (!isInEditMode())
			init();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		this.viewWidth = right - left;
		this.viewHeight = bottom - top;
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		final float alpha = enabled ? 1.0f : 0.5f;
		// setAlpha exists only from API 11, so older devices show no dimming.
		if (android.os.Build.VERSION.SDK_INT >= 11)
			this.setAlpha(alpha);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		final int action = e.getAction();
		
		if (action == MotionEvent.ACTION_DOWN) {
			final int width = getRight() - getLeft();
			final int height = getBottom() - getTop();
			touchRect = new Rect(0, 0, width, height);
			setTextSize(pressedTextSize);
			
			// play click sound
			SoundPlayer sound = SoundPlayer.getInstance(getContext());
			final Context context = getContext();
			final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
				sound.play(context, 1);
			
			// A fixed pixel width and height stop the button shrinking when the smaller text needs
			// less room.
			setWidth(viewWidth);
			setHeight(viewHeight);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setTextSize(normalTextSize);
		} else if (action == MotionEvent.ACTION_MOVE) {
			// Raw coordinates are screen-based, so they are compared with the view's on-screen
			// position. Leaving the button restores the normal size, and moving back in does not
			// shrink it again.
			final int x = (int) e.getRawX();
			final int y = (int) e.getRawY();
			
			int[] locations = new int[2];
			getLocationOnScreen(locations);
			final int _x = locations[0];
			final int _y = locations[1];
			final int w = getWidth();
			final int h = getHeight();
			final boolean isInside = x >= _x && x <= _x + w && y >= _y && y <= _y + h;
			
			if (!isInside)
				setTextSize(normalTextSize);
			
		}
		// Returning false lets the view's own touch handling run after this listener.
		return false;
	}
	
	private void init() {
		setBackgroundResource(R.drawable.generic_button_selector);
		setGravity(Gravity.CENTER);
		setTextSize(normalTextSize);
		setTextColor(Color.WHITE);
		final Context context = getContext();
		setTypeface(CustomFontTextView.loadTypeface(String.format("fonts/%s", context.getString(R.string.font_name_bold)), context));
		
		ViewUtils.applyBlueButtonStyle(this);
		
		this.setOnTouchListener(this);
	}
}
