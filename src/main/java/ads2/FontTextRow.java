/*
 * Round status row whose labels use the app's custom font: createLabel overrides the base hook so
 * each label gets the typeface named by R.string.font_name from the fonts asset folder, then the
 * text, a pixel size and applyStyle1.
 */
package ads2;

import android.content.Context;
import android.widget.TextView;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;

public class FontTextRow extends RoundStatusView {
    public FontTextRow(GameActivity activity, int index, QuizGame round, Player player, Player opponent, Match match) {
        super(activity, index, round, player, opponent, match);
    }

    @Override
    protected final TextView createLabel(Context context, String text, float size) {
        TextView label;
        TextView styled = label = new TextView(context);
        Context ownContext = this.getContext();
        styled.setTypeface(CustomFontTextView.loadTypeface("fonts/" + ownContext.getString(R.string.font_name), ownContext));
        label.setText(text);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so size is raw pixels, not scaled sp.
        label.setTextSize(0, size);
        ViewUtils.applyStyle1(label, 1.0F);
        return label;
    }
}
