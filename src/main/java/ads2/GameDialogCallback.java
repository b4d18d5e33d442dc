/*
 * Lets a prompt dialog report that it was dismissed or that premium play was opened.
 */
package ads2;

public interface GameDialogCallback {
  void onDismissed();

  void onPremiumOpened();
}
