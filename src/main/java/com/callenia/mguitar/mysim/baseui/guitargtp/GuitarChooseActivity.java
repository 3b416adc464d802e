/*
 * Shows a three-tab screen for picking a song. Each tab is built from a string resource, a
 * GuitarPager sized to the tab count fills the ViewPager, and selecting a tab moves the pager to
 * the same position. onCreate must set the layout and run ButterKnife binding before setupTabs,
 * because setupTabs reads the bound tabLayout and viewPager fields.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.baseui.BaseActivity;

public class GuitarChooseActivity extends BaseActivity implements TabLayout.OnTabSelectedListener
{
    @BindView(R.id.mam_tab) TabLayout tabLayout;
    @BindView(R.id.mam_pager) ViewPager  viewPager;
    @BindView(R.id.ad_container) FrameLayout  adContainer;

    /**
     * The order of the three tabs fixes the page positions 0, 1 and 2 that GuitarPager.getItem
     * maps to its fragments.
     */
    private void setupTabs()
    {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.midi_all_file)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.midi_local_file)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.midi_recent_file)));

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.extract_tab_indicator));

        // The pager count is read after the three addTab calls, so it is 3. A tab added here with
        // no matching case in GuitarPager.getItem would get null for its position.
        final GuitarPager adapter = new GuitarPager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.midi_activity_main);
        ButterKnife.bind(this);

        // init top bar
        setTopBarState(false, false);
        setTopBarTitle(getString(R.string.frg2_gtp_player_title));

        setupTabs();

        setAdContainer(adContainer);
        showBannerAd("YOUR_AD_PLACEMENT_ID", false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Tab positions and pager positions use the same index, so no mapping is needed.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }
}
