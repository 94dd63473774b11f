/*
 * Shows chat notifications in a list view, one row per ChatRequest from the list given at
 * construction. Each row shows the sender name, message text, friend id and date. It also shows an
 * icon telling whether the current user sent or received the message, a grey or white background
 * for unread or read, and an avatar loaded through the shared image loader. Rows are recycled
 * through a Holder kept as the view's tag. getView rebinds every field on each call, so a reused
 * row never keeps the previous item's text, icon, background or avatar.
 */
package com.telmero.peldanor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.object.ChatRequest;
import com.telmero.afinoslib.util.SessionManager;

import java.util.ArrayList;

public class ViewChatNotiAdapter extends BaseAdapter {
    private LayoutInflater inflater ;

    private ArrayList<ChatRequest> chatData ;
    /**
     * Kept so getView can build a SessionManager and read the current user's id for each row.
     */
    private Context cx ;

    public ViewChatNotiAdapter (Context cx , ArrayList<ChatRequest> chatRequest ) {
        chatData = chatRequest ;
        inflater = (LayoutInflater) cx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cx = cx ;
    }

    @Override
    public int getCount() {
        return chatData.size();
    }

    @Override
    public Object getItem(int position) {
        return position ;
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    private class Holder {
        private TextView displayName ;
        private TextView message ;
        private TextView friendId ;
        private TextView date ;
        private LinearLayout chatItem ;
        private ImageRounded imgAvatar ;
        private ImageView imgMessage ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder ;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_noti_item,null);
            holder = new Holder();

            holder.displayName = (TextView) convertView.findViewById(R.id.chat_noti_username);
            holder.message = (TextView) convertView.findViewById(R.id.chat_noti_msgText);
            holder.friendId = (TextView) convertView.findViewById(R.id.chat_noti_userId);
            holder.imgAvatar = (ImageRounded) convertView.findViewById(R.id.chat_noti_avatar) ;
            holder.date = (TextView) convertView.findViewById(R.id.chat_noti_date);
            holder.chatItem = (LinearLayout) convertView.findViewById(R.id.chat_item_bg) ;
            holder.imgMessage = (ImageView) convertView.findViewById(R.id.chat_item_icon) ;
            convertView.setTag(holder);
        } else
            holder =  (Holder) convertView.getTag();

        holder.displayName.setText(chatData.get(position).getUsername());
        holder.message.setText(chatData.get(position).getMessage());
        holder.friendId.setText(chatData.get(position).getFriendId()) ;
        holder.date.setText(chatData.get(position).getDate());

        // Compares the sender id with the UserID stored in the session: a match means the current
        // user sent it and gets the send icon, and any other id gets the receive icon. getFromId
        // must not return null here, or equals throws.
        if (chatData.get(position).getFromId().equals(
          new SessionManager(cx).getUserDetails().get("UserID"))) {
            holder.imgMessage.setImageResource(R.drawable.message_send);
        } else {
            holder.imgMessage.setImageResource(R.drawable.message_receive);
        }

        // Only the exact string "0" counts as unread and turns the row grey (rgb 208, 208, 208).
        // Any other value, such as "1", gives white. getIsRead must not return null.
        if (chatData.get(position).getIsRead().equals("0"))
            holder.chatItem.setBackgroundColor(Color.rgb(208, 208, 208));
        else
            holder.chatItem.setBackgroundColor(Color.WHITE);

        if (!chatData.get(position).getImageAvatar().equals("")) {
            PeldanorImageLoader.imageLoader.displayImage((chatData.get(position)).getImageAvatar(),holder.imgAvatar);
        }
        else {
            PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar, holder.imgAvatar);
        }

        return convertView;
    }
}
