/*
 * Shows option labels for a player settings list and, when highlighting is on, colors the row
 * whose position equals one static setting of TVLivePlayer. mode chooses the setting: 0
 * hwDecodeMode, 1 scalingMode, 2 playPreFlag, 3 aspectFlag. Rows are recycled through an
 * OptionViewHolder kept as each row's tag.
 */
package com.f0208.mitevia.modules.tvlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitevia.R;
import com.mitevia.modules.tvlive.TVLivePlayer;

import java.util.List;

/**
 * Whatever T is, getView casts each item to String, so a list of any other type fails with
 * ClassCastException when a row is drawn.
 */
public class OptionListAdapter<T> extends BaseAdapter {
    private List<T> items;
    private int mode;
    private LayoutInflater inflater;
    private Context context;
    private boolean highlightEnabled = false;

    /**
     * highlightEnabled is a Boolean that is unboxed into the field, so passing null throws
     * NullPointerException here.
     */
    public OptionListAdapter(Context context, List<T> list, int mode, Boolean highlightEnabled) {
        this.context = context;
        this.items = list;
        this.mode = mode;
        this.highlightEnabled = highlightEnabled;
        this.inflater = LayoutInflater.from(context);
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
        OptionViewHolder optionViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.player_popup_item, null);
            optionViewHolder = new OptionViewHolder();
            optionViewHolder.textView = (TextView) view.findViewById(R.id.content);
            view.setTag(optionViewHolder);
        } else {
            optionViewHolder = (OptionViewHolder) view.getTag();
        }
        optionViewHolder.textView.setText((String) this.items.get(position));
        // Each row is first reset to the normal color, so a recycled row never keeps an old
        // highlight when highlighting is off.
        optionViewHolder.textView.setTextColor(this.context.getResources().getColor(R.color.item_normal));
        // Stays 0 for a mode outside 0 to 3, and the first row is then highlighted.
        int chosen = 0;
        if (this.highlightEnabled) {
            // The mode picks which player setting marks the chosen row
            if (this.mode == 0) {
                chosen = TVLivePlayer.hwDecodeMode;
            } else if (this.mode == 1) {
                chosen = TVLivePlayer.scalingMode;
            } else if (this.mode == 2) {
                chosen = TVLivePlayer.playPreFlag;
            } else if (this.mode == 3) {
                chosen = TVLivePlayer.aspectFlag;
            }
            // The setting's value is compared directly with the row position. For example, in mode
            // 1 with scalingMode 2, the third row gets item_choose.
            if (chosen == position) {
                optionViewHolder.textView.setTextColor(this.context.getResources().getColor(R.color.item_choose));
            } else {
                optionViewHolder.textView.setTextColor(this.context.getResources().getColor(R.color.item_normal));
            }
        }
        return view;
    }
}
