/*
 * Feeds the pager its pages and tab titles by position; the page count comes from the fragment
 * list alone.
 */
package app.bets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the main screen's [ViewPager]: the fragment at each position comes from [pages] and
 * its tab title from [titles], index by index
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> pages;
    /**
     * Needs at least as many entries as pages, because getPageTitle indexes it with every position
     * below pages.size(). A shorter list throws IndexOutOfBoundsException.
     */
    public final ArrayList<String> titles;

    /*
    Constructor. behavior is one of FragmentPagerAdapter's BEHAVIOR_ constants
     */
    public TabPagerAdapter(FragmentManager fragmentManager, int behavior, ArrayList<Fragment> pages, ArrayList<String> titles) {
        super(fragmentManager, behavior);
        // Both lists are kept by reference, so the caller's later changes show through this
        // adapter.
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return this.pages.get(position);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
