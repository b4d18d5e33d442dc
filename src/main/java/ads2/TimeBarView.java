/*
 * Countdown bar view: a FrameLayout holding a background frame with a horizontal ProgressBar, a
 * timed-out message, and a waiting label with animated dots. start and resume post a
 * ProgressTicker on the shared Handler, and that ticker advances elapsedMs and calls updateBar.
 * BlinkTicker and DotsTicker run on the same handler, and all three read and write this view's
 * package-private fields. updateBar shows the remaining time as progress, tints the bar by the
 * remaining fraction and moves the marker. The whole view starts as GONE.
 */
package ads2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import se.brisatra.quizkampen.es.lite.R;

public final class TimeBarView extends FrameLayout
{
	private RelativeLayout waitLayout;	
	ProgressBar progressBar;
	private ShapeDrawable barShape;
	
	QuizRoundView timeoutListener;
	TextView timeoutText;
	SpeechBubble marker;
	
	int durationMs;
	long startTimeMs;
	boolean running;
	boolean paused;
	/**
	 * pausedMs collects real time spent while paused; ProgressTicker adds it to elapsedMs when the
	 * pause ends.
	 */
	int pausedMs;
	
	boolean finished;
	/**
	 * penaltyMs is drained at ten times real speed by ProgressTicker, pulling elapsedMs back
	 * toward 0 while it lasts.
	 */
	int penaltyMs;
	int elapsedMs;
	/**
	 * totalTime is the countdown length in ms and also the ProgressBar's max; setTotalTime keeps
	 * the two in step.
	 */
	int totalTime;
	boolean frozen;
	
	boolean blinking;
	int blinkCount;
	boolean barVisible;
	
	String[] dotFrames = { "", ".", "..", "..." };
	int dotIndex;
	TextView dotsText;
	private DotsTicker dotsTicker = new DotsTicker(this);
	
	BlinkTicker blinkTicker = new BlinkTicker(this);
	private ProgressTicker progressTicker = new ProgressTicker(this);
	
	boolean pulsing;
	
	/**
	 * A single Handler created on the constructing thread runs all three tickers, so their runs
	 * happen one after another on that thread's looper.
	 */
	Handler handler = new Handler();
	private AccelerateInterpolator interpolator = new AccelerateInterpolator();
	
	int barHeight;	
	
	public TimeBarView(Context context, int height, QuizRoundView callback) {
		super(context);
		
		barHeight = height;
		
		FrameLayout bgFrame = new FrameLayout(getContext());
		
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 0);
		
		bgFrame.setBackgroundResource(R.drawable.time_bar_bg);
		addView(bgFrame, lp);
		
		progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
		
		// Eight radii, an x and y pair per corner, round all four corners by 4 px.
		float[] outerR = new float[] { 4, 4, 4, 4, 4, 4, 4, 4 };
		barShape = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		
		Drawable[] drawables = new Drawable[2];
		drawables[0] = barShape;
		drawables[1] = getResources().getDrawable(R.drawable.time_bar);
		
		// barShape is the bottom layer, tinted by updateBar, and the time_bar drawable is drawn
		// over it.
		LayerDrawable progressDrawable = new LayerDrawable(drawables);
		
