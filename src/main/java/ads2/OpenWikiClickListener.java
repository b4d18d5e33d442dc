/*
 * Reads the text of the question being written from the screen's form and sends it as the query of
 * a web search intent. The search runs in whatever app handles that action.
 */
package ads2;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import se.brisatra.quizkampen.act.settings.WriteQuestionActivity;

/**
 * The top bar's fact-search icon: a web search for the question being written, to check its facts.
 */
public final class OpenWikiClickListener implements View.OnClickListener {
    private WriteQuestionActivity activity;

    public OpenWikiClickListener(WriteQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        QuestionInputView form = WriteQuestionActivity.getForm(activity);
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // When getForm gives null, the search still goes out, with an empty query instead of
        // failing.
        intent.putExtra(SearchManager.QUERY, form == null ? "" : form.editText.getText().toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device without a browser leaves the screen as it is.
        }
    }
}
