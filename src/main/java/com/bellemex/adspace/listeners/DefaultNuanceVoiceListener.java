/*
 * Bridges speech-recognition callbacks into the current ad's MRAID layer. Each callback walks from
 * the controller to the current ad web view's MRAID object and fires a named event, passing along
 * any result, level or state. Recording start pauses ad updates, and a result or an error resumes
 * them, so periodic refresh stays off while the user speaks.
 */
package com.bellemex.adspace.listeners;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.internal.interfaces.WSNuanceVoiceListener;

import ads2.RecognitionError;

public class DefaultNuanceVoiceListener implements WSNuanceVoiceListener {

	private AdSpaceController adSpaceController;

	public DefaultNuanceVoiceListener(AdSpaceController adSpaceController) {
		this.adSpaceController = adSpaceController;
	}

	@Override
	public void onResults(String results) {
		// Resumes before firing, so updates restart even when the event below cannot be delivered.
		adSpaceController.resumeAdUpdate();
		try {
			adSpaceController.getCurrentAdWebView().getWSWebView().getWSMraid()
			.fireMraidEvent("fireRecognitionResultEvent", results);
		}
		catch (NullPointerException e) {
			// currentWebView will be null after closing ad and invoking onResult.
		}
	}

	@Override
	public void onRecordingDone() {
		//Not used in nuance provider.
	}

	@Override
	public void onRecordingBegin() {
		// Paired with the resume calls in onResults and onError.
		adSpaceController.pauseAdUpdate();
	}

	@Override
	public void onError(RecognitionError e) {
		try {
			adSpaceController.getCurrentAdWebView().getWSWebView().getWSMraid()
			.fireMraidEvent("fireVoiceErrorEvent");
		}
		catch (NullPointerException ignored) {
			// currentWebView will be null after closing ad.
		}

		// Runs after the try block, so updates resume whether or not the error event reached the
		// ad.
		adSpaceController.resumeAdUpdate();
	}

	@Override
	public void onBackgroundAudioLevel(float arg0) {
		try {
			// The float is sent as text here, while onAudioLevelChange passes the float itself.
			adSpaceController.getCurrentAdWebView().getWSWebView().getWSMraid()
			.fireMraidEvent("fireBackgroundAudioLevelEvent", String.valueOf(arg0));
		}
		catch (NullPointerException e) {
			// currentWebView will be null after closing ad.
		}
	}

	@Override
	public void onAudioLevelChange(float arg0) {
		try {
			// Catches any Exception, not just a null reference, so any failure while firing is
			// dropped.
			adSpaceController.getCurrentAdWebView().getWSWebView().getWSMraid()
					.fireMraidEvent("fireAudioLevelChangeEvent", arg0);
		} catch (Exception e) {
			// Do nothing.
		}
	}

	@Override
	public void onVoiceStateChanged(String arg0) {
		try {
			adSpaceController.getCurrentAdWebView().getWSWebView().getWSMraid()
					.fireMraidEvent("fireVoiceStateChangeEvent", arg0);
		} catch (Exception e) {
			// Do nothing.
		}
	}

	@Override
	public void onCustomWordsAdded() {
		try {
			adSpaceController.getCurrentAdWebView().getWSWebView().getWSMraid().fireMraidEvent(
					"fireCustomVoiceWordsAdded");
		} catch (Exception e) {
			// Do nothing.
		}

	}

	@Override
	public void onCustomWordsRemoved() {
		try {
			adSpaceController.getCurrentAdWebView().getWSWebView().getWSMraid().fireMraidEvent(
					"fireCustomVoiceWordsDeleted");
		} catch (Exception e) {
			// Do nothing.
		}

	}

}
