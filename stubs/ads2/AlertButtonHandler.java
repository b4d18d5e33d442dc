// Stand-in for the support library's alert button click handler (AlertController called it ButtonClickHandler, a name an ads2 class holds): a click dismisses the dialog through the controller's handler.
package ads2;

import android.view.View;

final class AlertButtonHandler implements View.OnClickListener {
    private final AlertController controller;

    AlertButtonHandler(AlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // Only the dismiss message is sent, unlike AlertController, which first sends the pressed
        // button's own click message.
        controller.handler.obtainMessage(1, controller.dialogInterface).sendToTarget();
    }
}
