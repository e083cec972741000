package com.selvilin.hdwallpapers;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvilin.fragments.SubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start here (see README): serves stubs/server on 127.0.0.1, starts MainActivity under
 * Robolectric, waits until the first pages have loaded and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        String base = StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) activity.findViewById(R.id.lv_drawer);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            rows.add(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.ctxtMenuName)).getText().toString());
        }
        System.out.println("Server: " + base);
        System.out.println("Side menu: " + String.join(", ", rows));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs_deviceinfo_menus);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        System.out.println("Tabs: " + String.join(", ", titles));
        List<Fragment> pages = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().getFragments();
        StubServer.idleUntil(() -> pages.stream().allMatch(page -> thumbnails(page) > 0)
                && StubServer.requested.stream().filter(path -> path.endsWith(".png")).count() >= 2L * pages.size());
        for (Fragment page : pages) {
            if (page instanceof SubFragment) {
                System.out.println("Page " + page.getArguments().getString("title") + ": " + thumbnails(page) + " thumbnails");
            }
        }
        for (String path : StubServer.requested) {
            System.out.println((path.endsWith(".xml") ? "Feed loaded: " : "Thumbnail loaded: ") + base + path.substring(1));
        }
    }

    private static int thumbnails(Fragment page) {
        return ((RecyclerView) page.getView().findViewById(R.id.rv_wallpaperlists)).getAdapter().getItemCount();
    }
}
