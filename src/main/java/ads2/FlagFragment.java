/*
 * Fragment that shows one flag drawable inside a ScaledFlagView. newInstance packs scale, drawable
 * id and width into the argument bundle, and onCreateView reads them back to build the view.
 */
package ads2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FlagFragment extends Fragment {

    public static Fragment newInstance(RegionSelectActivity context, float scale, int resId, int width) {
    	Bundle args = new Bundle();
    	args.putFloat("scale", scale);
    	args.putInt("resid", resId);
    	args.putInt("width", width);
    
        // Fragment.instantiate attaches the bundle as the fragment's arguments, so the values are
        // there when the view is built.
        return Fragment.instantiate(context, FlagFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Needed when moving a fragment to another PagerView.
		if (container == null)
			return null;

    	float scale = getArguments().getFloat("scale");
    	int resId = getArguments().getInt("resid");
    	int width = getArguments().getInt("width");
    	// The width argument becomes the image's fixed layout width inside the container.
    	ScaledFlagView flagContainer = new ScaledFlagView(getActivity(), resId, scale, width);
    	// The scale is given to the constructor and set again here. The second call also
    	// invalidates the view.
    	flagContainer.setScaleBoth(scale);
    	return flagContainer;
    }
    
}
