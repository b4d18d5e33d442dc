// Stand-in for the Android support library's FragmentPagerAdapter: pages that are fragments, kept in the fragment manager under "android:switcher:<pager id>:<position>".
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /** Reuses the fragment kept for this position or adds a new one, and puts its view into the pager. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position stands where the support library uses getItemId(position), which returns
        // the position by default.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            fragmentManager.add(fragment, tag);
        }
        // The view is created at once; the support library leaves that to the transaction it
        // commits in finishUpdate.
        fragment.view = fragment.onCreateView(LayoutInflater.from(container.getContext()), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        return fragment;
    }

    /** Takes the fragment's view out of the pager; the fragment stays in the manager for reuse. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment.view != null) {
            container.removeView(fragment.view);
            fragment.view = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
