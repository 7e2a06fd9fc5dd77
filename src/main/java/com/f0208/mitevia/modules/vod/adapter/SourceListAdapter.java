/*
 * Shows Value entries as single-line text rows using each entry's getValue, and setItems swaps the
 * whole list and then refreshes the view. Rows are inflated fresh on every bind.
 */
package com.f0208.mitevia.modules.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitevia.R;
import com.f0208.mitevia.modules.vod.episode.Value;

import java.util.List;

public class SourceListAdapter extends BaseAdapter {
	private Context context;
	private List<Value> items;
	private LayoutInflater inflater;

	public SourceListAdapter(Context context,List<Value> items){
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	public void setItems(List<Value> sources) {
		// There is no null check here, so passing null makes the next getCount throw.
		items = sources;
		notifyDataSetChanged();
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
		// convertView is ignored and a new source_activity_item row is inflated for each position.
		convertView = inflater.inflate(R.layout.source_activity_item, null);
		TextView text = (TextView) convertView.findViewById(R.id.text_source_activity);
		text.setText(items.get(position).getValue());
		return convertView;
	}

}
