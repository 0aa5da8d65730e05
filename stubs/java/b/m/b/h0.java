// Stand-in for AndroidX FragmentPagerAdapter (short name b.m.b.h0): gives a ViewPager one
// fragment per page, added through the activity's fragment manager.
package b.m.b;

import android.view.ViewGroup;

public abstract class h0 {
    private final c0 manager;

    public h0(c0 fragmentManager) {
        this.manager = fragmentManager;
    }

    /** The fragment of a page. */
    public abstract l getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Makes the page's fragment and adds it, with its view, to the container. */
    public l instantiateItem(ViewGroup container, int position) {
        l fragment = getItem(position);
        manager.add(fragment, container);
        return fragment;
    }

    /** Removes a page's fragment. */
    public void destroyItem(l fragment) {
        manager.remove(fragment);
    }
}
