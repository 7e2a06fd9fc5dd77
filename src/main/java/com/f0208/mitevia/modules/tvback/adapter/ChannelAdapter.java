/*
 * Grid adapter that shows each ChannelItem's name in a listview_grid_item_back cell. It keeps the
 * title view in a ViewHolder stored as the cell's tag, so recycled cells skip findViewById.
 */
package com.f0208.mitevia.modules.tvback.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitevia.R;
import com.f0208.mitevia.modules.tvback.entity.ChannelItem;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {

	/**
	 * Reassigned on every getView call; it only carries the holder of the cell being bound at that
	 * moment.
	 */
	private ViewHolder holder;
	private Context context;
	private ArrayList<ChannelItem> channels;
	private LayoutInflater inflater;

	public ChannelAdapter(Context context, ArrayList<ChannelItem> channels) {
		super();
		this.context = context;
		this.channels = channels;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid never calls getItem or getView while the list
		// is null.
		if (channels != null) {
			return channels.size();
		} else {
			Log.i("devtag", "mChannels.size()=0");
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent drops any layout params declared on the item's root
			// view.
			convertView = inflater.inflate(R.layout.listview_grid_item_back, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.channel_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ChannelItem channel = channels.get(position);
		holder.title.setText(channel.getName());
		return convertView;
	}

	class ViewHolder {
		TextView title;
	}
}
