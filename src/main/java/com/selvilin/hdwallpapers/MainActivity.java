/*
 * Builds the side menu from the drawer_menu string array and maps a tapped row to a content
 * fragment: position 0 gives Categories, and any other position gives Saved. showScreen swaps the
 * fragment in content_frame and closes the drawer. On a fresh start onCreate shows Categories
 * itself; after recreation it leaves the restored fragment alone.
 */
package com.selvilin.hdwallpapers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvilin.adapters.DrawerMenuListAdapter;
import com.selvilin.fragments.CategoriesWallpapers;
import com.selvilin.fragments.SavedFragments;

/**
 * The launcher: a side menu over a content frame that shows the Categories screen at start.
 * Menu row 0 shows the Categories screen, row 1 the Saved screen.
 */
public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private ListView lvDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        lvDrawer = findViewById(R.id.lv_drawer);
        lvDrawer.setAdapter(new DrawerMenuListAdapter(this, getResources().getStringArray(R.array.drawer_menu), null));
        lvDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showScreen(position);
            }
        });
        // Skipped when state is restored, because the fragment manager already puts back the
        // fragment that was in content_frame. Replacing it again would throw that one away.
        if (savedInstanceState == null) {
            showScreen(0);
        }
    }

    private void showScreen(int position) {
        // Each tap builds a new fragment instance, even when the same row is tapped twice.
        Fragment fragment = position == 0 ? CategoriesWallpapers.newInstance() : SavedFragments.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        drawerLayout.closeDrawer(lvDrawer);
    }
}