		// Clipping from the left makes the visible width follow progress divided by max as the
		// ProgressBar sets the clip level.
		ClipDrawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);		
		
		progressBar.setProgressDrawable(clipDrawable);
		FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);		
		
		// The padding is about 2/15 of the bar height, e.g. 30 px gives 4 px on each side.
		int padding = (int)(barHeight * 0.13333334f);
		progressBar.setPadding(padding, padding, padding, padding);
		
		bgFrame.addView(progressBar, progressParams);
		
		timeoutText = QuizRoundView.createTipView(getContext());
		timeoutText.setText(R.string.timed_out);
		
		LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		addView(timeoutText, textParams);
		
		//Waiting layout
		
		Context viewContext = getContext();
		
		waitLayout = new RelativeLayout(getContext());
		FrameLayout.LayoutParams wlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		wlp.gravity = Gravity.CENTER;
		
		addView(waitLayout, wlp);
		
		float textScale = 0.5f;
		
		int textSize = (int)(barHeight * textScale);
		
		TextView waitTextView = new TextView(viewContext);
		waitTextView.setText(R.string.game_wait_button);
		
		// The wait text needs an id so the dots label can sit RIGHT_OF it.
		int waitId = 12125;
		
		waitTextView.setId(waitId);
		
		waitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		ViewUtils.applyStyle1(waitTextView, 1.0f);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		waitLayout.addView(waitTextView, rlp);		

		dotsText = new TextView(viewContext);
		dotsText.setText("...");
		dotsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		ViewUtils.applyStyle1(dotsText, 1.0f);
		
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		rlp2.addRule(RelativeLayout.RIGHT_OF, waitId);
		rlp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		waitLayout.addView(dotsText, rlp2);
		
		// The waiting label starts hidden.
		waitLayout.setVisibility(View.GONE);
		
		timeoutListener = callback;
		
		setVisibility(View.GONE);
	}
	
	public final void setTotalTime(int newTime)
	{
		totalTime = newTime;
		progressBar.setMax(newTime);
	}
	
	/**
	 * Clears all timer state and starts ticking. Calling it while already running replaces the
	 * previous ticker, so only one ticker loop is active.
	 */
	public final void start(int time)
	{
		elapsedMs = 0;
		penaltyMs = 0;
		pausedMs = 0;
		finished = false;
		frozen = false;
		paused = false;
		blinking = false;
		running = true;
		durationMs = time;
		
		setTotalTime(time);
		
		// startTimeMs is taken after the reset, so the first tick's delta counts only from this
		// call.
		startTimeMs = SystemClock.elapsedRealtime();
		
		handler.removeCallbacks(progressTicker);
		handler.post(progressTicker);
	}
	
	public final void resume()
	{
		// Returning early when already running avoids a second ticker loop; resetting startTimeMs
		// keeps the stopped interval out of the next delta.
		if(running)
			return;
		
		running = true;
		startTimeMs = SystemClock.elapsedRealtime();
		handler.post(progressTicker);
	}
	
	/**
	 * Maps the remaining fraction (1 is full, 0 is empty) to a colour. The fraction is first eased
	 * by AccelerateInterpolator, which squares it by default. In normal mode the colour runs from
	 * green at full through yellow at t1 0.5 to red at empty: t1 0.75 gives red 127 and green 255.
	 * When pulsing or a penalty is active, a sine of t1 scaled by 9.424778 shifts a blue base
	 * colour by up to 40 per channel, with each channel clamped to 0..255.
	 */
	private int pulseColor(float fraction)
	{
		float t1 = interpolator.getInterpolation(fraction);
		
		int red, green, blue;
		
		if (pulsing || penaltyMs > 0)
		{
			double intensity = Math.sin(t1 * 9.424778f + 0.0f);
			
			int delta = (int)(intensity * 40.0d);
			
			red = delta + 10;
			red = Math.max(0, red);
			red = Math.min(255, red);
			
			green = delta + 97;
			green = Math.max(0, green);
			green = Math.min(255, green);
			
			blue = delta + 205;
			blue = Math.max(0, blue);
			blue = Math.min(255, blue);
		} 
		else 
		{
			if(t1 > 0.5f)
			{
				red = (int)(2.0f * (1.0f - t1) * 255.0f);
				green = 255;
				blue = 0;
			}
			else
			{
				red = 255;
				green = (int)(2.0f * (t1) * 255.0f);
				blue = 0;
			}
		}

		int color = Color.argb(225, red, green, blue);
		return color;
	}

	final void updateBar() {
		// delta is the remaining time, so progress counts down: a total of 10000 with 2500 elapsed
		// gives progress 7500 and fraction 0.75.
		int delta = totalTime - elapsedMs;		
		
		// totalTime must already be set to a non-zero value by start or setTotalTime, or the
		// fraction is not a finite number.
		float fraction = ((float)delta) / ((float)totalTime);
		
		// With black as the multiplier, LightingColorFilter drops the shape's own colour and adds
		// the pulse colour, so the shape shows exactly that colour.
		barShape.setColorFilter(new LightingColorFilter(Color.BLACK, pulseColor(fraction)));
		
		progressBar.setProgress(delta);
		
		if(marker != null)
		{
			// The marker's centre follows the end of the remaining bar: a width of 400 at fraction
			// 0.75 puts it at 300.
			int markerPositionX = (int)(getWidth() * fraction);
			
			marker.setCenterX(markerPositionX);
		}
	}
}
