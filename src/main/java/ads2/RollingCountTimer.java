/*
 * 600 ms countdown, ticking about every 33 ms, that rolls a bank card's label between two numbers.
 */
package ads2;

import android.os.CountDownTimer;

final class RollingCountTimer extends CountDownTimer
{
    private long from;
    private long to;
    private int duration;
    private BankCardView card;

    RollingCountTimer(BankCardView card, long from, long to)
    {
        super(600, 33);
        this.card = card;
        this.duration = 600;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void onTick(long millisUntilFinished)
    {
        // fraction falls from near 1 to 0, so the shown value moves from to toward from. Example:
        // from 100, to 200 and 300 ms left give a fraction of 0.5, so 150 is shown.
        float fraction = (float) millisUntilFinished / (float) this.duration;
        long currentTime = this.from + (long) (fraction * (this.to - this.from));
        if (this.card.label != null)
        {
            this.card.label.setText(String.valueOf(currentTime));
        }
    }

    @Override
    public final void onFinish()
    {
        // Lands exactly on from, since the last tick can stop short of it.
        this.card.label.setText("" + this.from);
    }
}
