/*
 * Supplies the song-picker pages by position: 0 is all songs, 1 is the file browser and 2 is
 * recent songs. Each fragment is created on its first request and kept in a field, so later
 * getItem calls for that position return the same instance.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class GuitarPager extends FragmentStatePagerAdapter
{
    private int count;

    private GuitarFrgAllSongs allSongsFragment;
    private GuitarFrgFileBrowser fileBrowserFragment;
    private GuitarFrgRecentSongs recentSongsFragment;

    public GuitarPager(FragmentManager fragmentManager, int count)
    {
        super(fragmentManager);
        // count comes from the activity's tab count. Any position other than 0, 1 or 2 falls
        // through getItem to null.
        this.count = count;
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                if (allSongsFragment == null)
                {
                    allSongsFragment = new GuitarFrgAllSongs();
                }
                return allSongsFragment;

            case 1:
                if (fileBrowserFragment == null)
                {
                    fileBrowserFragment = new GuitarFrgFileBrowser();
                }
                return fileBrowserFragment;

            case 2:
                if (recentSongsFragment == null)
                {
                    recentSongsFragment = new GuitarFrgRecentSongs();
                }
                return recentSongsFragment;
        }
        return null;
    }

    @Override
    public int getCount()
    {
        return count;
    }
}
