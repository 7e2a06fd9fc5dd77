/*
 * Binds channels to rows of the channel item layout, each labelled as the channel id, a dot and
 * its name, with the row at selectedPosition in blue and the rest in white. setSelectedPosition
 * stores the index and calls notifyDataSetChanged. The list view then calls getView for each
 * visible row and reuses inflated rows through the TextView kept as their tag.
 */
package com.f0208.mitevia.modules.tvlive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitevia.R;
import com.f0208.mitevia.modules.tvlive.entity.TVChannel;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter {
    private List<TVChannel> channels;
    /**
     * Overwritten on every getView call, so it holds the TextView of the row bound last, not of
     * the selected row.
     */
    TextView selectedView = null;
    /**
     * Starts at 0, so the first channel is highlighted until a caller changes it; -1 matches no
     * row and highlights nothing.
     */
    private int selectedPosition = 0;
    private LayoutInflater inflater;

    public ChannelListAdapter(List<TVChannel> list, Context context) {
        this.channels = list;
        this.inflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Without this call, rows already on screen keep their old colors.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.channels.size();
    }

    @Override
    public Object getItem(int position) {
        return this.channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView;
        String color;
        // A row is inflated only when no recycled view is offered; its TextView is stored as the
        // tag so reuse skips findViewById.
        if (view == null) {
            view = this.inflater.inflate(R.layout.player_live_channel_item, null);
            this.selectedView = (TextView) view.findViewById(R.id.title);
            view.setTag(this.selectedView);
        } else {
            this.selectedView = (TextView) view.getTag();
        }
        this.selectedView.setText(this.channels.get(position).id + ". " + this.channels.get(position).name);
        // Example: with selectedPosition 3, row 3 gets #1ea5fa and every other row #ffffff. The
        // color is set on every bind because a recycled row may still carry the color from its
        // previous position.
        if (position == this.selectedPosition) {
            textView = this.selectedView;
            color = "#1ea5fa";
        } else {
            textView = this.selectedView;
            color = "#ffffff";
        }
        textView.setTextColor(Color.parseColor(color));
        return view;
    }
}
