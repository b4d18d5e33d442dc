package ads2;

import android.view.View;

/**
 * On click, asks the holder's reloader to reload; the reloader is looked up on each click, not
 * captured when the listener is built.
 */
final class ReloadClickListener3 implements View.OnClickListener {
    private ReloadHolder owner;

    ReloadClickListener3(ReloadHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onClick(View v) {
        this.owner.reloader.reload();
    }
}
