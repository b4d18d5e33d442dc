/*
 * Builds its layout in code: a vertical column holding a flag pager and a confirm button. Swipes
 * report through onFlagSelected, which keeps the centred country. The button stores that country
 * for the stored user id and closes the screen with RESULT_OK.
 */
package ads2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import se.brisatra.quizkampen.views.GenericButton;

/**
 * Confirms the region before a step that depends on it: a pager of the offered flags, the stored
 * region centred first, and a button with the caller's text that stores the centred region.
 */
public class RegionSelectActivity extends FragmentActivity implements OnFlagSelectedListener, View.OnClickListener
{
	private Country selected;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The screen width sets the pager height to a third of it and the button width to half of
		// it. At 1080 px that gives 360 px and 540 px.
		int containerWidth = getResources().getDisplayMetrics().widthPixels;

		// The flags offered are those of the device country's group, as Country looks them up. A
		// group without countries (DEFAULT) leaves nothing to pick: the step goes on at once.
		CountryGroup group = CountryGroup.DEFAULT;
		// toLowerCase uses the default locale, and only the code uk switches to the ENGLAND group.
		if (LocaleHelper.getCountryCode(this).toLowerCase().equals("uk"))
			group = CountryGroup.ENGLAND;
		if (group.countries == null)
		{
			setResult(RESULT_OK);
			finish();
			return;
		}
		ArrayList<Country> countries = new ArrayList<Country>(Arrays.asList(group.countries));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		// The adapter finds its pages by this id.
		ViewPager viewPager = new ViewPager(this);
		viewPager.setId(456);
		FlagPagerAdapter adapter = new FlagPagerAdapter(this, getSupportFragmentManager(), countries, containerWidth, this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(adapter);
		layout.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerWidth / 3));

		// The stored region starts in the centre; without one the first flag does.
		Country stored = Country.findByString(this, LocaleHelper.getLocale(this));
		// indexOf gives -1 for a stored region that is not in the list, so Math.max falls back to
		// the first flag. An empty list fails the size check and leaves no selection.
		int index = Math.max(0, countries.indexOf(stored));
		if (index < countries.size())
		{
			this.selected = countries.get(index);
			viewPager.setCurrentItem(index);
		}

		GenericButton confirmButton = new GenericButton(this);
		confirmButton.setText(getIntent().getStringExtra("KEY_BUTTON_TEXT"));
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setOnClickListener(this);
		layout.addView(confirmButton, new LinearLayout.LayoutParams(containerWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(layout);
	}

	@Override
	public void onFlagSelected(Country flag)
	{
		this.selected = flag;
	}

	@Override
	public void onClick(View view)
	{
		// The region is kept with the stored user, where LocaleHelper reads it.
		if (this.selected != null)
			GameDatabase.insertUserLocale(Settings2.getStoredUserId(this), this.selected, this);
		// RESULT_OK is returned even when nothing was selected, so the caller carries on the same
		// way in both cases.
		setResult(RESULT_OK);
		finish();
	}
}
