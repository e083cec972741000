/*
 * Checks the side menu's two rows and how tapping them swaps the content frame between Categories
 * and Saved. The stub server is started before each activity is built, since the Categories pages
 * load their feeds during setup.
 */
package com.selvilin.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvilin.fragments.CategoriesWallpapers;
import com.selvilin.fragments.SavedFragments;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopGlide() {
        Glide.tearDown();
    }

    @Test
    public void startShowsSideMenuAndCategories() {
        ListView menu = activity.findViewById(R.id.lv_drawer);
        // The rows come from R.array.drawer_menu. row reads each label from a newly built row
        // view.
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("Categories", row(menu, 0));
        assertEquals("Saved", row(menu, 1));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CategoriesWallpapers);
        assertEquals(13, ((TabLayout) activity.findViewById(R.id.tabs_deviceinfo_menus)).getTabCount());
    }

    @Test
    public void sideMenuShowsSavedThenCategories() {
        ListView menu = activity.findViewById(R.id.lv_drawer);
        // A null view is enough because MainActivity's listener uses only the position. Each
        // commit is asynchronous, hence the idle after every tap.
        menu.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SavedFragments);
        menu.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CategoriesWallpapers);
        // Switching back builds a new Categories fragment, which must again hold all thirteen
        // tabs.
        assertEquals(13, ((TabLayout) activity.findViewById(R.id.tabs_deviceinfo_menus)).getTabCount());
    }

    private static String row(ListView menu, int position) {
        // Asks the adapter for a row view with no view to reuse and returns the text of its
        // ctxtMenuName label.
        return ((TextView) menu.getAdapter().getView(position, null, menu).findViewById(R.id.ctxtMenuName)).getText().toString();
    }
}
