/*
 * Shows room search results as rows with the owner's name, the room name and a thumbnail. Rows are
 * reused through a Holder in the view tag. A room with no thumbnail URL shows a bundled cover
 * image instead.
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
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.object.Room;

import java.util.ArrayList;

public class RoomSearchAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, so the count and the rows follow the caller's list.
	 */
	private ArrayList<Room> searchRoom;
	private LayoutInflater inflater;

	public RoomSearchAdapter(Context ctx, ArrayList<Room> room) {
		this.context = ctx;
		this.searchRoom = room;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	//Define Holder for keeping the item view of listView
	private class Holder {
		TextView ownerName;
		TextView roomName;
		ImageView roomThumbnail;
	}

	public int getCount() {
		return searchRoom.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A null convertView means a new row is inflated and its Holder is attached as the tag.
		// Otherwise the stored Holder is reused.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.search_item, null);
			holder = new Holder();
			holder.ownerName = (TextView)convertView.findViewById(R.id.tv_search_owner_name);
			holder.roomName = (TextView)convertView.findViewById(R.id.tv_room_name);
			holder.roomThumbnail = (ImageView) convertView.findViewById(R.id.img_search_room);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}

		holder.ownerName.setText(searchRoom.get(position).getOwnerRoom());
		holder.roomName.setText(searchRoom.get(position).getRoomName());
		if (!searchRoom.get(position).getRoomThumbnail().equals(""))
			PeldanorImageLoader.imageLoader.displayImage(searchRoom.get(position).getRoomThumbnail(), holder.roomThumbnail);
		else 
			PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.cover_youtube, holder.roomThumbnail);
		return convertView;
	}

}
