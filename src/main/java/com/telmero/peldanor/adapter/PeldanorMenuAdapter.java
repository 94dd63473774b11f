/*
 * Shows a list of menu items, putting each item's label and menu id into two text views of a
 * recycled row whose view lookups are cached in a Holder. getItem and getItemId return the
 * position, so callers get the position rather than the item.
 */
package com.telmero.peldanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.object.PeldanorMenuItem;

import java.util.ArrayList;
import java.util.List;

public class PeldanorMenuAdapter extends BaseAdapter {

	private Context activity;
	private List<PeldanorMenuItem> menu = new ArrayList<PeldanorMenuItem>();	
	/**
	 * Static, so each new adapter replaces the inflater used by every instance.
	 */
	private static LayoutInflater inflater = null;
	
	public PeldanorMenuAdapter(Context a, List<PeldanorMenuItem> list) {
		activity = a;
		menu = list;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return menu.size();
	}

	@Override
	public Object getItem(int position) {
			return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A recycled row already carries its Holder in its tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.afinosmenu_item, null);
			holder = new Holder();
			holder.tvMenu = (TextView) convertView
					.findViewById(R.id.afinosmenu_item_tv);
			holder.tvMenuId = (TextView) convertView.findViewById(R.id.afinosmenu_item_id_tv);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tvMenu.setText(menu.get(position).getMenuLabel());
		holder.tvMenuId.setText(menu.get(position).getMenuId());

		return convertView;
	}

	private class Holder {
		TextView tvMenu;
		TextView tvMenuId;
	}

}
