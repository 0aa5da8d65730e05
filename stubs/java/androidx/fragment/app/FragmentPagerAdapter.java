// Stand-in for AndroidX FragmentPagerAdapter: gives a ViewPager one
// fragment per page, added through the activity's fragment manager.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.manager = fragmentManager;
    }

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Makes the page's fragment and adds it, with its view, to the container. */
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        manager.add(fragment, container);
        return fragment;
    }

    /** Removes a page's fragment. */
    public void destroyItem(Fragment fragment) {
        manager.remove(fragment);
    }
}
