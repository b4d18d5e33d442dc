/*
 * Handles the picture dialog's report button by opening ReportQuestionActivity for the question
 * that a score dot shows.
 */
package ads2;

import android.content.DialogInterface;
import android.content.Intent;

final class ImageReportListener implements DialogInterface.OnClickListener {
    private ScoreDot owner;

    ImageReportListener(ScoreDot scoreDot) {
        this.owner = scoreDot;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Passes the local player's id and the displayed question's id and kind, so the report
        // screen knows which question is meant.
        Intent i = new Intent(this.owner.getContext(), ReportQuestionActivity.class);
        i.putExtra(GameDatabase.userIdKey, this.owner.player.id);
        i.putExtra(GameDatabase.questionIdKey, this.owner.displayed.id);
        i.putExtra(GameDatabase.questionTypeKey, this.owner.displayed.getKind());
        this.owner.getContext().startActivity(i);
    }
}
