/*
 * A chat image button that shows a different look and spoken description when there are unread
 * messages. setHaveNewMessages stores the flag, swaps the content description and calls
 * refreshDrawableState. That call makes Android rebuild the state through onCreateDrawableState,
 * which adds the custom state, so the selector drawable set in init can pick its variant.
 */
package se.brisatra.quizkampen.act.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import se.brisatra.quizkampen.es.lite.R;

public class ChatButton extends ImageView {
    /**
     * Custom drawable state; a selector item that requires have_new_messages matches only while
     * the flag is true.
     */
    private static final int[] NEW_MESSAGES_STATE = { R.attr.have_new_messages };
    private boolean haveNewMessages;
    private String newMessageDesc;
    private String messageDesc;

    public ChatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        // Both descriptions are read once here. The plain one is the starting value because the
        // flag starts out false.
        newMessageDesc = context.getResources().getString(R.string.new_message_desc);
        messageDesc = context.getResources().getString(R.string.message_desc);
        setContentDescription(messageDesc);
        setImageResource(R.drawable.game_chat_selector);
    }

    public void setHaveNewMessages(boolean haveNewMessages) {
        this.haveNewMessages = haveNewMessages;
        if(haveNewMessages){
            setContentDescription(newMessageDesc);
        }
        else{
            setContentDescription(messageDesc);
        }
        // Without this call the drawable keeps its old state until something else refreshes it, so
        // the icon would not change.
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes into the array's free
        // space and needs room for the single added state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (haveNewMessages) {
            mergeDrawableStates(drawableState, NEW_MESSAGES_STATE);
        }

        return drawableState;
    }
}
