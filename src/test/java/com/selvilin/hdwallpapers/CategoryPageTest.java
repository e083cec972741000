/*
 * Robolectric tests of the Categories screen against StubServer, which serves files from
 * stubs/server and logs every path requested. They check the tab titles and font, a category
 * page's feed and thumbnails, a 404 server, a missing network, an unknown title, and the shared
 * Retrofit service. Because one server and one log serve the whole JVM, tests look for paths in
 * the log, and assertNothingRequestedBy checks only entries added after it starts.
 */
package com.selvilin.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.selvilin.connetctions.SimpleService;
import com.selvilin.fragments.SubFragment;
import com.selvilin.model.WallpaperItemModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {
    /**
     * Expected tab titles in tab order. Index 3 is Car, which carPageShowsItsFeedInOrder selects.
     */
    private static final String[] TITLES = {"Abstract", "Animal", "Anime", "Car", "Dark", "Flower", "Food", "Love",
            "Macro", "Nature", "Other", "People", "Vector"};

    @Before
    public void startServer() throws Exception {
        // start creates the server only on its first call, so later tests reuse the same port and
        // request log.
        StubServer.start();
    }

    @After
    public void stopGlide() {
        // Reset here so the 404 mode of failedRequestLeavesPageEmpty cannot reach later tests.
        // Glide.tearDown drops Glide's shared instance between tests.
        StubServer.failing = false;
        Glide.tearDown();
    }

    @Test
    public void tabsFollowAddTitleOrderInRaleway() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs_deviceinfo_menus);
        // The TabLayout's first child is its tab strip, whose children are the tab views in tab
        // order.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(TITLES.length, tabs.getTabCount());
        int labels = 0;
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], tabs.getTabAt(i).getText());
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            // Every TextView inside a tab must use the font, and the total count must come to one
            // per title.
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof TextView) {
                    Typeface font = ((TextView) tab.getChildAt(j)).getTypeface();
                    // The family name Robolectric records is the asset path the typeface was
                    // created from.
                    assertEquals("fonts/Raleway-Regular.ttf", ((ShadowTypeface) Shadow.extract(font)).getFontDescription().getFamilyName());
                    labels++;
                }
            }
        }
        assertEquals(TITLES.length, labels);
    }

    @Test
    public void carPageShowsItsFeedInOrder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager_deviceinfo_menus)).setCurrentItem(3);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which is
        // how the Car page (position 3) is found among the child fragments.
        Fragment car = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_deviceinfo_menus + ":3");
        RecyclerView grid = car.getView().findViewById(R.id.rv_wallpaperlists);
        // Waits until both rows are laid out and both images were fetched. Fetch order is not
        // checked, only presence.
        StubServer.idleUntil(() -> grid.getChildCount() == 2 && StubServer.requested.contains("/car/2.png")
                && StubServer.requested.contains("/car/1.png"));
        assertTrue(StubServer.requested.contains("/car/xml/car_down.xml"));
        assertEquals(2, grid.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            grid.getChildAt(i).findViewById(R.id.thumbnail).performClick();
            // Each tap starts an activity whose "userUploadModel" extra is the tapped item. Row i
            // must be car/(i+1).png, so the grid keeps the feed's order.
            WallpaperItemModel tapped = (WallpaperItemModel) shadowOf(activity).getNextStartedActivity()
                    .getSerializableExtra("userUploadModel");
            assertEquals("car/" + (i + 1) + ".png", tapped.getImgview());
        }
        // Row height is the screen width divided by 2.5, truncated. With a 320-pixel width that
        // gives 128.
        assertEquals((int) (320 / 2.5), grid.getChildAt(0).getHeight());
        // The AdView used here sets "Ad" when loadAd runs, so this shows that the page asked for
        // an ad.
        assertEquals("Ad", ((AdView) car.getView().findViewById(R.id.ad_wallpaperlist)).getText());
        assertDialogsShownAndDismissed();
    }

    @Test
    public void failedRequestLeavesPageEmpty() throws Exception {
        // Must be set before the activity starts, since the first page requests its feed while
        // starting.
        StubServer.failing = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ends once the first category's feed was asked for and the latest dialog is dismissed, so
        // the failure path has run.
        StubServer.idleUntil(() -> StubServer.requested.contains("/truutuong/xml/truutuong_down.xml")
                && !ShadowDialog.getLatestDialog().isShowing());
        // After a 404 the grid still has an adapter, just with no items.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_wallpaperlists)).getAdapter().getItemCount());
        assertDialogsShownAndDismissed();
    }

    @Test
    public void withoutConnectionNothingIsRequested() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkManager.isInternetConnected returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNothingRequestedBy(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void unknownTitleRequestsNothing() throws Exception {
        assertNothingRequestedBy(() -> {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // A title outside TITLES is expected to request no feed, show no dialog and leave the
            // grid empty.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SubFragment.newInstance("Space", 0)).commitNow();
            return activity;
        });
    }

    @Test
    public void everyServiceCallGetsTheOneApiAndItsFeedPath() throws Exception {
        // post, put and delete must return the very same object as get.
        assertSame(SimpleService.get(), SimpleService.post());
        assertSame(SimpleService.get(), SimpleService.put());
        assertSame(SimpleService.get(), SimpleService.delete());
        List<Integer> status = new ArrayList<>();
        // Folder "car" and file "car_down" must map to /car/xml/car_down.xml, as the log check
        // below shows.
        SimpleService.get().get_home("car", "car_down", new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                status.add(response.getStatus());
            }

            @Override
            public void failure(RetrofitError error) {
                status.add(-1);
            }
        });
        // The callback reaches the test through the main looper, which idleUntil runs in steps.
        StubServer.idleUntil(() -> !status.isEmpty());
        assertEquals(List.of(200), status);
        assertTrue(StubServer.requested.contains("/car/xml/car_down.xml"));
    }

    private static void assertNothingRequestedBy(Supplier<FragmentActivity> start) throws Exception {
        // Earlier tests' requests stay in the shared log, so only entries from this index on
        // belong to this start.
        int before = StubServer.requested.size();
        FragmentActivity activity = start.get();
        // Gives any background request time to reach the server before the looper runs. Only
        // ".xml" feed paths fail the check, so image fetches are allowed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Copied first because the server thread may append while the loop reads.
        for (String path : new ArrayList<>(StubServer.requested).subList(before, StubServer.requested.size())) {
            assertFalse(path, path.endsWith(".xml"));
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_wallpaperlists)).getAdapter().getItemCount());
    }

    private static void assertDialogsShownAndDismissed() {
        // At least one dialog must have been shown, and every shown dialog must be a
        // ProgressDialog that is no longer showing.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog instanceof ProgressDialog);
            assertFalse(dialog.isShowing());
        }
    }
}
