/*
 * Shows wallpaper items as a grid of thumbnail cards and opens a fullscreen screen when a
 * thumbnail is tapped. The constructor keeps the caller's list reference, so a fragment can add
 * items to its own list and then call notifyDataChanged to redraw. Each row comes from one layout.
 * bindData sizes the card from the screen width, loads the image with Glide from the image base
 * URL plus the item's path, and sets a click listener that sends the item, its index and the whole
 * list to FullscreenActivity.
 */
package com.selvilin.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvilin.connetctions.Urls;
import com.selvilin.hdwallpapers.FullscreenActivity;
import com.selvilin.hdwallpapers.R;
import com.selvilin.model.WallpaperItemModel;
import com.selvilin.utils.CommonFunctions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder >
{


    private List<WallpaperItemModel> arrayList= new ArrayList<>();
    private String TAG= CustomListAdapter.class.getSimpleName();
    private Activity act;
    private Fragment fragment;
    private String issaved;

    /**
     * The list itself is stored, not copied, so items the caller adds later appear once the
     * adapter is notified.
     */
    public CustomListAdapter(String issaved, Activity act, Fragment f,List<WallpaperItemModel> arrayList)
    {
        this.act=act;
        this.issaved=issaved;
        this.arrayList=arrayList;
        this.fragment=f;
    }

    /**
     * Every row uses the same layout whatever the viewType, inflated with attachToRoot false so
     * the RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType){
        LayoutInflater inflater = LayoutInflater.from(act);
        View view = inflater.inflate(R.layout.row_studio_view, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }




    /**
     * The cast holds because onCreateViewHolder creates nothing but CategoryViewHolder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position){
        ((CategoryViewHolder) holder).bindData(arrayList.get(position),position);
    }
    /**
     * Public entry point the fragments call after filling the shared list; it redraws every row,
     * not just changed ones.
     */
    public void notifyDataChanged(){
        notifyDataSetChanged();
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder {

        CardView card_view;
        ImageView thumbnail;
        View view_data;

        public CategoryViewHolder(View itemView){
            super(itemView);
            card_view = itemView.findViewById(R.id.card_view);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            view_data=itemView;

        }



        void bindData(final WallpaperItemModel userUploadModel, final int pos) {

            // Any exception while binding, such as a null item or a card without layout params, is
            // printed and swallowed, so one bad row does not stop the list.
            try{

                ViewGroup.LayoutParams layoutParams = card_view.getLayoutParams();
                // Card height is the screen width divided by 2.5, e.g. a 1080 px wide screen gives
                // 432 px; the cast drops any fraction.
                layoutParams.height = (int) (CommonFunctions.getWidth(act)/2.5);

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_placeholder);
                options. error(R.drawable.ic_placeholder);
                options.fitCenter();

                // Glide decodes to half the screen width by the card height, e.g. 540 x 432 on a
                // 1080 px screen; the placeholder shows while loading and on error.
                options.override((CommonFunctions.getWidth(act)/2), (int) (CommonFunctions.getWidth(act)/2.5));

                Glide.with(act).setDefaultRequestOptions(options).
                        load(Urls.IMAGE_BASEURL + userUploadModel.getImgview()).apply(options).into(thumbnail);

                // pos is captured at bind time, so the index sent is the one the row had when it
                // was last bound.
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle extras = new Bundle();
                        extras.putSerializable("userUploadModel", userUploadModel);
                        extras.putInt("position",pos);
                        // The whole list goes along as one serializable extra, so the fullscreen
                        // screen gets every item plus the index to start from; the cast needs the
                        // list's runtime class to be Serializable.
                        extras.putSerializable("arrayList", (Serializable) arrayList);
                        CommonFunctions.changeactivity(act, FullscreenActivity.class, extras,false,true);

                    }
                });

            }catch ( NumberFormatException nfe){
                nfe.printStackTrace();
            }
            catch (NullPointerException npe){
                npe.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }





}
