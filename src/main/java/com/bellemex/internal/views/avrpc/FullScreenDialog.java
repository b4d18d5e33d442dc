/*
 * Shows a WsVideoView alone in a full-screen dialog and rotates the content itself from
 * accelerometer readings while the activity's rotation is locked. The constructor locks rotation
 * and builds an empty black layout. The first window-focus change moves the video view into it,
 * registers the sensor listener and calls onDialogCreated. Sensor readings flip inLandscape, and
 * setOrientation rotates, shifts and resizes the layout to match. onStop removes the lock and the
 * sensor registration and reports whether setCloseFlag asked for all players to be paused.
 */
package com.bellemex.internal.views.avrpc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class FullScreenDialog
		extends
		Dialog
		implements
		SensorEventListener
{
	public interface DialogCallback
	{
		void onDialogCreated();

		void onDialogClose(boolean shouldPauseAllPlayers);
	}

	/**
	 * Set by setCloseFlag and handed to onDialogClose when the dialog stops.
	 */
	boolean shouldPauseAllPlayers = false;

	private WsVideoView videoView;
	private SensorManager sensorManager = null;
	private DialogCallback callback;
	private Context context;
	/**
	 * Configuration orientation captured at construction; with rotation locked it stays the frame
	 * for reading sensor axes.
	 */
	private int orientation;
	private boolean intitiated = false;
	private int displayWidth;
	private int displayHeight;

	private boolean inLandscape;

	RelativeLayout mainLayout;

	public FullScreenDialog(Context context,
			WsVideoView videoView,
			boolean fullScreen,
			final WsVideoView.VideoViewCallbacks callbacks,
			AvController controller,
			DialogCallback callback)
	{
		super(
				context,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		this.videoView = videoView;
		videoView.setVideoHeight(0);

		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// context must be an Activity, since it is cast here and again in onStop.
		OrientationHandler.lockRotation((Activity) context);

		orientation = context.getResources().getConfiguration().orientation;
		this.context = context;
		this.callback = callback;

		// construct the layout
		mainLayout = new RelativeLayout(context);
		mainLayout.setBackgroundColor(Color.GREEN);
		mainLayout.setBackgroundColor(Color.BLACK);

		setContentView(mainLayout);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change: the display size is re-read, the current orientation
		// re-applied and the close listener set again.
		getDisplayMeasurment();

		setOrientation(inLandscape);

		videoView
				.setDialogCloseListener(new com.bellemex.internal.views.avrpc.WsVideoView.CloseDialogListener() {

					@Override
					public void onDialogClosed()
					{
						FullScreenDialog.this.cancel();

					}

					@Override
					public void onTextureCreated()
					{
						videoView
								.updateVideoSize(displayWidth, displayHeight);

					}
				});
		try
		{
			// Guarded so the view move, sensor registration and onDialogCreated happen once,
			// however often focus changes.
			if (!intitiated)
			{
				intitiated = true;

				// remove textureview if it alread inside another layout
				ViewGroup parent = (ViewGroup) videoView.getParent();
				if (parent != null)
				{
					parent.removeView(videoView);
				}
				// add textureview to the helper layout
				mainLayout.addView(videoView);
				videoView.initiate();
				sensorManager
						.registerListener(this, sensorManager
								.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
				callback.onDialogCreated();
			}
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}

	}

	@SuppressLint({ "NewApi" })
	private void setOrientation(boolean landScape)
	{
		if (landScape)
		{
			// check if we are in portrate now
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				// rotate clockwise 90 degrees
				mainLayout.setRotation(90);

			}
			else
			{
				// rotate counter-clockwise 90 degrees
				mainLayout.setRotation(-90);
			}

			// The layout is sized height by width and rotated about its centre, so it must be
			// shifted to line up with the screen. For a 1080 by 1920 display, x shifts by -420 and
			// y by 420. The division is integer division, done before the float conversion.
			float translationX = (displayWidth - displayHeight) / 2;
			float translationY = (displayHeight - displayWidth) / 2;
			mainLayout.setTranslationX(translationX);
			mainLayout.setTranslationY(translationY);

			if (videoView != null)
			{
				// Width and height are swapped because the layout is turned a quarter turn.
				videoView.updateVideoSize(displayHeight, displayWidth);
				videoView.requestLayout();
			}

			android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(displayHeight, displayWidth);
			mainLayout.setLayoutParams(lp);
		}
		else
		{

			// rotate the view to the original position

			mainLayout.setRotation(0);
			mainLayout.setTranslationX(0.0f);
			mainLayout.setTranslationY(0.0f);

			if (videoView != null)
			{
				videoView.updateVideoSize(displayWidth, displayHeight);
				videoView.requestLayout();
			}

			android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(displayWidth, displayHeight);
			mainLayout.setLayoutParams(lp);

		}
		mainLayout.requestLayout();
	}

	private void getDisplayMeasurment()
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);
		displayWidth = size.x;
		displayHeight = size.y;

	}
	
	public void onStart() {
	        super.onStart();
	        getWindow().setBackgroundDrawableResource(android.R.color.black);
	        
	    }

	@Override
	protected void onStop()
	{
		// Undoes the constructor's rotation lock and the first focus change's sensor registration
		// before telling the callback.
		sensorManager.unregisterListener(this);
		OrientationHandler.unlockOrientation((Activity) context);

		callback.onDialogClose(shouldPauseAllPlayers);
		super.onStop();
	}

	public void setCloseFlag()
	{
		shouldPauseAllPlayers = true;
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		int sensorType = event.sensor.getType();
		// Both axis readings are taken as magnitudes, and a change happens only when they differ
		// by at least 4. For example, x 9.5 and y 1 differ by 8.5, while x 5 and y 4 differ by 1
		// and leave the view as it is.
		int accelerationTreshold = 4;
		// Movement
		float x = event.values[0];
		float y = event.values[1];
		if (sensorType == Sensor.TYPE_ACCELEROMETER)
		{
			if (y < 0) y = -y;
			if (x < 0) x = -x;
			float diff = x - y;
			if (diff < 0) diff = -diff;
			// In a portrait frame a dominant x axis means landscape. In a landscape frame the axes
			// swap meaning, so a dominant x axis means portrait. setOrientation runs only when
			// inLandscape actually flips.
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				if (diff < accelerationTreshold)
				{
					// Do nothing the device is diagonal
				}
				else if (x > y)
				{
					if (!inLandscape)
					{
						inLandscape = true;
						setOrientation(true);
					}
				}
				else
				{
					if (inLandscape)
					{
						inLandscape = false;
						setOrientation(false);

					}
				}
			}
			else
			{
				if (diff < accelerationTreshold)
				{
					// Do nothing the device is diagonal
				}
				else if (x > y)
				{
					if (inLandscape)
					{ // go to portrait
						inLandscape = false;
						setOrientation(false);

					}
				}
				else
				{
					if (!inLandscape)
					{
						inLandscape = true;
						setOrientation(true);
					}
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1)
	{
	}

}
