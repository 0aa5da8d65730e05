// Stand-in for AndroidX ViewPager: holds one fragment page per adapter item (all made when the
// adapter is set), shows only the current page, and tells its page-change listeners (mOnPageChangeListeners)
// when the current page changes. No swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    /** Told when the current page changes. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /** Page-change listeners; null until one is added. */
    public List<OnPageChangeListener> mOnPageChangeListeners;
    private FragmentPagerAdapter adapter;
    private final List<Fragment> pages = new ArrayList<>();
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes every page's fragment through the adapter and shows the current page. */
    public void setAdapter(FragmentPagerAdapter adapter) {
        if (this.adapter != null) {
            for (Fragment page : pages) {
                this.adapter.destroyItem(page);
            }
        }
        pages.clear();
        removeAllViews();
        this.adapter = adapter;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.instantiateItem(this, i));
        }
        current = Math.max(0, Math.min(current, pages.size() - 1));
        showCurrent();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || pages.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == current) {
            return;
        }
        current = item;
        showCurrent();
        if (mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    private void showCurrent() {
        for (int i = 0; i < pages.size(); i++) {
            View view = pages.get(i).getView();
            if (view != null) {
                view.setVisibility(i == current ? View.VISIBLE : View.GONE);
            }
        }
    }
}
