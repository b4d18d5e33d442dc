// Stand-in for the support library's alert button parameters: text and listener.
package ads2;

import android.content.DialogInterface;

public final class ButtonParams {
    public CharSequence text;
    public DialogInterface.OnClickListener listener;
}
