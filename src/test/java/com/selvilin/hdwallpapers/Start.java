/*
 * Runs as a JUnit test but prints a walkthrough instead of asserting. It prints the menu rows and
 * tab titles, waits for the created category pages to load, and then prints each page's thumbnail
 * count and every path served. It then taps the first thumbnail, replays the started intent into a
 * FullscreenActivity, and prints the Saved screen before and after pressing Save. That order makes
 * the two Saved lines show the favourite appearing.
 */
package com.selvilin.hdwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvilin.fragments.SubFragment;
import com.selvilin.model.WallpaperItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start here (see README): serves stubs/server on 127.0.0.1, starts MainActivity under
 * Robolectric, waits until the first pages have loaded and prints what the screen shows; then taps
 * the first thumbnail, shows the Saved screen, presses Save on the full screen and shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // base is the server's root URL ending in "/", reused to print absolute URLs below.
        String base = StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = activity.findViewById(R.id.lv_drawer);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            rows.add(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.ctxtMenuName)).getText().toString());
        }
        System.out.println("Server: " + base);
        System.out.println("Side menu: " + String.join(", ", rows));
        TabLayout tabs = activity.findViewById(R.id.tabs_deviceinfo_menus);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        System.out.println("Tabs: " + String.join(", ", titles));
        // The category pages the pager has created so far, taken from the Categories fragment's
        // child fragments.
        List<Fragment> pages = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().getFragments();
        // Waits until every created page has items and at least two ".png" requests per page are
        // logged. For example, 3 pages need 6. idleUntil gives up after ten seconds.
        StubServer.idleUntil(() -> pages.stream().allMatch(page -> thumbnails(page) > 0)
                && StubServer.requested.stream().filter(path -> path.endsWith(".png")).count() >= 2L * pages.size());
        for (Fragment page : pages) {
            // Only SubFragment pages carry the "title" argument printed here.
            if (page instanceof SubFragment) {
                System.out.println("Page " + page.getArguments().getString("title") + ": " + thumbnails(page) + " thumbnails");
            }
        }
        for (String path : new ArrayList<>(StubServer.requested)) {
            // Logged paths start with "/" and base ends with one, so the first character is
            // dropped. For example, "/car/1.png" becomes base + "car/1.png".
            System.out.println((path.endsWith(".xml") ? "Feed loaded: " : "Thumbnail loaded: ") + base + path.substring(1));
        }
        // Clicks the first thumbnail found in the activity's view tree.
        activity.findViewById(R.id.thumbnail).performClick();
        Intent tapped = shadowOf(activity).getNextStartedActivity();
        // The intent is replayed into a built FullscreenActivity so that its Save button can be
        // pressed.
        FullscreenActivity fullscreen = Robolectric.buildActivity(FullscreenActivity.class, tapped).setup().get();
        System.out.println("Full screen: " + base + ((WallpaperItemModel) tapped.getSerializableExtra("userUploadModel")).getImgview());
        // Printed before Save, so with no favourites yet the empty-list text shows.
        System.out.println("Saved screen: " + savedScreen(activity, menu));
        fullscreen.findViewById(R.id.btn_save).performClick();
        System.out.println("Saved screen after Save: " + savedScreen(activity, menu));
    }

    private static String savedScreen(MainActivity activity, ListView menu) {
        menu.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.rv_wallpaperlists);
        // A missing adapter means the empty text is shown, as FullscreenTest asserts. Otherwise
        // the number of favourites is printed.
        return grid.getAdapter() == null ? ((TextView) activity.findViewById(R.id.tv_wallpaper_list)).getText().toString()
                : grid.getAdapter().getItemCount() + " wallpaper(s)";
    }

    private static int thumbnails(Fragment page) {
        // Counts the items in the page's adapter, not the rows laid out on screen.
        return ((RecyclerView) page.getView().findViewById(R.id.rv_wallpaperlists)).getAdapter().getItemCount();
    }
}
