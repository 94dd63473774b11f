/*
 * Fills a list of contact rows from a List of Contact objects. Each getView call inflates a new
 * contact_item view, ignoring the recycled view it is given, and writes the contact's user id,
 * display name, SIP user, picture URL and room id with detail into text views. It then loads the
 * avatar through the shared PeldanorImageLoader.imageLoader and sets a presence icon from the
 * contact's presence code. getItem and getItemId both return the position, not the Contact.
 */
package com.telmero.peldanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.api.user.ProfilePicture;
import com.telmero.peldanor.object.Contact;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {

	private Context activity;
	private List<Contact> contactData = new ArrayList<Contact>();
	private DisplayImageOptions options; 
	/**
	 * Static, so every constructor call replaces the inflater used by all instances of this
	 * adapter.
	 */
	private static LayoutInflater inflater = null;
	private ProfilePicture profilePicture;
	public ContactAdapter(Context a, List<Contact> results) {
		activity = a;
		contactData = results;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		profilePicture=new ProfilePicture(activity);
		// Avatars are cached on disc only; no in-memory caching is set here.
		options = new DisplayImageOptions.Builder()
		.cacheOnDisc(true)
		.build();
	}
	 public int getCount() {
	       return contactData.size();
	}
	 
	 public Object getItem(int position) {
	       return position;
	}
	 
	 public long getItemId(int position) {
	       return position;
	}
	 
	 @SuppressLint("InflateParams") public View getView(int position, View v, ViewGroup parent) {
	         View convertView = (View) inflater.inflate(R.layout.contact_item, null);
	        TextView tvUserName = (TextView) convertView.findViewById(R.id.txContactName);
            TextView tvJID = (TextView) convertView.findViewById(R.id.txJID);
            ImageRounded imgAvatar = (ImageRounded) convertView.findViewById(R.id.imgAvatar);
            ImageRounded imgPrecence = (ImageRounded) convertView.findViewById(R.id.imgPresence); 
            TextView sipUser = (TextView) convertView.findViewById(R.id.sibuser);
            TextView urlImgAvatar = (TextView) convertView.findViewById(R.id.url_imgAvatar);
            TextView roomsId = (TextView) convertView.findViewById(R.id.tv_roomIdList);
	        tvJID.setText(contactData.get(position).getUserId());
	        tvUserName.setText(contactData.get(position).getDisplayName());
	        sipUser.setText(contactData.get(position).getSipUser());
	        urlImgAvatar.setText(contactData.get(position).getProfilePicture());
	        // Room id and room detail are joined with "::" into one string, e.g. room 7 with
	        // detail "Lobby" gives "7::Lobby".
	        roomsId.setText(contactData.get(position).getRoomId()+"::"+contactData.get(position).getRoomDetail());
	        if(!contactData.get(position).getProfilePicture().equals("")){
	        	PeldanorImageLoader.imageLoader.displayImage(contactData.get(position).getProfilePicture(), imgAvatar, options);	        	 
	        } else {
	        	PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar, imgAvatar, options);
	        }if (contactData.get(position).getPresence().contentEquals("1")) {
				imgPrecence.setImageResource(R.drawable.presence_online);
			} else if (contactData.get(position).getPresence().contentEquals("2")) {
				imgPrecence.setImageResource(R.drawable.presence_away);
			} else if (contactData.get(position).getPresence().contentEquals("3")) {
				imgPrecence.setImageResource(R.drawable.presence_dnd);
			} else if (contactData.get(position).getPresence().contentEquals("4")) {
				imgPrecence.setImageResource(R.drawable.presence_offline);
			} else {
				imgPrecence.setImageResource(R.drawable.presence_offline);
			}
	      
	        return convertView;
	}
}
