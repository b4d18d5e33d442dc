/*
 * Holds two view references of a chat row for reuse.
 */
package ads2;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one chat row: the aligning wrapper and the message bubble.
 */
final class MessageViewHolder {
	LinearLayout wrapper;
	TextView comment;
}
