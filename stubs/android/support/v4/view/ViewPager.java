// Stand-in for the Android support library's ViewPager: shows its adapter's pages side by side from the current one, and moves between them by setCurrentItem or a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {

    /** Page-change listener: scrolled to a position with an offset, and selected a position. */
    public interface iF {
        void ˊ(int position, float offset);

        void ˊ(int position);
    }

    public interface u2cb {
    }

    private final TreeMap<Integer, Object> items = new TreeMap<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private iF listener;
    private int current;
    private int scrolledTo = -1;
    private float downX;
    private float downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (Map.Entry<Integer, Object> item : items.entrySet()) {
                this.adapter.destroyItem(this, item.getKey(), item.getValue());
            }
            this.adapter.finishUpdate(this);
            items.clear();
        }
        this.adapter = adapter;
        current = 0;
        scrolledTo = -1;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnPageChangeListener(iF listener) {
        this.listener = listener;
    }

    /** Selects the page; the last pages that fit in the width together stay in view, so the item is clamped to the first of them. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int last = adapter.getCount() - 1;
        float width = adapter.getPageWidth(last);
        while (last > 0 && width + adapter.getPageWidth(last - 1) <= 1.0f) {
            width += adapter.getPageWidth(--last);
        }
        // The support library clamps only to the last page index and stops the scroll at the end;
        // here the item itself stops at the first page of the last screenful.
        item = Math.max(0, Math.min(item, last));
        if (item == current) {
            return;
        }
        // The page changes at once; the support library scrolls there smoothly once it has been
        // laid out.
        current = item;
        if (listener != null) {
            listener.ˊ(item);
        }
        requestLayout();
    }

    /** Keeps exactly the pages that fill the width from the current one instantiated. */
    private void populate() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Only the pages that fill the width are kept; the support library also keeps one page on
        // each side by default.
        int last = current;
        for (float width = adapter.getPageWidth(current); width < 1.0f && last + 1 < adapter.getCount(); ) {
            width += adapter.getPageWidth(++last);
        }
        boolean changed = false;
        for (Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> item = it.next();
            if (item.getKey() < current || item.getKey() > last) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
                it.remove();
                changed = true;
            }
        }
        for (int position = current; position <= last; position++) {
            if (!items.containsKey(position)) {
                items.put(position, adapter.instantiateItem(this, position));
                changed = true;
            }
        }
        if (changed) {
            adapter.finishUpdate(this);
        }
    }

    private int positionOf(View child) {
        for (Map.Entry<Integer, Object> item : items.entrySet()) {
            if (adapter.isViewFromObject(child, item.getValue())) {
                return item.getKey();
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        populate();
        for (int i = 0; i < getChildCount(); i++) {
            int position = positionOf(getChildAt(i));
            float share = position < 0 ? 1.0f : adapter.getPageWidth(position);
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * share), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = 0;
            for (int position = current, page = positionOf(child); position < page; position++) {
                offset += adapter.getPageWidth(position);
            }
            int left = (int) ((r - l) * offset);
            child.layout(left, 0, left + child.getMeasuredWidth(), b - t);
        }
        if (listener != null && adapter != null && scrolledTo != current) {
            scrolledTo = current;
            // Each page is reported once, with offset 0; the support library reports offsets all
            // through a drag or scroll.
            listener.ˊ(current, 0.0f);
        }
    }

    /** Takes over a drag that is mainly horizontal. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        float dx = Math.abs(ev.getX() - downX);
        // No check is made for a child that can scroll sideways, which the support library leaves
        // the drag to.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /** A swipe to the left shows the next page, a swipe to the right the previous one. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > touchSlop) {
            // The page moves one step, and only when the finger lifts; the support library drags
            // with the finger and uses fling speed.
            setCurrentItem(current + (ev.getX() < downX ? 1 : -1));
        }
        return adapter != null;
    }
}
