/*
 * Hosts the category screen: a tab strip over a ViewPager whose pages are one SubFragment per
 * category title. onCreateView inflates the layout, then findViews builds the adapter with
 * thirteen fixed titles and links the tabs to the pager. Only then does setCustomFont restyle the
 * tab labels, because the tab views exist only after setupWithViewPager. The fragment asks to be
 * retained across configuration changes.
 */
package com.selvilin.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvilin.adapters.ViewPagerAdapter;
import com.selvilin.hdwallpapers.R;

public class CategoriesWallpapers extends BaseFragment {
    TabLayout tabLayout;
    private ViewPagerAdapter adapter;

    public static Fragment newInstance() {
        return new CategoriesWallpapers();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance across a configuration change; the views and adapter are
        // still rebuilt each time onCreateView runs.
        setRetainInstance(true);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_home,container,false);
        findViews(view);
        setCustomFont();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void findViews(View view) {
        tabLayout = view.findViewById(R.id.tabs_deviceinfo_menus);
        ViewPager viewPager = view.findViewById(R.id.viewpager_deviceinfo_menus);
        // Keeps one page on each side of the current one alive, so a neighbouring category keeps
        // its loaded list when the user swipes back.
        viewPager.setOffscreenPageLimit(1);
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        adapter = new ViewPagerAdapter(fragmentManager);
        // These titles are both tab labels and the exact strings SubFragment matches to choose a
        // server folder, so their spelling must match those checks.
        adapter.addTitle("Abstract");
        adapter.addTitle("Animal");
        adapter.addTitle("Anime");
        adapter.addTitle("Car");
        adapter.addTitle("Dark");
        adapter.addTitle("Flower");
        adapter.addTitle("Food");
        adapter.addTitle("Love");
        adapter.addTitle("Macro");
        adapter.addTitle("Nature");
        adapter.addTitle("Other");
        adapter.addTitle("People");
        adapter.addTitle("Vector");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Walks the tab strip, which is the tab layout's first child, then each tab's children, and
     * sets the Raleway font on every TextView found. It relies on TabLayout's internal view layout
     * and loads the font asset again for each label.
     */
    public void setCustomFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Regular.ttf"));
                }
            }
        }
    }

}
