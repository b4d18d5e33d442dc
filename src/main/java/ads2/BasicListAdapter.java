/*
 * Shows ListItem2 entries, an icon plus a label, as single-type rows in a ListWithHeaderAdapter,
 * and reports row taps through one shared ItemClickHandler to the public listener. Each row view
 * keeps its ViewHolder in the TAG_VIEWHOLDER tag and its current position in TAG_POSITION, which
 * the click handler reads to find the tapped item.
 */
package ads2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

public final class BasicListAdapter extends ListWithHeaderAdapter<ListItem2> {
    ArrayList<ListItem2> items;
    /**
     * Must be set before any row is tapped, because ItemClickHandler calls it without a null
     * check.
     */
    public OnItemClickListener listener;
    private ItemClickHandler clickHandler = new ItemClickHandler(this);

    public interface OnItemClickListener {
        void onItemClick(ListItem2 listItem2);
    }

    public BasicListAdapter(BaseActivity themedActivity, ArrayList<ListItem2> arrayList) {
        super(themedActivity, arrayList);
        this.items = arrayList;
    }

    @Override
    public final int getDataCount() {
        return this.items.size();
    }

    @Override
    public final long getDataItemId(int i) {
        // Ids come from the label's hash, so two items with equal labels get the same id.
        return (long) this.items.get(i).label.hashCode();
    }

    @Override
    public final int getCellViewTypeCount() {
        // There is only one cell layout, so any recycled view can be rebound to any position.
        return 1;
    }

    @Override
    public final int getCellViewType(int i) {
        return 0;
    }

    @Override
    public final View createCellView(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.qk_basic_list_item, viewGroup, false);
    }

    @Override
    public final void bindCellView(int i, View view) {
        ListItem2 listItem2 = this.items.get(i);
        ItemClickHandler itemClickHandler = this.clickHandler;
        Object tag = view.getTag(R.id.TAG_VIEWHOLDER);
        ViewHolder viewHolder;
        // A recycled view already carries its holder. A fresh view gets a holder that is built
        // once and stored in the tag, so the view lookups and click wiring are not repeated on
        // every bind.
        if (tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(view, itemClickHandler);
            view.setTag(R.id.TAG_VIEWHOLDER, viewHolder);
        }
        // The position is rewritten on every bind because a recycled view may now show a different
        // item; the click handler reads this tag.
        viewHolder.root.setTag(R.id.TAG_POSITION, Integer.valueOf(i));
        viewHolder.icon.setImageDrawable(listItem2.icon);
        viewHolder.centerText.setText(listItem2.label);
    }

    public static final class ViewHolder {
        private TextView bottomText;
        public TextView centerText;
        public ImageView icon;
        public View root;

        public ViewHolder(View view, ItemClickHandler itemClickHandler) {
            this.root = view;
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.centerText = (TextView) view.findViewById(R.id.centerText);
            this.bottomText = (TextView) view.findViewById(R.id.bottomText);
            ViewUtils.applyGameCellStyle(this.centerText, 1.0f);
            // bottomText stays hidden, since these rows show only the icon and the centre label.
            this.bottomText.setVisibility(View.GONE);
            view.setOnClickListener(itemClickHandler);
        }
    }
}
