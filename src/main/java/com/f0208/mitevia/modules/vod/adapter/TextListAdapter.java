/*
 * Shows a list of strings, one per text_list_item row, and inflates a new row for every position
 * instead of reusing convertView. The list is held by reference, so any change made to it appears
 * only after the caller calls notifyDataSetChanged.
 */
package com.f0208.mitevia.modules.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitevia.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
	
	private Context context;
	private List<String> items;
	private LayoutInflater inflater;
	
	public TextListAdapter(Context context,List<String> items){
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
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
		// Ids are just positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.text_list_item, null);
		TextView text = (TextView) convertView.findViewById(R.id.text_src_item);
		text.setText(items.get(position));
		return convertView;
	}
}
