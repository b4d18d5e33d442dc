package ads2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Adapter providing spinner views showing all available game
 * categories.
 */
final class CategoryAdapter extends BaseAdapter {
	
	private Context context;
	private int height;
	private int width;
	private int padding;
	private ArrayList<GameCategory> categories;
	private String missingCategoryText;
	
	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The source view context.
	 * @param height
	 *            The required height for list items. 
	 * @param width
	 *            The required width for list items.
	 * @param padding
	 *            The value passed on to the banner views.
	 * @param categories
	 *            The array of game categories
	 */
	CategoryAdapter(Context context, int height, int width, int padding,
			ArrayList<GameCategory> categories) {
		this.context = context;
		this.height = height;
		this.width = width;
		this.padding = padding;
		this.categories = categories;
		missingCategoryText = context.getString(R.string.write_missing_category);
	}
	
	@Override
	public final int getCount() {
		// One extra slot at position 0 stands for the missing-category prompt, so category i lives
		// at position i + 1.
		return categories.size() + 1;
	}
	
	/**
	 * The first position holds no category.
	 */
	@Override
	public final Object getItem(int position) {
		return position > 0 ? categories.get(position - 1) : null;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Set up list item
		LinearLayout row = new LinearLayout(context);
		// Position 0 yields an empty row, so the prompt entry has no drop-down text.
		if (position == 0) {
			row = new LinearLayout(context);
		} else {		
			TextView rowContent = new TextView(context);
			rowContent.setText(categories.get(position - 1).title);
			rowContent.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			rowContent.setBackgroundColor(Color.WHITE);
			row.setBackgroundColor(Color.WHITE);
			row.addView(rowContent, params);
		}
		return row;
	}

	/**
	 * Get view for selected item.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Create card banner view
		View cardBanner;
		// Categories use their own color; position 0 shows the prompt text on a fixed grey banner.
		if (position > 0) {
			cardBanner = CardViewFactory.createBannerView(context, padding,
					context.getResources().getColor(categories.get(position - 1).colorRes),
					categories.get(position - 1).title);
		} else {
			cardBanner = CardViewFactory.createBannerView(context, padding,
					Color.parseColor("#cccccc"), missingCategoryText);
		}
		
		// Wrap banner view in relative layout
		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) cardBanner.getLayoutParams();
		// Keeps the banner's own size but pins it to the top center of the wrapper.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				params1.width, params1.height);
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		RelativeLayout relativeWrapper = new RelativeLayout(context);
		relativeWrapper.addView(cardBanner, params2);
		return relativeWrapper;
	}

}
