/*
 * Gives an adapter view one cell per Video, each showing its cover image, and enlarges the cell
 * whose position equals selectedPosition. The caller moves the highlight with setSelectedPosition,
 * which makes the view ask for every visible cell again; getView then sets each cell's scale from
 * scratch.
 */
package com.f0208.mitevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.util.image.ImageLoader;
import com.mitevia.R;

import java.util.List;

/**
 * Covers of a topic column for its Gallery; the selected cover is drawn larger.
 */
public class VideoGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Video> videos;
    /**
     * -1 matches no position, so every cover is drawn at normal size until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    public VideoGridAdapter(Context context, List<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; only its image and scale are replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_grid_item, parent, false);
        }
        ImageView cover = convertView.findViewById(R.id.grid_cover);
        ImageLoader.with(context).load(videos.get(position).getCoverImgUrl()).placeholder(R.drawable.cover_default).into(cover);
        // Scale is set on every call, not only for the selected cell, so a recycled cell that was
        // enlarged shrinks back; with selectedPosition 2, cell 2 gets 1.15 and every other cell
        // gets 1.
        float scale = position == selectedPosition ? 1.15f : 1f;
        convertView.setScaleX(scale);
        convertView.setScaleY(scale);
        return convertView;
    }
}
