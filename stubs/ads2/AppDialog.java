// Stand-in for the support library's AppCompatDialog: the framework Dialog.
package ads2;

import android.app.Dialog;
import android.content.Context;

public class AppDialog extends Dialog {
    public AppDialog(Context context) {
        super(context);
    }
}
