/*
 * Wraps a question-writing screen; submitQuestion takes it alongside an activity of that same
 * type.
 */
package ads2;

import se.brisatra.quizkampen.act.settings.WriteQuestionActivity;

public final class WriteQuestionView {

    public WriteQuestionActivity activity;

    public WriteQuestionView(WriteQuestionActivity activity) {
        this.activity = activity;
    }

}
