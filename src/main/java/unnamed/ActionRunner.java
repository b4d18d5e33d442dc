/*
 * Runnable that hands its stored request to the dispatcher reached through the holder's service,
 * on whichever thread runs it.
 */
package unnamed;

final class ActionRunner implements Runnable {

    private ServiceHolder host;
    private Request request;


    ActionRunner(ServiceHolder host, Request request) {
        this.host = host;
        this.request = request;
    }


    // Runnable

    @Override
    public final void run() {
        host.service.dispatcher.dispatch(request);
    }
}
