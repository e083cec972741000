/*
 * Feeds a ListView of side-menu rows, one per string in the items array, using a view holder kept
 * in each row's tag so recycled rows skip the child lookups. The row count comes from the items
 * array, and getView fills only the name text.
 */
package com.selvilin.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvilin.hdwallpapers.R;

public class DrawerMenuListAdapter extends BaseAdapter {

	private String [] drawermenu;
	private Activity activity;
    private String []  drawermenuicon;
	/**
	 * Holds the two child views found once per inflated row.
	 */
	public static class ViewHolder {
		public TextView ctxtMenuName;
		public ImageView ivMenuIcon;
	}

	private Context context;

	public DrawerMenuListAdapter(Context context, String [] items, String []  icons) {
       this.drawermenu = items;
	   this.drawermenuicon = icons;
		// The context must be an Activity: the cast fails otherwise, and getView uses its layout
		// inflater.
		activity = (Activity) context;
		this.context = context;
	}

	@Override
	public int getCount() {
		return drawermenu.length;
	}

	/**
	 * Both item and id are simply the position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// stored as the tag; otherwise the stored holder is reused.
		if (convertView == null) {
			 convertView = activity.getLayoutInflater().inflate(
					R.layout.row_sidemenu_item, null);

			viewHolder = new ViewHolder();
			viewHolder.ctxtMenuName = convertView
					.findViewById(R.id.ctxtMenuName);
			viewHolder.ivMenuIcon = convertView
					.findViewById(R.id.ivMenuicon);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}


		viewHolder.ctxtMenuName.setText(drawermenu[position]);

		return convertView;
	}
}
