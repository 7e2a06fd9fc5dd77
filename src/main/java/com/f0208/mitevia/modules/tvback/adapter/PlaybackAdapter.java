/*
 * Binds each BackProgram into a playback_click_layout row, with its name as the title and its
 * imgUrl as the channel text, reusing rows through a ViewHolder tag. Each bind compares the row's
 * key with the application's now-playing value. A refresh of the list after that value changes
 * therefore moves the playing mark to the matching row.
 */
package com.f0208.mitevia.modules.tvback.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.app.mitevia.modules.tvback.TVBackActivity;
import com.f0208.mitevia.modules.tvback.entity.BackProgram;

import java.util.ArrayList;

/**
 * Lists playback programs and marks the row whose key matches the app's now-playing programme as
 * the one playing.
 */
public class PlaybackAdapter extends BaseAdapter {

	private ArrayList<BackProgram> items;
	private Context context;
	private LayoutInflater inflater;
	private View playingView;
	private MyApplication app;

	public PlaybackAdapter(Context context, ArrayList<BackProgram> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		// The context must be an Activity whose application is MyApplication; any other context
		// makes this cast throw.
		app = (MyApplication) ((Activity) context).getApplication();

	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reassigned on each getView call; it holds only the holder of the row being bound.
	 */
	private ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.playback_click_layout, null);
			holder = new ViewHolder();
			holder.container = (FrameLayout) convertView.findViewById(R.id.container);
			holder.channelText = (TextView) convertView.findViewById(R.id.channel_text);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.play_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BackProgram item = items.get(position);

		holder.titleText.setText(item.getName());
		holder.channelText.setText(item.getImgUrl());
		String nowProgram = app.getNowProgram();
		// The key is the day's tabIndex + imgUrl + name, so the now-playing programme must be stored
		// in exactly this form to match.
		if (nowProgram != null && nowProgram.equals(TVBackActivity.tabIndex + item.getImgUrl() + item.getName())) {// 播放源相同，说明是同一个视频，则认为是播放的。
			// Holds the last row this adapter bound as playing.
			playingView = convertView;
			// The playing row gets a hint appended to its title and the av_play_2s icon in place
			// of the normal play icon.
			holder.titleText.setText(item.getName() + "      （再次点击全屏显示）");
			holder.iconView.setImageResource(R.drawable.av_play_2s);

		} else {
			// Title and icon are both reset here because a recycled row may still carry the
			// playing title and icon from an earlier bind.
			holder.titleText.setText(item.getName());

			holder.iconView.setImageResource(R.drawable.ic_play);
		}

		return convertView;
	}

	class ViewHolder {
		TextView channelText;
		TextView titleText;
		FrameLayout container;
		ImageView iconView;
	}
}
