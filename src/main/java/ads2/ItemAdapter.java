/*
 * Shows menu rows built from ListItem entries, with an optional footer after every position the
 * base adapter counts. The base ListWithHeaderAdapter calls createCellView to make a row and
 * bindCellView to fill it. Each row keeps its data position in a view tag, and the adapter, as the
 * one click listener for all rows, reads that tag to run the right item's handler. Whenever
 * footerView is set, the footer is the last position.
 */
package ads2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Menu rows of icon, title and optional subtitle; a tap runs the row's handler. An optional
 * footer view follows the rows.
 */
public final class ItemAdapter extends ListWithHeaderAdapter<ListItem> implements View.OnClickListener {
    ArrayList<ListItem> items;
    /**
     * Set it before the adapter is attached: it changes getViewTypeCount, which a ListView reads
     * only when the adapter is set.
     */
    public View footerView;

    public ItemAdapter(BaseActivity activity, ArrayList<ListItem> items) {
        super(activity, items);
        this.items = items;
    }

    @Override
    public final int getDataCount() {
        return this.items.size();
    }

    @Override
    public final long getDataItemId(int position) {
        // Row ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public final int getCellViewTypeCount() {
        return 1;
    }

    @Override
    public final int getCellViewType(int position) {
        return 0;
    }

    @Override
    public final int getCount() {
        int count = super.getCount();
        // The footer is one extra position after all the base positions.
        return footerView != null ? count + 1 : count;
    }

    @Override
    public final int getViewTypeCount() {
        // The footer gets a type of its own so it is never recycled as a row.
        return footerView != null ? super.getViewTypeCount() + 1 : super.getViewTypeCount();
    }

    @Override
    public final int getItemViewType(int position) {
        if (footerView != null && position == getCount() - 1) {
            // The footer's type is the index just past the base types, e.g. with 2 base types the
            // footer is type 2.
            return super.getViewTypeCount();
        }
        return super.getItemViewType(position);
    }

    @Override
    public final long getItemId(int position) {
        if (footerView != null && position == getCount() - 1) {
            // A fixed id for the footer, apart from the row ids, which are positions.
            return 0x7FFFFFFFFFFFFFFDl;
        }
        return super.getItemId(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (footerView != null && position == getCount() - 1) {
            // The same footer view is always returned, whatever convertView is offered.
            return footerView;
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public final View createCellView(int position, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.qk_basic_list_item, parent, false);
        ViewUtils.applyGameCellStyle((TextView) view.findViewById(R.id.centerText), 1.0f);
        // One listener serves all rows; the tag set in bindCellView tells which row was tapped.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public final void bindCellView(int position, View view) {
        ListItem item = this.items.get(position);
        // Set on every bind, because a recycled view may now show another position.
        view.setTag(R.id.TAG_POSITION, Integer.valueOf(position));
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // A drawable from the Drawable constructor wins over iconRes.
        if (item.icon != null) {
            icon.setImageDrawable(item.icon);
        } else {
            icon.setImageResource(item.iconRes);
        }
        TextView centerText = (TextView) view.findViewById(R.id.centerText);
        TextView bottomText = (TextView) view.findViewById(R.id.bottomText);
        if (item.titleRes != 0) {
            centerText.setText(item.titleRes);
        } else {
            // Clears text left from a recycled row; items made with only an icon have no title.
            centerText.setText("");
        }
        if (item.subtitleRes != 0) {
            bottomText.setText(item.subtitleRes);
            bottomText.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a row without a subtitle takes no room for it.
            bottomText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        Object position = view.getTag(R.id.TAG_POSITION);
        // Views that were never bound have no Integer tag and are ignored.
        if (position instanceof Integer) {
            this.items.get(((Integer) position).intValue()).handler.onSelected();
        }
    }
}
