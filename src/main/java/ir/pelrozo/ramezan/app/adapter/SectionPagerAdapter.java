/*
 * Feeds a FragmentStatePagerAdapter pager with DailyVerseFragment pages for one section, chosen by
 * kind. kind sets both the page count and which MainFragment title array supplies the page titles.
 * Each page is built from the kind and its position.
 */
package ir.pelrozo.ramezan.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ir.pelrozo.ramezan.app.dailyverse.DailyVerseFragment;
import ir.pelrozo.ramezan.app.dailyverse.MainFragment;

public final class SectionPagerAdapter extends FragmentStatePagerAdapter {
    private int kind;
    
    public SectionPagerAdapter(FragmentManager fragmentManager, int kind) {
        super(fragmentManager);
        this.kind = kind;
    }

    // Page count
    @Override
    public final int getCount() {
        // kind 0 to 3 give 30, 11, 2 and 1 pages; any other kind gives 0, so the pager shows
        // nothing.
        switch (kind) {
            case 0:
                return 30;
            case 1:
                return 11;
            case 2:
                return 2;
            case 3:
                return 1;
        }
        return 0;
    }
    
    // Page fragment
    @Override
    public final Fragment getItem(int position) {
        return DailyVerseFragment.newInstance(this.kind, position);
    }
    
    // Page title
    @Override
    public final CharSequence getPageTitle(int position) {
        // Each title array must hold at least getCount() entries; for example, kind 2 at position
        // 1 reads qadrNightTitles[1].
        switch (kind) {
        case 0:
            return MainFragment.dayPrayers[position];
            
        case 1:
            return MainFragment.specialPrayers[position];
            
        case 2:
            return MainFragment.qadrNightTitles[position];
            
        case 3:
            return MainFragment.generalTitles[position];
        }
        return "";
    }
}
