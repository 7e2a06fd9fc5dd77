/*
 * Lists strings where at most one index, set through setSelected, shows its icon and the focused
 * background. A null list is replaced with an empty one, so getCount returns 0 instead of
 * throwing.
 */
package com.f0208.mitevia.modules.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitevia.R;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    /**
     * -1 means no row is selected, because no position is negative.
     */
    private int selected = -1;

    public SingleChoiceAdapter(Context context, List<String> items) {
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    //设置当前选中项
    public void setSelected(int index){
        // Refreshes the list so that getView redraws every row against the new index; an index
        // outside the list matches no row.
        this.selected = index;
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
        // A new row is inflated on every call and convertView is ignored, so a row never keeps the
        // icon or background of another position.
        View view = LayoutInflater.from(context).inflate(R.layout.single_choice_item,null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        if (selected == position) {
            icon.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.btn_item_focused);
        }
        textView.setText(items.get(position));
        return view;
    }
}
