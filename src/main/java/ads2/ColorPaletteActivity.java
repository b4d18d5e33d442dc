/*
 * Lets a premium player choose one of ten background palettes. For other players onCreate shows a
 * premium prompt and builds no buttons. For premium players it gives each of the ten buttons a
 * tinted drawable per state, marks the current palette as selected and attaches a
 * ColorButtonListener. Tapping a button calls applyPalette, which stores the index and repaints
 * the background and top bar at once.
 */
package ads2;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

public class ColorPaletteActivity extends BaseActivity implements GameDialogCallback {
	
	private GameDatabase repository;
	private Player user;
	View selectedView;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.color_palette);

		// Fetch activity extras
		this.repository = new GameDatabase(this);
		Bundle extras = getIntent().getExtras();
		long userId = extras.getLong(GameDatabase.userIdKey);
		this.user = (Player) repository.userTable.getByID(userId, repository.helper);
		if (!Settings2.isPremiumUnlocked(this, user)) {
			String title = getString(R.string.menu_colors);
			String message = getString(R.string.premium_color_mess);
			PremiumPromptDialog dialog = new PremiumPromptDialog(this, this, title, message);
			dialog.show();
		} else {
			int currentIndex = Settings2.getColorIndex(this);
			// Buttons are found by name, color_button1 to color_button10, and are tagged with
			// their zero-based palette index.
			for (int i=0; i<10; i++) {
				String buttonName = "color_button" + (i + 1);
				int buttonID = getResources().getIdentifier(buttonName, "id", getPackageName());
				int color = ColorResources.backgroundColor(i, this);
				DualDrawable upDrawable = new DualDrawable(
						getResources().getDrawable(R.drawable.color_button_alpha),
						getResources().getDrawable(R.drawable.color_button_up), color);
				color = ColorResources.backgroundColor(i, this);
				DualDrawable downDrawable = new DualDrawable(
						getResources().getDrawable(R.drawable.color_button_alpha),
						getResources().getDrawable(R.drawable.color_button_down), color);
			    // StateListDrawable uses the first matching entry, so the empty catch-all state
			    // must come last; the selected and pressed states share the down image.
			    StateListDrawable states = new StateListDrawable();
			    states.addState(new int[] {android.R.attr.state_selected}, downDrawable);
			    states.addState(new int[] {android.R.attr.state_pressed}, downDrawable);
			    states.addState(new int[]{}, upDrawable);
			    ImageView button = (ImageView) findViewById(buttonID);
			    // Marks the stored palette so its button shows the down image when the screen
			    // opens.
			    if (i == currentIndex) {
			    	View view = button;
			    	if (selectedView != null) {
			    		selectedView.setSelected(false);
			    	}
			    	selectedView = view;
					view.setSelected(true);
			    }
			    button.setImageDrawable(states);
			    button.setScaleType(ImageView.ScaleType.FIT_CENTER);
			    button.setTag(i);
			    button.setOnClickListener(new ColorButtonListener(this));
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The bar gets its custom view as the other screens' bars do, here with no icons; applyPalette
	 * repaints it.
	 */
	@Override
	public final void initTopBar() {
		addTopBarIcons(new ArrayList<ImageView>());
	}
	
	public final void applyPalette(int colorIndex) {
		Settings2.setColorIndex(this, colorIndex);
		// The color is read back from Settings2 after the index is stored, so the background and
		// the saved index agree.
		BaseActivity.setActivityBackground(this, ColorResources.backgroundColor(Settings2.getColorIndex(this), this));
		((RelativeLayout) getActionBarCompat().getCustomView()).removeAllViews();
		super.applyTopBar(BaseActivity.getDarkColor(this));
	}

	@Override
	public final void onDismissed() {
		this.finish();
	}

	@Override
	public final void onPremiumOpened() {
		this.finish();
	}

}
