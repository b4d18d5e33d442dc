/*
 * Starts an ad run or an ad prefetch for one ad space once the SDK is provisioned and enabled. If
 * it is not yet provisioned, the step is re-posted on the controller's UI handler after a delay
 * until provisioning succeeds or the maximum number of tries is reached. Each attempt ends by
 * publishing any logged exceptions.
 */
package com.bellemex.adspace.handlers;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.models.RunTaskState;
import com.bellemex.internal.managers.ProvisionManager;

public class AdHandler {

  private AdSpaceController adSpaceController;

  public AdHandler(AdSpaceController adSpaceController) {
    this.adSpaceController = adSpaceController;
  }

  public void runAd() {
    // Only a READY state starts a run; handleRunAd moves it to IN_PROGRESS, and this class never
    // sets it back.
    if (adSpaceController.model().getAdSpaceRunTaskState() == RunTaskState.READY) {
      handleRunAd();
    }
  }

  private void handleRunAd() {
    adSpaceController.model().setAdSpaceRunTaskState(RunTaskState.IN_PROGRESS);
    ProvisionManager provisionManager = ProvisionManager.sharedInstance(adSpaceController.model()
        .getDeviceInfo());
    // Permission or SID checks that fail stop the run silently here, but the exception log is
    // still published below.
    if (provisionManager.isProvisioned() && provisionManager.isSdkEnabled()) {
      if (adSpaceController.hasRequiredPermissions()) {
        if (adSpaceController.checkValidSid()) {
          adSpaceController.model().getAdManager().runAd();
        }
      }
    }
    else {
      handleProvision(provisionManager, new Runnable() {
        public void run() {
          // Retries call handleRunAd directly, since runAd would now skip because the state is
          // IN_PROGRESS.
          handleRunAd();
        }
      });
    }
    adSpaceController.publishExistingExceptionLog();
  }

  public void prefetchAd() {
    handlePrefetchAd();
  }

  private void handlePrefetchAd() {
    final ProvisionManager provisionManager = ProvisionManager.sharedInstance(adSpaceController
        .model().getDeviceInfo());
    // A null provision manager falls to the retry path, which then simply reschedules after 500
    // ms.
    if (provisionManager != null && provisionManager.isProvisioned()) {
      if (provisionManager.isSdkEnabled()) {
        if (adSpaceController.hasRequiredPermissions()) {
          if (adSpaceController.checkValidSid()) {
            adSpaceController.model().getAdManager().prefetchAd();
          }
        }
      }
    }
    else {
      handleProvision(provisionManager, new Runnable() {
        public void run() {
          prefetchAd();
        }
      });
    }
    adSpaceController.publishExistingExceptionLog();
  }

  private void handleProvision(ProvisionManager provisionManager, Runnable runnable) {
    // After a failed provisioning, provisioning is started again and the step retried in 5000 ms,
    // unless the maximum tries are reached, in which case it is not retried. In any other state it
    // is checked again in 500 ms.
    if (provisionManager != null
        && provisionManager.getProvisionState() == ProvisionManager.ProvisionState.FAILED) {
      provisionManager.provision();
      if (!provisionManager.isMaxProvisionerTryReached()) {
        adSpaceController.getAdUiHandler().postDelayed(runnable, 5000);
      }
    }
    else {
      adSpaceController.getAdUiHandler().postDelayed(runnable, 500);
    }
  }
}
