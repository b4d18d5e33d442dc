/*
 * Reacts only to the store popup being hidden, passing the hidden flag on to the round's
 * store-closed handler.
 */
package ads2;

final class ToggleListener implements PopupManager.PopupListener {
    private QuizRoundView owner;
    ToggleListener(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void onShown() {}

    @Override
    public final void onHiding() {}

    @Override
    public final void onHidden(boolean flag) {
        QuizRoundView.onStoreClosed(owner, flag);
    }
}
