/*
 * Pager adapter over a fragment list from the caller that keeps pages alive and lets the whole
 * list be swapped. destroyItem skips the superclass call, so fragments paged away stay attached.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged rebuilds every page.
 * setFragments first removes the old fragments that are added, in a synchronous commit.
 * FragmentPagerAdapter finds fragments by a tag built from the item id, which defaults to the
 * position, and would otherwise reuse the old ones.
 */
package com.ixsadex.baselib.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class BaseFragmentAdpater extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    private final FragmentManager fm;

    public BaseFragmentAdpater(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //不销毁 Fragment
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setFragments(List<Fragment> list) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            if (f.isAdded()) {
                ft.remove(f);
            }
        }
        ft.commitNowAllowingStateLoss();
        this.fragments = list;
        notifyDataSetChanged();
    }

}
