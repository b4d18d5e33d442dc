/*
 * Fragment that renders only an empty transparent LinearLayout. The flag pager uses it as the
 * invisible first and last pages.
 */
package ads2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PlaceholderFragment extends Fragment 
{
	public static Fragment newInstance(RegionSelectActivity context) 
	{
		// No arguments are needed, so an empty bundle is passed.
		return Fragment.instantiate(context, PlaceholderFragment.class.getName(), new Bundle());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Needed when moving a fragment to another PagerView.
		if (container == null) {
			// Without a container there is no parent to attach to, so no view is created.
			return null;
		}
		
		LinearLayout linearLayout = new LinearLayout(getActivity());
		linearLayout.setBackgroundColor(Color.TRANSPARENT);
		return linearLayout;
	}
}
