/*
 * Lists episode labels for one of several item types chosen by mode, and can give a different
 * colour to the entry matching a position stored statically in VideoPlayerActivity. Mode 0 reads
 * Video.VideoItem.getNum and mode 1 reads MediaInfo.getName. Any other mode casts the item to
 * String, so the list's element type must match the mode or getView throws ClassCastException.
 * Rows reuse a TextViewHolder kept as the view's tag.
 */
package com.f0208.mitevia.modules.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitevia.R;
import com.mitevia.modules.video.VideoPlayerActivity;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.episode.MediaInfo;

import java.util.List;

public class EpisodeAdapter<T> extends BaseAdapter {

    private List<T> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Chooses both the label getter in getView and which VideoPlayerActivity position field is
     * compared when highlighting.
     */
    private int mode;
    private boolean highlightCurrent = false;

    /**
     * highlightCurrent is a boxed Boolean that is unboxed into the field, so passing null throws
     * NullPointerException.
     */
    public EpisodeAdapter(Context context, List<T> items, int mode, Boolean highlightCurrent) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.highlightCurrent = highlightCurrent;
        this.inflater = LayoutInflater.from(context);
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
        TextViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.episode_item, null);
            holder = new TextViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text_episode_item);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        if (mode == 0) {
        	holder.textView.setText(((Video.VideoItem)items.get(position)).getNum());
        } else if (mode == 1) {
        	holder.textView.setText(((MediaInfo)items.get(position)).getName());
        } else {
        	holder.textView.setText((String) items.get(position));
        }
        //设置文本颜色，统一为深灰色
        holder.textView.setTextColor(context.getResources().getColor(R.color.episode_text_really_grey_color));
        // The grey colour set just above is applied on every bind, so a recycled row that was
        // coloured as current for another position goes back to grey before the check below.
        if (highlightCurrent) {
        	//设置当前选中
            int current = 0;
            // Modes 0 to 4 each read their own static position from VideoPlayerActivity. For any
            // other mode current stays 0, so the first row gets the current colour.
            switch (mode) {
                case 0:
                    current = VideoPlayerActivity.selectedPositionMode0;
                    break;
                case 1:
                    current = VideoPlayerActivity.selectedPositionMode1;
                    break;
                case 2:
                    current = VideoPlayerActivity.selectedPositionMode2;
                    break;
                case 3:
                    current = VideoPlayerActivity.selectedPositionMode3;
                    break;
                case 4:
                    current = VideoPlayerActivity.selectedPositionMode4;
                    break;
            }
            // Example: in mode 1 with selectedPositionMode1 equal to 3, only the row at position 3
            // gets episode_text_color, and every other row stays grey.
            if (current == position) {
               //设置当前集文本颜色
                holder.textView.setTextColor(context.getResources().getColor(R.color.episode_text_color));
            }
            // Runs only when highlighting is on; with highlightCurrent false the row keeps the
            // background from its layout.
            convertView.setBackgroundResource(android.R.color.transparent);
        }
        return convertView;
    }
}
