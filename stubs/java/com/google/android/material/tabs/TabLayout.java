// Stand-in for Material's TabLayout: a row of tab buttons, one per ViewPager page. Tapping a tab
// selects it and tells the listeners in selectedListeners; TabLayoutOnPageChangeListener selects
// the tab of the pager's new page.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    /** Tab listener. */
    public interface OnTabSelectedListener {
        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);

        void onTabSelected(Tab tab);
    }

    /** One tab. */
    public static class Tab {
        public int position;
        public CharSequence text;
        public TextView view;
    }

    /** Selects the tab of the page the pager moved to. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            if (tabLayout.selected == null || tabLayout.selected.position != position) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }
    }

    /**
     * Listeners are added straight to this public list; Material's TabLayout keeps its list
     * private and takes them through addOnTabSelectedListener.
     */
    public final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per page, titled by the adapter; the pager's current page is selected. */
    public void setupWithViewPager(ViewPager viewPager) {
        // Unlike Material's TabLayout, this sets no listeners on the pager. Tapping a tab does not
        // change the page. Page changes reach the tabs only through a
        // TabLayoutOnPageChangeListener that the caller adds to the pager.
        removeAllViews();
        tabs.clear();
        selected = null;
        FragmentPagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final Tab tab = new Tab();
            tab.position = i;
            tab.text = adapter.getPageTitle(i);
            tab.view = new TextView(getContext());
            tab.view.setText(tab.text);
            tab.view.setGravity(Gravity.CENTER);
            tab.view.setTextColor(0xFFFFFFFF);
            tab.view.setPadding(0, 24, 0, 24);
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selected = getTabAt(viewPager.getCurrentItem());
        showSelection();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** Selects the tab and tells the listeners (reselected when it already was selected). */
    public void selectTab(Tab tab) {
        if (tab == null) {
            return;
        }
        List<OnTabSelectedListener> listeners = new ArrayList<>(selectedListeners);
        if (tab == selected) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = selected;
        selected = tab;
        showSelection();
        if (previous != null) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab);
        }
    }

    private void showSelection() {
        for (Tab tab : tabs) {
            tab.view.setSelected(tab == selected);
            tab.view.setAlpha(tab == selected ? 1f : 0.6f);
        }
    }
}
