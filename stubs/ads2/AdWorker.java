// Stand-in for an ad SDK's session worker, driven by the session's tasks.
package ads2;

interface AdWorker {
    void start();

    void stop();

    void trackEvent(String category, String action);

    void notifyCallback();
}
