/*
 * Handles the text question dialog's report button, starting ReportQuestionActivity with the same
 * extras as the picture dialog's report handler.
 */
package ads2;

import android.content.DialogInterface;
import android.content.Intent;

final class ReportListener implements DialogInterface.OnClickListener {
    private ScoreDot owner;

    ReportListener(ScoreDot scoreDot) {
        this.owner = scoreDot;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The player id, question id and question kind all come from the owning dot's
        // package-visible fields.
        Intent i = new Intent(this.owner.getContext(), ReportQuestionActivity.class);
        i.putExtra(GameDatabase.userIdKey, this.owner.player.id);
        i.putExtra(GameDatabase.questionIdKey, this.owner.displayed.id);
        i.putExtra(GameDatabase.questionTypeKey, this.owner.displayed.getKind());
        this.owner.getContext().startActivity(i);
    }
}
