package ads2;

/**
 * Follows the coin store: once it is closed, every coin display shows the balance again.
 */
final class StoreResultListener implements PopupManager.PopupListener {
    private final QuizRoundView owner;

    StoreResultListener(QuizRoundView owner) {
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
        owner.refreshCoins();
    }
}
