/*
 * Supplies one SubFragment page per title added through addTitle, in the order added, and uses the
 * same titles as tab labels. The page count is the size of the title list.
 */
package com.selvilin.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvilin.fragments.SubFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addTitle(String title){
        titles.add(title);
    }


    @Override
    public Fragment getItem(int position) {
        // Builds a new page with its title and index; FragmentPagerAdapter asks for one only when
        // it has no fragment stored for that position.
        return SubFragment.newInstance(titles.get(position), position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
