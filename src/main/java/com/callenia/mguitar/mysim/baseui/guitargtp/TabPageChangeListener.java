/*
 * Keeps the activity's tabLayout in step with its ViewPager by selecting the tab at the same index
 * when a page is selected, and ignores the scroll callbacks.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final GuitarChooseActivity activity;

    TabPageChangeListener(GuitarChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
        // getTabAt returns null when there is no tab at that index, so such a page selects
        // nothing.
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
}
