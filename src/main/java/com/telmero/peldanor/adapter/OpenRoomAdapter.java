/*
 * Shows a list of rooms from plain strings. Each row splits its string into a room id and a room
 * name and shows both. Inflated rows are reused through a Holder kept in the view tag.
 */
package com.telmero.peldanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmero.peldanor.R;

import java.util.ArrayList;

public class OpenRoomAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Held by reference. Every entry must contain the separator that getView splits on.
	 */
	private ArrayList<String> roomMyWorld;

	public OpenRoomAdapter(Context con, ArrayList<String> roomMyWorld) {
		this.context = con;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.roomMyWorld = roomMyWorld;
	}
	public int getCount() {
		return roomMyWorld.size();
	}

	public Object getItem(int position) {
		return position;
	}


	public long getItemId(int position) {
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.menu_friend_room_item, null);
			holder = new Holder();
			holder.roomId = (TextView)convertView.findViewById(R.id.menu_friend_room_id);
			holder.roomName = (TextView)convertView.findViewById(R.id.menu_friend_room_name);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		
		// Entries are stored as "id::name"
		String[] room = roomMyWorld.get(position).split("::");
		// For example, "12::Lobby" gives id "12" and name "Lobby". Segments after the second are
		// ignored. An entry without "::" yields one element, and reading room[1] then throws
		// ArrayIndexOutOfBoundsException.
		holder.roomId.setText(room[0]);
		holder.roomName.setText(room[1]);
		return convertView;
	}
	
	private class Holder{
		private TextView roomId;
		private TextView roomName;
	}

}
