/*
 * Supplies ViewPager pages from two parallel lists, fragments and titles. addFragment fills them
 * in step, so index i of each belongs to the same page. The page count follows the fragment list,
 * and titles are read by the same index.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fragments.FilteredListFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private final List fragments = new ArrayList<>();
    private final List titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        // With this behaviour, only the visible page's fragment is moved to the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    // Number of pages
    @Override
    public int getCount() {
        return this.fragments.size();
    }

    // Title of the page at the given position
    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }

    // Fragment of the page at the given position; list fragments receive their position
    @Override
    public Fragment getItem(int position) {
        // Returns the instance stored by addFragment rather than making a new one. A
        // FilteredListFragment gets a fresh Bundle holding its page index under "position" on each
        // call.
        Fragment fragment = (Fragment) fragments.get(position);
        if (fragment instanceof FilteredListFragment) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
