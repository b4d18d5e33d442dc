/*
 * Draws a flat progress bar: a translucent dark background across the full measured size, and a
 * blue bar whose width is progress divided by duration times that width. setprogress and
 * setDuration store a value and request a redraw. Progress is expected in seconds, the unit
 * setDuration converts to.
 */
package com.bellemex.internal.views.avrpc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class CustomProgressBar
		extends
		View
{

	private double progress = 0;
	private double duration = 0;
	private Paint progressPaint;
	private Rect rect;
	private Paint backgroundPaint;
	private int height;
	private int width;

	public CustomProgressBar(Context context)
	{
		super(context);
		init();

	}

	private void init()
	{
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(Color.parseColor("#1fb2ff"));
		progressPaint.setStyle(Paint.Style.FILL);

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(Color.parseColor("#80000000"));
		backgroundPaint.setStyle(Paint.Style.FILL);

		rect = new Rect();
	}

	public void setprogress(double progress)
	{
		this.progress = progress;
		invalidate();
		requestLayout();
	}

	public void setDuration(int duration)
	{
		// Integer division gives whole seconds: 90500 ms becomes 90.
		this.duration = duration / 1000;
		invalidate();
		requestLayout();

	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		
		// Takes the offered sizes whatever the measure mode, so the bar fills what the parent
		// gives it.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// For example, progress 45 of duration 90 on a 600-pixel width gives a 300-pixel bar.
		double kof = progress / duration;

		double length = kof * width;

		rect.set(0, 0, (int) length, height);

		canvas.drawRect(0, 0, width, height, backgroundPaint);
		canvas.drawRect(rect, progressPaint);

	}

}
