/*
 * Receives a loaded match, an error signal, and calls to show or hide the refresh indicator.
 */
package ads2;

public interface RequestListener {

    void showRefreshing();

    void onResult(Match game);

    void showErrorDialog();

    void hideRefreshing();

}
