/*
 * List adapter for the chat screen that keeps its own messages list alongside the ArrayAdapter's
 * storage. add, addMessage and clear update both lists, while getCount and getItem read only the
 * private one. getView inflates or reuses a row, fills it with the message text, and styles it as
 * a right-aligned green bubble for the user's own messages or a left-aligned yellow one otherwise.
 */
package ads2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;

public final class DiscussAdapter extends ArrayAdapter {

	private ArrayList messages;
	private Player game;
	private int padding;

	/**
	 * Items that are not TimedRound fail with ClassCastException at this cast.
	 */
	@Override
	public final void add(Object object) {
		TimedRound message = (TimedRound) object;
		messages.add(message);
		super.add(message);
	}

	@Override
	public final Object getItem(int index) {
		return messages.get(index);
	}

	public DiscussAdapter(Context context, Player game, int width) {
		super(context, R.layout.listitem_discuss);
		messages = new ArrayList();
		this.game = game;
		// Bubbles are indented by a quarter of the screen width on the side away from them; a
		// width of 720 gives 180 px.
		padding = width / 4;
	}

	public final void addMessage(TimedRound message) {
		messages.add(message);
		super.add(message);
	}

	/**
	 * Clears the list adapter of all items.
	 */
	@Override
	public final void clear() {
		super.clear();
		messages.clear();
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	/**
	 * One holder field is reassigned on each getView call; each row keeps its own holder as its
	 * tag, which is set before the row is returned.
	 */
	private MessageViewHolder holder;

	/**
	 * @return The view of each row.
	 */
	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = layoutInflater.inflate(R.layout.listitem_discuss, parent, false);
			holder = new MessageViewHolder();
			holder.wrapper = (LinearLayout) row.findViewById(R.id.wrapper);
			holder.comment = (TextView) row.findViewById(R.id.comment);
			holder.comment.setTypeface(CustomFontTextView.loadTypeface("fonts/" + getContext().getString(R.string.font_name_regular), getContext()));
		} else {
			holder = (MessageViewHolder) row.getTag();
		}

		// Check if message is created by me, or by another persona
		TimedRound message = (TimedRound) messages.get(position);
		// A message counts as the user's own when its endTime equals game.id.
		boolean isMe = (game.id == message.endTime);

		// Set the message to the holder
		holder.comment.setText(message.key);

		// Align messages
		if (isMe) {
			// My messages are green and will be on the right
			holder.comment.setBackgroundResource(R.drawable.bubble_green);
			holder.comment.setTextColor(Color.parseColor("#000000"));
			holder.wrapper.setGravity(Gravity.RIGHT);
			holder.wrapper.setPadding(padding, 0, 0, 0);
		} else {
			holder.comment.setTextColor(Color.parseColor("#ffffff"));
			holder.comment.setBackgroundResource(R.drawable.bubble_yellow);
			holder.wrapper.setGravity(Gravity.LEFT);
			holder.wrapper.setPadding(0, 0, padding, 0);
		}

		// Add the tag and return view
		row.setTag(holder);
		return row;
	}
}
