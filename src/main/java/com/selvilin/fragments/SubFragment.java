/*
 * Shows one wallpaper category as a grid. newInstance puts the title and index in the arguments;
 * onCreate maps the title to a server folder name and starts the request; onCreateView builds the
 * grid around the same list that the callback later fills. The request starts in onCreate, before
 * the view exists, and the success callback uses the adapter that onCreateView creates. A progress
 * dialog from BaseFragment covers the load, and a banner ad loads with the view.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selvilin.adapters.CustomListAdapter;
import com.selvilin.connetctions.SimpleService;
import com.selvilin.hdwallpapers.R;
import com.selvilin.model.WallpaperItemModel;
import com.selvilin.model.WallpaperResponsePOJO;
import com.selvilin.utils.CommonFunctions;
import com.selvilin.utils.NetworkManager;
import com.selvilin.zextra.SpacesItemDecoration;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private int position;
    private String title;
    private CustomListAdapter adapter;
    private List<WallpaperItemModel> alDataList = new ArrayList<>();
    private Activity mActivity;
    private AdView mAdView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The arguments bundle lets the system rebuild the fragment with the same values; onCreate
     * reads back the keys "pos" and "title".
     */
    public static SubFragment newInstance(String title, int position) {

        SubFragment f = new SubFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing is requested and the grid stays empty.
        if (getArguments() != null) {
            position = getArguments().getInt("pos");
            title = getArguments().getString("title");

            // Each tab title maps to the folder name the server uses; a title not listed here
            // loads nothing, and a null title would throw on equals.
            if (title.equals("Abstract")) {
                getWallpapers("truutuong");

            } else if (title.equals("Animal")) {
                getWallpapers("dongvat");

            } else if (title.equals("Anime")) {
                getWallpapers("hoathinh");

            } else if (title.equals("Car")) {
                getWallpapers("car");

            } else if (title.equals("Dark")) {
                getWallpapers("dark");

            } else if (title.equals("Flower")) {
                getWallpapers("flower");

            } else if (title.equals("Food")) {
                getWallpapers("food");

            } else if (title.equals("Love")) {
                getWallpapers("love");

            } else if (title.equals("Macro")) {
                getWallpapers("macro");

            } else if (title.equals("Nature")) {
                getWallpapers("nature");

            } else if (title.equals("Other")) {
                getWallpapers("other");

            } else if (title.equals("People")) {
                getWallpapers("people");

            } else if (title.equals("Vector")) {
                getWallpapers("vector");
            }


        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub, container, false);
        recyclerView = view.findViewById(R.id.rv_wallpaperlists);
        // The adapter gets this fragment's own list, so items the callback adds show after
        // notifyDataChanged; null goes in for both the saved marker and the fragment.
        adapter = new CustomListAdapter(null, getActivity(), null, alDataList);
        recyclerView.setHasFixedSize(true);
        // Four columns per row, matching the saved-wallpapers grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // One sdp unit in pixels is used as the gap between grid cells.
        int spacingInPixels = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mAdView = view.findViewById(R.id.ad_wallpaperlist);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }


    /**
     * Clears the list, then, only when online, shows the progress dialog and requests the category
     * file; offline, the list stays empty and no message is shown.
     */
    private void getWallpapers(final String wallpapername) {
        alDataList.clear();
        if (NetworkManager.isInternetConnected(getActivity())) {
            showProgressDialog();
            // The second path segment is the folder name plus "_down", so "car" requests
            // /car/xml/car_down.xml. Retrofit 1 delivers these callbacks on the Android main
            // thread, so they may update views.
            SimpleService.get().get_home(wallpapername, wallpapername + "_down", new Callback<Response>() {
                @Override
                public void success(Response response1, Response response) {
                    hideProgressDialog();
                    // The body is read as text, converted from XML to JSON, and Gson maps that
                    // JSON onto the response class; the items under its rss element become the new
                    // rows.
                    String xml = CommonFunctions.getStringFromRetrofitResponse(response);
                    XmlToJson xmlToJson = new XmlToJson.Builder(xml).build();

                    WallpaperResponsePOJO spData = gsonUtils.getGson().fromJson(xmlToJson.toString(), WallpaperResponsePOJO.class);
                    // Items are appended to the list the adapter already holds, so a notify is
                    // enough to show them.
                    alDataList.addAll(spData.getRss().getItem());
                    adapter.notifyDataChanged();
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the list stays empty, and a short message tells the user.
                    hideProgressDialog();
                    Toast.makeText(mActivity, R.string.load_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }


    }
}
