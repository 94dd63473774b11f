/*
 * Shows MenuItem entries as rows with an icon, an id text and a coloured label. menu_item is
 * inflated only when no row is recycled, and the Holder saved in the tag is reused after that. The
 * position serves as both the item and its id.
 */
package com.telmero.peldanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.object.MenuItem;

import java.util.List;

public class MenuAdapter extends BaseAdapter{
	
	private Context activity;
	private List<MenuItem> menu;
	/**
	 * Static, shared by every instance and replaced on each construction.
	 */
	private static LayoutInflater inflater;
	
	private class Holder {
		ImageView imgIcon;
		TextView tvMenuLabel;
		TextView tvMenuId;
	}

	public MenuAdapter(Context activity,List<MenuItem> menu) {
		this.activity = activity;
		this.menu = menu;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return menu.size();
	}

	@Override
	public Object getItem(int idx) {
		return idx;
	}

	@Override
	public long getItemId(int itemID) {
		return itemID;
	}

	@Override
	public View getView(int pos, View Cnv, ViewGroup parent) {
		Holder holder;
		// Cnv is the recycled row. When it is null, a new row is inflated and its Holder is
		// attached as the tag.
		if(Cnv == null){
			Cnv = inflater.inflate(R.layout.menu_item,null);
			
			holder = new Holder();
			holder.imgIcon = (ImageView)Cnv.findViewById(R.id.menu_icon_img);
			holder.tvMenuId = (TextView)Cnv.findViewById(R.id.menu_id_tv);
			holder.tvMenuLabel = (TextView)Cnv.findViewById(R.id.menu_label_tv);
			Cnv.setTag(holder);
		}else{
			holder = (Holder)Cnv.getTag();
		}
		// All four fields are set on every call, so a recycled row never keeps the previous item's
		// icon, id or colour.
		holder.imgIcon.setImageResource(menu.get(pos).getImageDrawable());
		holder.tvMenuId.setText(menu.get(pos).getMenuId());
		holder.tvMenuLabel.setText(menu.get(pos).getMenuLabel());
		holder.tvMenuLabel.setTextColor(menu.get(pos).getMenuColor());
		return Cnv;
	}

}
