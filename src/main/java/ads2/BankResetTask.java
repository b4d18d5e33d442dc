/*
 * Ends the red flash started by BankButton.setNotAfford by clearing its flag and redrawing.
 */
package ads2;

final class BankResetTask implements Runnable
{
    private BankButton button;

    BankResetTask(BankButton button)
    {
        this.button = button;
    }

    @Override
    public void run()
    {
        button.notAffordActive = false;
        button.refreshDrawableState();
    }
}
