/*
 * Lists the four presence choices, online, away, busy and offline, for positions 0 to 3. Every row
 * shows the same profile avatar beside a presence icon and label chosen by position. There is no
 * backing list: the count is fixed and the position alone selects the content.
 */
package com.telmero.peldanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;

public class PresenceAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Avatar URL loaded on every row. An empty string selects the default drawable. It must be
	 * non-null, since equals is called on it.
	 */
	private String profileUrl;
	private LayoutInflater inflater;

	public PresenceAdapter(Context ctx,String profileUrl){
		this.context=ctx;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.profileUrl=profileUrl;
	}

	//Define Holder for keeping the item view of listView
	private class Holder{
		ImageRounded presence;
		ImageRounded avatar;
		TextView txtPresence;
	}
	
	public int getCount() {
		// If this count changes, a matching case must be added to the switch in getView. An extra
		// row would otherwise keep the icon and text of whatever view it recycled.
		return 4;//four item in list just presence Online / Away / Busy / Offline
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The avatar is reloaded on each bind because every row shows the same picture, whichever view
	 * is recycled.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			// Initialize components
			convertView=inflater.inflate(R.layout.presence_item, null);
			holder = new Holder();
			holder.presence = (ImageRounded)convertView.findViewById(R.id.imagepresence);
			holder.avatar = (ImageRounded)convertView.findViewById(R.id.ivAvatar);
			holder.txtPresence = (TextView)convertView.findViewById(R.id.txtPresence);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}
		
		//Set Profile's picture, or the default one when there is no URL
		if (!profileUrl.equals(""))
			PeldanorImageLoader.imageLoader.displayImage(profileUrl, holder.avatar);
		else
			PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar, holder.avatar);

		// Set Presence Image & text
		switch (position) {
		// Online

		case 0:

			holder.presence.setImageResource(R.drawable.presence_online);
			holder.txtPresence.setText("Online");
			break;

			// Away
		case 1:

			holder.presence.setImageResource(R.drawable.presence_away);

			holder.txtPresence.setText("Away");
			break;

			// Busy
		case 2:

			holder.presence.setImageResource(R.drawable.presence_dnd);

			holder.txtPresence.setText("Busy");
			break;

			// Offline
		case 3:

			holder.presence.setImageResource(R.drawable.presence_offline);

			holder.txtPresence.setText("Offline");
			break;

		// getCount keeps positions in 0 to 3, so this branch leaves the row as it was inflated or
		// recycled.
		default:
			break;
		}

		return convertView;
	}

}
