/*
 * On focus gain, sets an empty hint. On focus loss, restores the field's hint text from
 * WriteQuestionAlternative.getHintText, so the hint only shows while the field is unfocused.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.act.settings.WriteQuestionAlternative;

/**
 * Hides an answer field's hint while it has focus and puts it back when focus leaves.
 */
public final class HintFocusListener implements View.OnFocusChangeListener {
    private WriteQuestionAlternative field;

    public HintFocusListener(WriteQuestionAlternative field) {
        this.field = field;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        field.setHint(hasFocus ? "" : WriteQuestionAlternative.getHintText(field));
    }
}
