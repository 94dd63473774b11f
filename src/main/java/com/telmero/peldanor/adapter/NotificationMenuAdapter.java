/*
 * Shows notification menu entries as rows with a label, an id text and a count badge. Rows are
 * inflated once and reused through the Holder in their tag. The badge is visible only when the
 * entry's count is positive.
 */
package com.telmero.peldanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.object.NotificationMenu;

import java.util.ArrayList;
import java.util.List;

public class NotificationMenuAdapter extends BaseAdapter {

	/**
	 * This empty list is replaced by the constructor's list, which is held by reference.
	 */
	private List<NotificationMenu> menu = new ArrayList<NotificationMenu>();
	private Context activity;
	/**
	 * Static, shared by every instance and replaced on each construction.
	 */
	private static LayoutInflater inflater;

	private class Holder {
		TextView tvMenuId;
		TextView tvMenu;
		TextView tvNotiNumber;
	}

	public NotificationMenuAdapter(Context context,
			List<NotificationMenu> menuData) {
		activity = context;
		menu = menuData;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(int pos, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.notification_item,null);
			holder = new Holder();
			holder.tvMenu = (TextView)convertView.findViewById(R.id.notification_menu_item_tv);
			holder.tvNotiNumber = (TextView)convertView.findViewById(R.id.notification_number_tv);
			holder.tvMenuId = (TextView)convertView.findViewById(R.id.notification_menu_item_id_tv);

			// New rows start with the badge hidden. getView sets its visibility again below for
			// every bind anyway.
			holder.tvNotiNumber.setVisibility(View.INVISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (Holder)convertView.getTag();
		}
		// A count above zero shows the badge. Zero or below hides it, but the text is still set: a
		// count of 3 shows "3", and a count of 0 sets "0" while hidden.
		if (menu.get(pos).getNotificationNumber() > 0) {
			holder.tvNotiNumber.setVisibility(View.VISIBLE);
		} else{
			holder.tvNotiNumber.setVisibility(View.INVISIBLE);
		}
		
		// Concatenating with an empty string turns the numeric count into text for the TextView.
		holder.tvNotiNumber.setText((menu.get(pos).getNotificationNumber() + ""));
		holder.tvMenu.setText(menu.get(pos).getMenuLabel());
		holder.tvMenuId.setText(menu.get(pos).getMenuId());
		return convertView;
	}

}
