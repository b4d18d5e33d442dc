/*
 * Builds a card-shaped editor sized from the given width. It has a gradient background, a spinner
 * across the top banner, and a centred, transparent text field filling the rest. Every size is a
 * fraction of the width, so the card scales with the screen.
 */
package ads2;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import java.util.ArrayList;

import se.brisatra.quizkampen.act.settings.WriteQuestionActivity;
import se.brisatra.quizkampen.es.lite.R;

/**
 * The question being written, shown as a question card: a category picker in the card's banner
 * (its first item stands for no category) over the question's text field.
 */
public final class QuestionInputView extends FrameLayout {
    public EditText editText;
    public Spinner spinner;
    /** The card is laid out at its own size, so its scale is 1. */
    public float scale = 1.0f;
    public int height;

    public QuestionInputView(WriteQuestionActivity activity, int width, ArrayList<GameCategory> categories) {
        super(activity);
        // Same proportions as the cards of the game.
        height = (int) (width * 0.63468015f);
        CardViewFactory.applyGradientBackground(this, width, height, width * 0.02f);

        // At width 1000 the banner is 90 px tall. The same value is the text field's top margin,
        // so the text starts just under the spinner.
        int bannerHeight = (int) (0.09f * width);
        spinner = new Spinner(activity);
        spinner.setAdapter(new CategoryAdapter(activity, bannerHeight, width, width, categories));
        FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, bannerHeight);
        spinnerParams.gravity = Gravity.TOP;
        addView(spinner, spinnerParams);

        editText = new EditText(activity);
        editText.setHint(R.string.write_missing_question);
        editText.setGravity(Gravity.CENTER);
        editText.setBackgroundColor(Color.TRANSPARENT);
        CardViewFactory.applyFontStyle(activity, editText, width);
        // The side and bottom margins are 5% of the width, which is 50 px at width 1000.
        int side = (int) (0.05f * width);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textParams.setMargins(side, bannerHeight, side, side);
        addView(editText, textParams);
    }
}
