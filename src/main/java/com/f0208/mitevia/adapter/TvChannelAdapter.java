/*
 * Binds live channels to grid cells that show each channel's logo and name. The adapter uses the
 * caller's list itself rather than a copy, so changes to that list appear once the grid is
 * notified.
 */
package com.f0208.mitevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f0208.mitevia.modules.tvlive.entity.TVChannel;
import com.f0208.mitevia.util.image.ImageLoader;
import com.mitevia.R;

import java.util.List;

/**
 * Live channels in the picker's grid: logo and name.
 */
public class TvChannelAdapter extends BaseAdapter {

    private final Context context;
    private final List<TVChannel> channels;

    public TvChannelAdapter(Context context, List<TVChannel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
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
            // A cell is inflated only when there is no view to reuse; a reused cell has its logo
            // and name set again for the new position.
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_channel_item, parent, false);
        }
        TVChannel channel = channels.get(position);
        // The add drawable shows as a placeholder until the logo has loaded.
        ImageLoader.with(context).load(channel.imgUrl).placeholder(R.drawable.add).into((ImageView) convertView.findViewById(R.id.channel_logo));
        ((TextView) convertView.findViewById(R.id.channel_name)).setText(channel.name);
        return convertView;
    }
}
