// Stand-in for Material's TabLayout: a row of tab buttons, one per ViewPager page. Tapping a tab
// selects it and tells the listeners in I; h_2 selects the tab of the pager's new page.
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
    /** Tab listener: a unselected, b reselected, c selected. */
    public interface d_2 {
        void a(g_2 tab);

        void b(g_2 tab);

        void c(g_2 tab);
    }

    /** One tab; d is its position. */
    public static class g_2 {
        public int d;
        public CharSequence text;
        public TextView view;
    }

    /** Selects the tab of the page the pager moved to. */
    public static class h_2 implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public h_2(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            if (tabLayout.selected == null || tabLayout.selected.d != position) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }
    }

    public final List<d_2> I = new ArrayList<>();
    private final List<g_2> tabs = new ArrayList<>();
    private g_2 selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per page, titled by the adapter; the pager's current page is selected. */
    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        selected = null;
        FragmentPagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final g_2 tab = new g_2();
            tab.d = i;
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

    public g_2 getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** Selects the tab and tells the listeners (reselected when it already was selected). */
    public void selectTab(g_2 tab) {
        if (tab == null) {
            return;
        }
        List<d_2> listeners = new ArrayList<>(I);
        if (tab == selected) {
            for (d_2 listener : listeners) {
                listener.b(tab);
            }
            return;
        }
        g_2 previous = selected;
        selected = tab;
        showSelection();
        if (previous != null) {
            for (d_2 listener : listeners) {
                listener.a(previous);
            }
        }
        for (d_2 listener : listeners) {
            listener.c(tab);
        }
    }

    private void showSelection() {
        for (g_2 tab : tabs) {
            tab.view.setSelected(tab == selected);
            tab.view.setAlpha(tab == selected ? 1f : 0.6f);
        }
    }
}
