/*
 * Image view that acts as a button: it registers itself as its own click listener and opens the
 * AppContext's corner menu.
 */
package ads2;

import android.view.View;
import android.widget.ImageView;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The corner button for TVs.
 */
public final class CornerImageButton extends ImageView implements View.OnClickListener
{
	private AppContext	appContext;

	public CornerImageButton(AppContext context, AppContext appContext)
	{
		// The first argument is only the view's Android context. Clicks go to the second.
		super(context);

		setImageResource(R.drawable.tv_corner_selector);
		setOnClickListener(this);
		this.appContext = appContext;
	}

	@Override
	public final void onClick(View v)
	{
		appContext.showCornerMenu();
	}
}
