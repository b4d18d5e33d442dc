/*
 * Holds one public reference to a question-writing screen; loadCategories takes it alongside that
 * screen.
 */
package ads2;

import se.brisatra.quizkampen.act.settings.WriteQuestionActivity;

public final class WriteQuestionHolder {

    public WriteQuestionActivity activity;

    public WriteQuestionHolder(WriteQuestionActivity activity) {
        this.activity = activity;
    }

}
