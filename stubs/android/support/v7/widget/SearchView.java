// Stand-in for the Android support library's SearchView (v7): a text field that passes a submitted query to its OnQueryTextListener.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SearchView extends FrameLayout {

    /**
     * Android's listener also has onQueryTextChange, which this stub never declares or calls; only
     * submitted queries reach the listener.
     */
    public interface OnQueryTextListener {
        /** Called with the submitted query; true when the listener has handled it. */
        boolean ˊ(String query);
    }

    private final EditText queryText;
    private OnQueryTextListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focus asked of the view goes to the text field.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        queryText = new EditText(context);
        queryText.setSingleLine();
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The search action of the keyboard, or Enter pressed down, submits the query.
                boolean submit = actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
                return submit && listener != null && listener.ˊ(queryText.getText().toString());
            }
        });
        addView(queryText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** This stand-in always shows the field expanded, the form the callers ask for with false. */
    public void setIconifiedByDefault(boolean iconified) {
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }
}
