/*
 * Fills a list view with settings menu rows, each showing the id and label of one SettingMenuItem
 * from the list given at construction. getView inflates a row only when no recycled view is
 * offered. It caches the row's two text views in a Holder stored as the view's tag, so a reused
 * row skips the lookups and only has its text rebound.
 */
package com.telmero.peldanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.object.SettingMenuItem;

import java.util.List;

public class SettingMenuAdapter extends BaseAdapter {
    /**
     * Static, so all instances share it, and each constructor call replaces it with an inflater
     * from the newest Context.
     */
    private static LayoutInflater inflater;
    private Context activity;
    private List<SettingMenuItem> menu;

    public SettingMenuAdapter(Context activity, List<SettingMenuItem> menu) {
        this.activity = activity;
        this.menu = menu;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        if(convertView == null) {
            // Inflated with no parent, so the layout params of the row's root element are not
            // taken from a parent container.
            convertView = inflater.inflate(R.layout.setting_menu_item,null);
            holder = new Holder();
            holder.tvMenuId = (TextView) convertView.findViewById(R.id.setting_menu_id_tv);
            holder.tvMenuLabel = (TextView) convertView.findViewById(R.id.setting_menu_label_tv);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();

        holder.tvMenuId.setText(menu.get(position).getMenuId());
        holder.tvMenuLabel.setText(menu.get(position).getMenuLabel());
        return convertView;
    }

    private class Holder {
        TextView tvMenuId;
        TextView tvMenuLabel;
    }
}
