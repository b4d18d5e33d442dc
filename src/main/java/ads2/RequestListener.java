package ads2;

/**
 * Lifecycle callbacks for a request that yields a match.
 */
public interface RequestListener {

    void onStart();

    void onData(Match game);

    void onError();

    void onFinish();

}
