/*
 * Runs the controller's start-up steps in order. It adds the provisioned session key index to ad
 * requests as an extra URL parameter, starts location updates when a location manager exists and
 * GPS is enabled, and publishes any stored exception log.
 */
package com.bellemex.adspace.runnables;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.internal.managers.ProvisionManager;

/**
 * Runnable task to handle the initialization flow
 * of the current {@link AdSpaceController}
 */
public class InitializationRunner implements Runnable {
    private AdSpaceController controller;

    /**
     * Constructor for initiating the Ad space controller
     */
    public InitializationRunner(AdSpaceController adSpaceController) {
        this.controller = adSpaceController;
    }

    @Override
    public void run() {
        String sessionKeyIndex = ProvisionManager.sharedInstance(controller.model().getDeviceInfo()).getSessionKeyIndex();
        // With no session key index, requests go out without that parameter.
        if (sessionKeyIndex != null) {
            controller.model().getAdManager().setExtraURLParameter("sessionKeyIndex", sessionKeyIndex);
        }
        if (controller.getLocationManager() != null && controller.isGPSEnabled()) {
            controller.getLocationManager().requestLocationUpdate();
        }
        controller.publishExistingExceptionLog();
    }
}
