/*
 * Defers an ad load: when run, hands the stored request to the manager's loader.
 */
package ads2;

final class AdLoadRunnable implements Runnable {

    private AdManager manager;
    private AdRequest request;

    @Override
    public final void run() {
	    manager.loader.load(request);
    }

	AdLoadRunnable(AdManager manager, AdRequest adRequest) {
		this.manager = manager;
		request = adRequest;
	}
}
