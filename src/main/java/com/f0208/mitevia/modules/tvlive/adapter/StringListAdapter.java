/*
 * Binds plain strings to rows of the channel item layout, with the row at selectedPosition in blue
 * and the others in white. setSelectedPosition stores the index and forces a redraw, and
 * getSelectedPosition reports the highlighted index back to callers.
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

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private List<String> items;
    TextView selectedView = null;
    /**
     * Defaults to 0, so the first string is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    private LayoutInflater inflater;

    public StringListAdapter(List<String> list, Context context) {
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Makes the list call getView again for visible rows, so both the previously selected row
        // and the newly selected row repaint.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView;
        String color;
        // New rows are inflated only when there is no recycled view, and the TextView is kept as
        // the tag for later reuse.
        if (view == null) {
            view = this.inflater.inflate(R.layout.player_live_channel_item, null);
            this.selectedView = (TextView) view.findViewById(R.id.title);
            view.setTag(this.selectedView);
        } else {
            this.selectedView = (TextView) view.getTag();
        }
        this.selectedView.setText(this.items.get(position));
        // The color is applied on every bind because a recycled row may carry the highlight from
        // the position it showed before.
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
