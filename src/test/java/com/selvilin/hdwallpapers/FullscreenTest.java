/*
 * Tests the path from a thumbnail tap on the main screen to the full-screen pager, and from its
 * Save button to the Saved screen. tapOnMainScreen waits for the first category's two wallpapers
 * and returns the intent the tap started. That intent is then replayed into a built
 * FullscreenActivity. Each test begins with empty favourites, so the Saved screen shows only what
 * that test saved.
 */
package com.selvilin.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.selvilin.model.WallpaperItemModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullscreenTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void stopGlide() {
        Glide.tearDown();
    }

    @Test
    public void tapOpensTheTappedWallpaperFullScreen() throws Exception {
        // Taps the second thumbnail. The intent must name FullscreenActivity and carry the tapped
        // item, its position and the whole list.
        Intent intent = tapOnMainScreen(1);
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("truutuong/2.png", ((WallpaperItemModel) intent.getSerializableExtra("userUploadModel")).getImgview());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) intent.getSerializableExtra("arrayList")).size());
        // Replaying the intent must give one page per list item and open on the tapped position,
        // 1.
        FullscreenActivity fullscreen = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        ViewPager pager = fullscreen.findViewById(R.id.vp_fullscreen);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void savedOnceItShowsOnTheSavedScreen() throws Exception {
        FullscreenActivity fullscreen = Robolectric.buildActivity(FullscreenActivity.class, tapOnMainScreen(1)).setup().get();
        fullscreen.findViewById(R.id.btn_save).performClick();
        // Pressed a second time on the same image: addFavorite skips a path already saved, so the
        // Saved screen must list one wallpaper, not two.
        fullscreen.findViewById(R.id.btn_save).performClick();
        MainActivity activity = savedScreen();
        RecyclerView grid = activity.findViewById(R.id.rv_wallpaperlists);
        StubServer.idleUntil(() -> grid.getChildCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The empty-list text hides once any favourite exists.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_wallpaper_list).getVisibility());
        grid.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("truutuong/2.png", ((WallpaperItemModel) intent.getSerializableExtra("userUploadModel")).getImgview());
    }

    @Test
    public void savedScreenWithoutFavouritesShowsTheEmptyText() {
        MainActivity activity = savedScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_wallpaper_list).getVisibility());
        // Without favourites the grid gets no adapter at all, rather than an empty one.
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_wallpaperlists)).getAdapter());
    }

    private static Intent tapOnMainScreen(int position) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_wallpaperlists);
        // Two rows means the first page's feed has loaded and been laid out.
        StubServer.idleUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(position).findViewById(R.id.thumbnail).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MainActivity savedScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) activity.findViewById(R.id.lv_drawer)).performItemClick(null, 1, 1);
        // Row 1 of the side menu opens Saved. The fragment commit is asynchronous, so the looper
        // is idled before the activity is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }
}
