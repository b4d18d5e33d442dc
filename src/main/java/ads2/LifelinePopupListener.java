/*
 * Passes the lifeline panel's close, and whether it finished, to QuizRoundView.onStoreClosed for
 * its owner; showing and hiding are ignored.
 */
package ads2;

/**
 * Follows the lifeline panel: once it is closed, a timeout put off while it was open fires.
 */
final class LifelinePopupListener implements PopupManager.PopupListener {
    private final QuizRoundView owner;

    LifelinePopupListener(QuizRoundView owner) {
        this.owner = owner;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onHiding() {
    }

    @Override
    public void onHidden(boolean finished) {
        QuizRoundView.onStoreClosed(owner, finished);
    }
}
