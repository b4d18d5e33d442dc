/*
 * Dialog listener that clears the write-question field's too-long warning through a static helper,
 * whatever button index is passed.
 */
package ads2;

import android.content.DialogInterface;

import se.brisatra.quizkampen.act.settings.WriteQuestionAlternative;

/**
 * OK on the answer-too-long warning: the field warns again on its next overflow.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private WriteQuestionAlternative field;

    public ConfirmClickListener(WriteQuestionAlternative field) {
        this.field = field;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WriteQuestionAlternative.resetTooLongWarning(field);
    }
}
