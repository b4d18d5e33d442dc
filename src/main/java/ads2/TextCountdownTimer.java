/*
 * Animates a BankButton's label between two values, updating about every 33 ms and ending on
 * startValue.
 */
package ads2;

import android.os.CountDownTimer;

final class TextCountdownTimer extends CountDownTimer
{
    private int duration;
    private long startValue;
    private long endValue;

    private BankButton button;

    TextCountdownTimer(BankButton button, final long millisInFuture, final int duration, long startValue, long endValue)
    {
        super(millisInFuture, 33);
        this.button = button;
        this.duration = duration;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void onTick(final long millisUntilFinished)
    {
        // Moves the shown value from endValue towards startValue as the timer runs down
        final float ratio = ((float)millisUntilFinished) / duration;
        // ratio is millisUntilFinished divided by duration. With startValue 100, endValue 200,
        // duration 1000 and 250 ms left, the ratio is 0.25 and the label shows 125.
        final long value = startValue + (long)((endValue - startValue) * ratio);
        if(button.label != null)
        {
            button.label.setText(String.valueOf(value));
        }
    }

    @Override
    public void onFinish()
    {
        // Sets the final value exactly, since the last tick may not land on it.
        button.label.setText(startValue + "");
    }
}
