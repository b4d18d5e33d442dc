/*
 * Runs on the main thread and wraps the owner's event reporter, the owner and the load result in
 * an AdShowTask, then schedules it on the main thread through the reporter's listenerAux.
 */
package ads2;

final class ShowAdTask implements Runnable {

	public final void run() {
		// owner.adController must be non-null when this runs; getAdHandle sets it on first use.
		AdEventReporter adController = owner.adController;
		AdShowTask task = new AdShowTask(adController, owner, adType);
		adController.listenerAux.schedule(task, AsyncUtils.Priority.SCHEDULE, AsyncUtils.ThreadType.MAIN_THREAD);
	}

	ShowAdTask(InterstitialAd2 owner, AdRequestResult adType) {
		this.owner = owner;
		this.adType = adType;
	}

	private InterstitialAd2 owner;
	private AdRequestResult adType;
}
