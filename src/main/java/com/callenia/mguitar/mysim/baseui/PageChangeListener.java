/*
 * Reacts only to a finished page change in MainActivity's ViewPager, passing the new index to
 * updateTabSelection. The scroll progress and scroll state callbacks are required by the interface
 * and left empty.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the bottom bar (icon, text colour) and the top bar title in step when the pages are
 * swiped.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
