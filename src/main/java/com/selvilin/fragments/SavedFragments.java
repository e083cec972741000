/*
 * Shows the user's saved wallpapers in the same four-column grid and card adapter as the category
 * pages, together with a banner ad. onCreateView reads the favourites from SFUtils once. When
 * there are items it sets up the grid; when the list is null or empty it shows only the
 * empty-state text. Because the list is read only there, changes to favourites appear only after
 * the view is rebuilt.
 */
package com.selvilin.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selvilin.adapters.CustomListAdapter;
import com.selvilin.hdwallpapers.R;
import com.selvilin.model.WallpaperItemModel;
import com.selvilin.utils.SFUtils;
import com.selvilin.zextra.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SavedFragments extends BaseFragment {
    private RecyclerView recyclerView;
    private CustomListAdapter adapter;
    private List<WallpaperItemModel> alDataList = new ArrayList<>();
    private TextView tv_wallpaper_list;
    private Activity mActivity;
    private AdView ad_wallpaperlist;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static SavedFragments newInstance() {
        return new SavedFragments();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub, container, false);
        recyclerView = view.findViewById(R.id.rv_wallpaperlists);
        tv_wallpaper_list = view.findViewById(R.id.tv_wallpaper_list);
        // Hidden at first and shown only when there are no favourites.
        tv_wallpaper_list.setVisibility(View.GONE);
        ad_wallpaperlist = view.findViewById(R.id.ad_wallpaperlist);

        AdRequest adRequest = new AdRequest.Builder().build();
        ad_wallpaperlist.loadAd(adRequest);

        // Replaces the initial empty list with whatever SFUtils returns, which may be null; the
        // check below covers both null and empty.
        alDataList = SFUtils.getFavorites(getActivity());
        if (alDataList != null && alDataList.size() > 0) {
            // The adapter holds this same list, so later changes to it show once the adapter is
            // notified.
            adapter = new CustomListAdapter("savedlist", getActivity(), null, alDataList);
            recyclerView.setHasFixedSize(true);
            // Four columns per row; the card height comes from the adapter's sizing based on
            // screen width, not from the cell width.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            // One sdp unit converted to pixels for the screen density and used as the gap between
            // cells.
            int spacingInPixels = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
            recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        } else {
            tv_wallpaper_list.setVisibility(View.VISIBLE);
        }

        return view;
    }


    private void getWallpapers(final String wallpapername) {
        // Clears in place the list the adapter also holds.
        alDataList.clear();
    }
}
