package ads2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * Pager of country flags padded with an empty page at each end, scaling neighbours while
 * scrolling.
 */
public final class FlagPagerAdapter extends FragmentPagerAdapter implements ViewPager.iF
{
	
	// Instance.
	private FragmentManager fragmentManager;

	// Flags.
	ArrayList<Country> flags;
	
	// Setup once.
	private int pagerId;
	private float minScale;
	private int containerWidth;
	private RegionSelectActivity activity;
	private RegionSelectActivity selectionListener;

	// Last currentView.
	private ScaledFlagView previousView = null;
	private ScaledFlagView nextView = null;
	private float maxScale = 1.0f;
	
	public FlagPagerAdapter(RegionSelectActivity activity, FragmentManager fm, ArrayList flags, int containerWidth, RegionSelectActivity selectionListener)
	{
		super(fm);
		
		// Instance.
		this.fragmentManager = fm;

		// Setup once.
		this.activity = activity;

		this.flags = flags;
		// Must match the ViewPager's id, since fragment tags below are built from it.
		this.pagerId = 456; // Hardcoded pager id.
		this.minScale = 0.4f;
		this.containerWidth = containerWidth;
		this.selectionListener = selectionListener;
	}
	
	@Override
	public Fragment getItem(int position) 
	{
		// Every first and last spot is a placeholder fragment.
		boolean isPlaceholder = (position == 0 || position == getCount() - 1);
		if (isPlaceholder)
			return PlaceholderFragment.newInstance(activity);
		
		float scale = minScale;
		// Only position 2 starts at full size; every other flag starts at minScale.
		if (position == 2)
			scale = maxScale;

		// Select flag.
		int selected = position - 1;
		Country c = flags.get(selected);

		// Get image id.
		String flagName = "flag_" + c.countryCode;
		// Returns 0 when no drawable named "flag_<code>" exists.
		int id = this.activity.getResources().getIdentifier(flagName, "drawable", this.activity.getPackageName());

		// Make it size fixed to a 1/3 of the total width.
		int fragmentWidth = (int)(this.containerWidth * getPageWidth(selected));
		
		// Use fragment.
		return FlagFragment.newInstance(activity, scale, id, fragmentWidth); 
	}

	@Override
	public int getCount()
	{
		// Two flags give four pages: padding, flag, flag, padding.
		return flags.size() + 2; // +2 for invisible first and last.
	}
	
	/**
	 * Scales the flags next to the scroll position.
	 */
	@Override
    public void ˊ(int position, float positionOffset) 
    {
		// Offsets outside 0..1 are ignored.
		if (positionOffset < 0 || positionOffset > 1)
			return;
		
		int fromPos, toPos;
		// With three visible pages the centre is position + 1 and the incoming page position + 2.
		fromPos = position + 1;
		toPos = position + 2;
		
		// With min 0.4 and max 1.0, offset 0.5 puts both views at 0.7.
		float delta = (maxScale - minScale);
		boolean isFromPlaceholder = (fromPos == 0 || fromPos == getCount() - 1);
		if (!isFromPlaceholder)
		{
			// The "android:switcher:<pagerId>:<position>" tag is how FragmentPagerAdapter names
			// its fragments.
			String tag = "android:switcher:" + pagerId + ":" + fromPos;
			Fragment f = fragmentManager.findFragmentByTag(tag);
			// 123 is the id each ScaledFlagView sets on itself.
			previousView = (ScaledFlagView) f.getView().findViewById(123);
			previousView.setScaleBoth(maxScale - delta * positionOffset);	
		}
		
		boolean isToPlaceholder = (toPos == 0 || toPos == getCount() - 1);
		if (!isToPlaceholder)
		{
			String tag = "android:switcher:" + pagerId + ":" + toPos;
			Fragment f = fragmentManager.findFragmentByTag(tag);
			nextView = (ScaledFlagView) f.getView().findViewById(123);
			nextView.setScaleBoth(minScale + delta * positionOffset);
		}

    }
	
	@Override
	public float getPageWidth(int position)
	{
		return 0.33f;
	}

	/**
	 * Reports the selected flag to the listener.
	 */
	@Override
	public void ˊ(int position) 
	{
		// Find flag to select, not we return regular ViewPager position
		// but a more specific REAL flag position, therefore we select the flag after the
		// position that's given to us.
		int selectPosition = position + 1;

		// Padding pages never report a selection.
		boolean isMiddle = !(selectPosition == 0 || selectPosition == getCount() - 1);
		if (isMiddle)
		{
			// Undo the padding shift to index into flags.
			int selected = selectPosition - 1;
			Country c = flags.get(selected);
			this.selectionListener.onFlagSelected(c);
		}
	}

}
