/*
 * Ends the red flash from PowerupButton.setNotAfford by clearing its flag and redrawing.
 */
package ads2;

final class PowerupResetTask implements Runnable
{
    private PowerupButton button;

    PowerupResetTask(PowerupButton button)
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
