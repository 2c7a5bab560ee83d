/*
 * ViewPager adapter that inflates one page view per position from a single layout, caches it in a
 * SparseArray keyed by position, and has subclasses fill it through bindView. instantiateItem
 * takes the cached or new view, adds it to the container and binds that position's item;
 * destroyItem removes it from the container but keeps it cached.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class PagerViewAdapter<T> extends PagerAdapter {

    public final LayoutInflater inflater;
    public final int layoutId;

    public final List<T> data;
    public final SparseArray<View> views;

    public PagerViewAdapter(Context context, int layoutId, List<T> data) {

        this.data = data;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
        // data must be non-null here, since its size sets the cache's starting capacity.
        this.views = new SparseArray<>(data.size());
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract void bindView(View view, T item, int position);

    public View getPageView(ViewGroup container, int position) {
        // Cached views are never evicted, so each position is inflated at most once and later
        // rebinds reuse the same view.
        View pageView = views.get(position);
        if (pageView == null) {
            pageView = inflater.inflate(layoutId, container, false);
            views.put(position, pageView);
        }
        return pageView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = getPageView(container, position);

        container.addView(view);

        bindView(view, data.get(position), position);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(getPageView(container, position));
    }

    /**
     * Treats every page as changed, so notifyDataSetChanged destroys and re-instantiates each page
     * and bindView runs again.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE
        return -2;
    }
}
