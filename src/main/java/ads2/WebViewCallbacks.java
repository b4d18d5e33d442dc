package ads2;

public interface WebViewCallbacks extends ViewCallbacks {

    /**
     * @return JsBridge view.
     */
    JsBridge getAdView();

    void loadAd(String json);

    void show();

    /**
     * The arguments arrive in the order position, x, width, height.
     */
    void setPosition(AdRequestParams position, AdRequestParams x, AdRequestParams width, AdRequestParams height);

    /**
     * Sets the Id for the current ad.
     *
     * @param id to be set.
     */
    void setAdUnitId(String id);

    /**
     * Sets the content url for the current ad.
     *
     * @param url to be set.
     */
    void setContentUrl(String url);

    /**
     * Sets a callback for when the view is ready.
     *
     * @param watcher The view state watcher.
     */
    void setCallback(ReadyListener watcher);

    /**
     * Register this through setCallback; onComplete signals the view is ready.
     */
    interface ReadyListener {

        /**
         * Called when the view is ready.
         */
        void onComplete();
    }
}
