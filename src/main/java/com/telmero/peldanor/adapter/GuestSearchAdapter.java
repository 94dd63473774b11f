/*
 * Binds a list of Contact objects to rows of a guest search list, one row per contact, and reuses
 * each inflated row through a Holder stored as the view's tag. getView fills in the id, SIP user
 * and picture URL text, adds a role suffix to the display name, loads the avatar through the
 * shared image loader, and maps the presence code to an icon. getItem and getItemId return the
 * position rather than the contact, so callers read the contact from their own list.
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
import com.telmero.peldanor.object.Contact;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class GuestSearchAdapter extends BaseAdapter{

	private List<Contact> contactData;
	private Context activity;
	/**
	 * Static, so each construction replaces the inflater that every instance of this adapter uses.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Disc caching options passed to every avatar load in getView.
	 */
	private DisplayImageOptions options;
	
	/**
	 * View references looked up once per inflated row, so a recycled row skips findViewById.
	 */
	private class Holder{
		TextView tvUserName;
		TextView tvJID;
		ImageRounded imgAvatar;
		ImageRounded imgPrecence;
		TextView sipUser;
		ImageRounded imgUnknow;
		TextView urlImgAvatar;
	}

	public GuestSearchAdapter(Context activity, List<Contact> contactData) {
		this.activity = activity;
		this.contactData = contactData;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
	}
	@Override
	public int getCount() {
		// The list is held by reference, so the row count follows whatever the caller's list holds
		// at the time.
		return contactData.size();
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
		// A null convertView means there is no row to recycle. Otherwise the Holder saved as the
		// tag is reused.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.guest_search_item,null);
			
			holder = new Holder();
			holder.tvUserName = (TextView)convertView.findViewById(R.id.txContactName_guest);
			holder.tvJID = (TextView)convertView.findViewById(R.id.txJID_guest);
			holder.imgAvatar = (ImageRounded)convertView.findViewById(R.id.imgAvatar_guest);
			holder.imgPrecence = (ImageRounded)convertView.findViewById(R.id.imgPresence_guest);
			holder.imgUnknow = (ImageRounded) convertView.findViewById(R.id.imgUnknowPresence_guest);
			holder.sipUser = (TextView)convertView.findViewById(R.id.sibuser_guest);
			holder.urlImgAvatar = (TextView)convertView.findViewById(R.id.url_imgAvatar_guest);

			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}

		holder.tvJID.setText(contactData.get(position).getUserId());
		holder.sipUser.setText(contactData.get(position).getSipUser());
		holder.urlImgAvatar.setText(contactData.get(position).getProfilePicture());
		// Permission "1" is checked before the pending flag, so a host whose isPending is also "1"
		// still shows "(Host)". Permission "2" with pending "1" gives "name (Pending)", and any
		// other combination gives "name (Guest)".
		String mUserId = contactData.get(position).getPermissionId();
		if(mUserId.contentEquals("1")){
			holder.tvUserName.setText(contactData.get(position).getDisplayName() +" (Host)");
		}else if(contactData.get(position).getIsPending().contentEquals("1")){
			holder.tvUserName.setText(contactData.get(position).getDisplayName() +" (Pending)");
		}else{
			holder.tvUserName.setText(contactData.get(position).getDisplayName() +" (Guest)");
		}
		// An empty picture URL loads the bundled default avatar. A null one makes equals throw
		// NullPointerException, and the catch loads the same default.
		try {
			if(!contactData.get(position).getProfilePicture().equals("")){
				PeldanorImageLoader.imageLoader.displayImage(contactData.get(position).getProfilePicture(), holder.imgAvatar, options);
			} else {
				PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar, holder.imgAvatar, options);
			}
		} catch (NullPointerException e) {
			PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar, holder.imgAvatar, options);
		}
		
		// Presence codes "1" to "4" pick the online, away, do-not-disturb and offline icons and
		// hide the unknown marker. Any other code shows presence_un and makes imgUnknow visible.
		// Every branch sets visibility, because a recycled row still carries the previous
		// contact's state.
		if (contactData.get(position).getPresence().contentEquals("1")) {
			holder.imgPrecence.setImageResource(R.drawable.presence_online);
			holder.imgUnknow.setVisibility(View.GONE);
		} else if(contactData.get(position).getPresence().contentEquals("2")){
			holder.imgPrecence.setImageResource(R.drawable.presence_away);
			holder.imgUnknow.setVisibility(View.GONE);
		}
		else if(contactData.get(position).getPresence().contentEquals("3")){
			holder.imgPrecence.setImageResource(R.drawable.presence_dnd);
			holder.imgUnknow.setVisibility(View.GONE);

		}
		else if(contactData.get(position).getPresence().contentEquals("4")){
			holder.imgPrecence.setImageResource(R.drawable.presence_offline);
			holder.imgUnknow.setVisibility(View.GONE);

		}
		else {
			holder.imgPrecence.setImageResource(R.drawable.presence_un);
			holder.imgUnknow.setVisibility(View.VISIBLE);

		}
		return convertView;
	}

}
