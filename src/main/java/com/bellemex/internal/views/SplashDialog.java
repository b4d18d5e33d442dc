/*
 * Shows a full-screen, non-cancelable dialog that can close itself after a delay and reports
 * closing to an optional WSSplashListener. One closeDialog runnable is posted on dialogHandler by
 * onStart when auto-close is on, or by startAutoDialogClosing, and is removed by the pause,
 * force-stop and clean-up methods. dismiss and onDetachedFromWindow post their listener callbacks
 * onto the same handler, so the listener hears of them on a later turn of its loop.
 */
package com.bellemex.internal.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.bellemex.internal.interfaces.WSSplashListener;

public final class SplashDialog extends Dialog {

	private static final int DEFAULT_TIME_OUT = 3000;
	private int timeOut;
	private Runnable closeDialog;
	private Handler dialogHandler;
	private WSSplashListener wsSplashListener;
	private boolean isAutoClose;
	private boolean isContentLoading;

	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		timeOut = 0;
		isAutoClose = false;
		isContentLoading = false;
		// Any exception from hide or dismiss is swallowed so that publishOnClose still runs.
		closeDialog = new Runnable() {
			public void run() {
				try {
					hide();
					dismiss();
				} catch (Exception e) {
				}
				publishOnClose();
			}

		};
		initSplashDialog();
	}

	private void initSplashDialog() {
		// The no-argument Handler binds to the constructing thread's Looper, so every delayed
		// close runs on that thread.
		dialogHandler = new Handler();
		setCancelable(false);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(params);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		perpareDialogAnimation();

	}

	private void perpareDialogAnimation() {
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.windowAnimations = android.R.style.Animation_Toast;
	}

	public void startAutoDialogClosing() {
		// The delay here is a fixed 3000 ms and does not read timeOut.
		dialogHandler.postDelayed(closeDialog, 3000);
	}

	public void pauseAutoDialogClosing() {
		dialogHandler.removeCallbacks(closeDialog);
	}

	private void publishOnClose() {

	}

	@Override
	public void setContentView(View view) {
		requestWindowFeature(1);
		super.setContentView(view);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// An unset timeOut of 0 becomes 3000 ms, while a value set earlier, say 5000, is kept and
		// used as the auto-close delay.
		setTimeOut(timeOut != 0 ? timeOut : 3000);
		if (isAutoClose())
			dialogHandler.postDelayed(closeDialog, getTimeOut());
	}

	public void forceStopSpalshDialog() {
		dialogHandler.removeCallbacks(closeDialog);
		dismiss();
	}

	public void cleanUp() {
		if (isContentLoading() || isShowing()) {
			dialogHandler.removeCallbacks(closeDialog);
			// The listener is cleared before dismiss, and the runnable that dismiss posts reads
			// the field only when it runs, so onSplashClosing is not delivered on this path.
			setWSSplashListener(null);
			dismiss();
		}
	}

	@Override
	public void dismiss() {
		dialogHandler.post(new Runnable() {
			@Override
			public void run() {
				if (wsSplashListener != null)
					wsSplashListener.onSplashClosing();
			}
		});
		super.dismiss();
	}

	@Override
	public void onDetachedFromWindow() {
		dialogHandler.post(new Runnable() {
			@Override
			public void run() {
				if (wsSplashListener != null)
					wsSplashListener.onSplashClosed();
			}
		});
	}

	public boolean isAutoClose() {
		return isAutoClose;
	}

	public void setAutoClose(boolean isAutoClose) {
		this.isAutoClose = isAutoClose;
	}

	public boolean isContentLoading() {
		return isContentLoading;
	}

	public void setContentLoading(boolean isContentLoading) {
		this.isContentLoading = isContentLoading;
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setWSSplashListener(WSSplashListener wsSplashListener) {
		this.wsSplashListener = wsSplashListener;
	}
}
