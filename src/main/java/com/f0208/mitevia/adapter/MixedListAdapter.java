/*
 * Adapts a list of either apps or watch-history rows to one cell layout, filling the icon, label
 * and detail according to the item's type. The adapter keeps its own copy of the items; setList
 * replaces them and refreshes the view, while clear only empties them.
 */
package com.f0208.mitevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mitevia.dao.bean.AppInfo;
import com.app.mitevia.db.HistoryDataBean;
import com.f0208.mitevia.util.image.ImageLoader;
import com.mitevia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of watch-history rows (cover, name, episode) or of apps (icon, label, package).
 */
public class MixedListAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * A separate list, so later changes to the caller's list do not reach the adapter.
     */
    private final List<T> items = new ArrayList<>();
    /** In edit mode a cell's icon is framed, as the app lists are edited from the menu. */
    private final boolean editMode;

    public MixedListAdapter(Context context, List<T> items, boolean editMode) {
        this.context = context;
        this.items.addAll(items);
        this.editMode = editMode;
    }

    public void setList(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        // Unlike setList, this sends no refresh.
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mixed_list_item, parent, false);
        }
        ImageView icon = convertView.findViewById(R.id.mixed_item_icon);
        TextView label = convertView.findViewById(R.id.textViewID_playlistdetail_volume);
        TextView detail = convertView.findViewById(R.id.gallery_item_packname);
        // The background is set on every bind, with 0 clearing it, so a recycled cell never keeps
        // a frame it should not have.
        icon.setBackgroundResource(editMode ? R.drawable.btn_item_focused : 0);
        T item = items.get(position);
        // Any item that is not an AppInfo is cast to HistoryDataBean, so any other type fails with
        // a ClassCastException.
        if (item instanceof AppInfo) {
            AppInfo app = (AppInfo) item;
            icon.setImageDrawable(app.getAppicon());
            label.setText(app.getAppname());
            detail.setText(app.getApppack());
        } else {
            HistoryDataBean history = (HistoryDataBean) item;
            // The default cover shows until the image has loaded.
            ImageLoader.with(context).load(history.getImageUrl()).placeholder(R.drawable.cover_default).into(icon);
            label.setText(history.getVideoName());
            // For example, numbers 12 shows as 第12集.
            detail.setText("第" + history.getNumbers() + "集");
        }
        return convertView;
    }
}
