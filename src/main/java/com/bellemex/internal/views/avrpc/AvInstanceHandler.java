/*
 * Keeps RPCAudioController instances keyed by integer instance id and forwards lifecycle calls
 * (destroy, ad-space pause and resume, activity pause and resume) to each non-null one. Adding
 * with an existing id replaces the earlier controller. destroyAllControllers leaves the entries in
 * place, while clearAllControllers empties the map without calling any controller.
 */
package com.bellemex.internal.views.avrpc;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class AvInstanceHandler {
	private HashMap<Integer, RPCAudioController> controllers;

	@SuppressLint("UseSparseArrays")
	public AvInstanceHandler() {
		controllers = new HashMap<Integer, RPCAudioController>();
	}

	/**
	 * Returns the live map itself, so changes made by callers affect later broadcasts.
	 */
	public HashMap<Integer, RPCAudioController> getControllers() {
		return controllers;
	}

	public void addController(RPCAudioController rpcInstance, int instanceId) {
		controllers.put(instanceId, rpcInstance);
	}

	/**
	 * Controllers are visited in HashMap order, which is unspecified.
	 */
	public void destroyAllControllers() {
		for (Map.Entry<Integer, RPCAudioController> entry : controllers.entrySet()) {
			RPCAudioController controller = entry.getValue();
			if (controller != null) {
				controller.destruct();
			}
		}
	}

	public void pauseAllControllers() {
		for (Map.Entry<Integer, RPCAudioController> entry : controllers.entrySet()) {
			RPCAudioController controller = entry.getValue();
			if (controller != null) {
				controller.adSpacePaused();
			}
		}
	}

	public void playAllControllers() {
		for (Map.Entry<Integer, RPCAudioController> entry : controllers.entrySet()) {
			RPCAudioController controller = entry.getValue();
			if (controller != null) {
				controller.adSpaceResumed();
			}
		}
	}

	public void onPause() {
		for (Map.Entry<Integer, RPCAudioController> entry : controllers.entrySet()) {
			RPCAudioController controller = entry.getValue();
			if (controller != null) {
				controller.onPause();
			}
		}
	}

	public void onResume() {
		for (Map.Entry<Integer, RPCAudioController> entry : controllers.entrySet()) {
			RPCAudioController controller = entry.getValue();
			if (controller != null) {
				controller.onResume();
			}
		}
	}

	public void clearAllControllers() {
		controllers.clear();
	}
}
