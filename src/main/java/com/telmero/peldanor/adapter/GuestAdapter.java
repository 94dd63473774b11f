/*
 * Lists room participants from Contact objects, marking each as host, pending or guest. Rows are
 * recycled through a Holder that caches the views and the avatar and presence sizes taken from the
 * inflated layout; every bind first restores those sizes, and only the host branch enlarges them.
 * The avatar comes from the shared PeldanorImageLoader.imageLoader with the default avatar as
 * fallback. The presence code chooses an icon, and an extra unknown-presence marker is shown only
 * for codes outside "1" to "4".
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

public class GuestAdapter extends BaseAdapter {

	private Context activity;
	private List<Contact> contactData;
	private DisplayImageOptions options;
	/**
	 * Static, so each constructor call replaces the inflater shared by all instances.
	 */
	private static LayoutInflater inflater = null;

	public GuestAdapter(Context a, List<Contact> results) {
		activity = a;
		contactData = results;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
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

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// The sizes stored below are read right after inflation and before any host enlargement,
		// so they are the layout's own sizes.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.guest_item, null);
			holder = new Holder();
			holder.tvUserName = (TextView) convertView
					.findViewById(R.id.txContactName_guest);
			holder.tvPermission = (TextView) convertView
					.findViewById(R.id.txPermission);
			holder.tvJID = (TextView) convertView
					.findViewById(R.id.txJID_guest);
			holder.imgAvatar = (ImageRounded) convertView
					.findViewById(R.id.imgAvatar_guest);
			holder.imgPrecence = (ImageRounded) convertView
					.findViewById(R.id.imgPresence_guest);
			 holder.imgUnknow = (ImageRounded) convertView
					.findViewById(R.id.imgUnknowPresence_guest);
			holder.sipUser = (TextView) convertView
					.findViewById(R.id.sibuser_guest);
			holder.urlImgAvatar = (TextView) convertView
					.findViewById(R.id.url_imgAvatar_guest);
			holder.avatarHeight = holder.imgAvatar.getLayoutParams().height;
			holder.avatarWidth = holder.imgAvatar.getLayoutParams().width;
			holder.presenceHeight = holder.imgPrecence.getLayoutParams().height;
			holder.presenceWidth = holder.imgPrecence.getLayoutParams().width;
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.tvJID.setText(contactData.get(position).getUserId());
		holder.sipUser.setText(contactData.get(position).getSipUser());
		holder.urlImgAvatar.setText(contactData.get(position)
		.getProfilePicture());
		holder.imgAvatar.getLayoutParams().height = holder.avatarHeight;
		holder.imgAvatar.getLayoutParams().width = holder.avatarWidth;
		holder.imgPrecence.getLayoutParams().height = holder.presenceHeight;
		holder.imgPrecence.getLayoutParams().width = holder.presenceWidth;
		// Permission is checked before pending, so an entry with permission "1" shows as Host even
		// when it is also marked pending.
		if (contactData.get(position).getPermissionId().contentEquals("1")) {
			holder.tvUserName.setText(contactData.get(position)
					.getDisplayName());
			holder.tvPermission.setText("Host ");
			// getDimension returns pixels as a float and the cast truncates, e.g. 52.5 becomes 52.
			int avatar = (int) activity.getResources().getDimension(R.dimen.size_avatar_host);
			int presence = (int) activity.getResources().getDimension(R.dimen.presence_host);
			// Only the host branch enlarges these sizes; they are reset to the inflated sizes above
			// on every bind, so a recycled host row does not keep the larger size for a guest.
			holder.imgAvatar.getLayoutParams().height=avatar;
			holder.imgAvatar.getLayoutParams().width=avatar;
			holder.imgPrecence.getLayoutParams().height=presence;
			holder.imgPrecence.getLayoutParams().width=presence;
		} else if (contactData.get(position).getIsPending().contentEquals("1")) {
			holder.tvUserName.setText(contactData.get(position)
					.getDisplayName() + " (pending)");
			holder.tvPermission.setText("");
			
		} else {
			holder.tvUserName.setText(contactData.get(position)
					.getDisplayName());
			holder.tvPermission.setText("Guest ");
			
		}
		 
		 // A null picture URL makes equals throw NullPointerException, and the catch turns that
		 // into the default avatar.
		 try {
			if (!contactData.get(position).getProfilePicture().equals("")) {
				PeldanorImageLoader.imageLoader.displayImage(contactData
						.get(position).getProfilePicture(), holder.imgAvatar,
						options);
			} else {
				PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar,
						holder.imgAvatar, options);
			}
		} catch (NullPointerException e) {
			PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar,
					holder.imgAvatar, options);
		}
		
				// Because rows are recycled, every branch sets the unknown marker's visibility, so
				// a row that once showed it does not keep it.
				if (contactData.get(position).getPresence()
						.contentEquals("1")) {
					holder.imgPrecence
							.setImageResource(R.drawable.presence_online);
					holder.imgUnknow.setVisibility(View.GONE);
				} else if (contactData.get(position).getPresence()
						.contentEquals("2")) {
					holder.imgPrecence
							.setImageResource(R.drawable.presence_away);
					holder.imgUnknow.setVisibility(View.GONE);
				} else if (contactData.get(position).getPresence()
						.contentEquals("3")) {
					holder.imgPrecence
							.setImageResource(R.drawable.presence_dnd);
					holder.imgUnknow.setVisibility(View.GONE);
				} else if (contactData.get(position).getPresence()
						.contentEquals("4")) {
					holder.imgPrecence
							.setImageResource(R.drawable.presence_offline);
					holder.imgUnknow.setVisibility(View.GONE);
				} else {
					holder.imgPrecence
							.setImageResource(R.drawable.presence_un);
					holder.imgUnknow.setVisibility(View.VISIBLE);
				}

		return convertView;
	}
	/**
	 * Holds one row's views and the sizes they had at inflation; it is stored on the row view
	 * through setTag.
	 */
	private class Holder {

		TextView tvUserName;
		TextView tvPermission;
		TextView tvJID;
		ImageRounded imgAvatar;
		ImageRounded imgPrecence;
		ImageRounded imgUnknow;
		TextView sipUser;
		TextView urlImgAvatar;
		int avatarHeight;
		int avatarWidth;
		int presenceHeight;
		int presenceWidth;
	}
}
