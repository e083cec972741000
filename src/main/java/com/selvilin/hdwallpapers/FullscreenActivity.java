/*
 * Shows a list of wallpapers full screen, one swipeable page each. The list arrives serialized in
 * the starting intent, and the pager opens at the intent's position. Each page is a new ImageView
 * that Glide fills from Urls.IMAGE_BASEURL plus the item's relative path. The Save button passes
 * the item of the current page to SFUtils.addFavorite. The adapter reads arrayList, so onCreate
 * must set that field before attaching the adapter.
 */
package com.selvilin.hdwallpapers;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvilin.connetctions.Urls;
import com.selvilin.model.WallpaperItemModel;
import com.selvilin.utils.SFUtils;

import java.util.List;

/**
 * Shows the wallpapers of "arrayList" full screen, one page each, opening at "position". Save adds
 * the wallpaper shown to the favourites.
 */
public class FullscreenActivity extends AppCompatActivity {
    private ViewPager vpFullscreen;
    private List<WallpaperItemModel> arrayList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        // The intent must carry "arrayList": getCount and the Save click both read this field.
        arrayList = (List<WallpaperItemModel>) getIntent().getSerializableExtra("arrayList");
        vpFullscreen = findViewById(R.id.vp_fullscreen);
        vpFullscreen.setAdapter(new FullscreenAdapter());
        // A missing "position" opens page 0. For example, position 1 of a two-item list opens the
        // second wallpaper.
        vpFullscreen.setCurrentItem(getIntent().getIntExtra("position", 0));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whichever page is showing at the moment of the tap. SFUtils returns
                // without writing if a saved item has the same image path.
                SFUtils.addFavorite(FullscreenActivity.this, arrayList.get(vpFullscreen.getCurrentItem()));
            }
        });
    }

    private class FullscreenAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built per page. ViewPager keeps only pages near the current one
            // and calls destroyItem for the rest.
            ImageView imageView = new ImageView(FullscreenActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The URL is plain concatenation, so the base must end in "/". For example, base plus
            // "car/1.png" gives the file under the base folder.
            Glide.with(FullscreenActivity.this).load(Urls.IMAGE_BASEURL + arrayList.get(position).getImgview())
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
