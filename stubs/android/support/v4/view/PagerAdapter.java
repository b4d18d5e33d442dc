// Stand-in for the Android support library's PagerAdapter: supplies the pages a ViewPager shows.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /** Adds the page's view to the container and returns the object that stands for the page. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Called after the pager has added or removed pages. */
    public void finishUpdate(ViewGroup container) {
    }

    /** The page's width as a share of the pager's width. */
    public float getPageWidth(int position) {
        return 1.0f;
    }
}
