/*
 * Supplies the statistics list with one row per category stat, showing its rank, name, whole
 * percent and a bar whose width scales with that percent. Rows are recycled: a new row is inflated
 * and its views gathered into a CategoryRowHolder, which is stored as the view's tag and read back
 * when the row is reused. The holder field is shared across calls and only reflects the row being
 * bound in the current getView.
 */
package ads2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;

public final class CategoryAdapter2 extends BaseAdapter {
    /**
     * Read directly by getCount and getView, so its order is the row order and the rank numbering.
     */
    public ArrayList<CategoryStat> categories;
    private StatisticsActivity activity;
    private CategoryRowHolder holder;
    private LayoutInflater inflater = null;
    private Player player;
    private GameDatabase dataAccess;

    public CategoryAdapter2(StatisticsActivity statisticsActivity,
                            ArrayList arrayList, Player player,
                            GameDatabase dataAccess) {
        super();
        this.activity = statisticsActivity;
        this.categories = arrayList;
        this.inflater =
                (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.player = player;
        this.dataAccess = dataAccess;
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, not the CategoryStat at that position.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent, so the row root's own layout parameters are not applied.
            view = this.inflater.inflate(R.layout.statistics_list_row, null);

            CustomFontTextView customFontTextView = view.findViewById(R.id.categoryNameText);
            CustomFontTextView customFontTextView2 = view.findViewById(R.id.categoryNameValueText);
            LinearLayout linearLayout = view.findViewById(R.id.categoryPercentage);

            this.holder = new CategoryRowHolder();
            this.holder.nameView = customFontTextView;
            ViewUtils.applyGameCellStyle(customFontTextView, 1.0f);
            // The font is set only when a row is first built; recycled rows keep it.
            customFontTextView.setTypeface(CustomFontTextView.loadTypeface(
                    "fonts/" +
                            this.activity.getString(R.string.font_name), this.activity));

            this.holder.valueView = customFontTextView2;
            this.holder.barLayout = linearLayout;
        } else {
            // Relies on the tag set at the end of an earlier getView for this view.
            this.holder = (CategoryRowHolder) view.getTag();
        }

        CategoryStat category = this.categories.get(i);
        this.holder.nameView.setText((i + 1) + ". " + category.name);
        // Percent is a fraction and is truncated, not rounded: 0.456 becomes 45.6 and then "45%".
        this.holder.valueView.setText(((int) (category.percent * 100.0d)) + "%");

        DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        int i3 = displayMetrics.widthPixels;
        int i4 = displayMetrics.heightPixels;
        double d = category.percent;
        // The bar's full length is a fifth of the screen width, so on a 1080 px wide screen a
        // percent of 0.5 gives 108 px.
        int i5 = (int) (d * (i3 / 5.0f));
        int dimension =
                (int) this.activity.getResources().getDimension(R.dimen.qk_stats_category_staple_height);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i5, dimension);
        int dimension2 =
                (int) this.activity.getResources().getDimension(R.dimen.qk_rectangle_padding);
        // A right margin is added only when the bar has width, so an empty bar leaves no gap.
        layoutParams.setMargins(0, 0, i5 == 0 ? 0 : dimension2, 0);

        this.holder.barLayout.setLayoutParams(layoutParams);
        view.setTag(this.holder);
        return view;
    }
}
