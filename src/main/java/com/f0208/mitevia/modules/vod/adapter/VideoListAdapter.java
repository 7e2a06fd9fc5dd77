/*
 * Binds videos to video_item rows with a cover, a title, a state label and a score. The first bind
 * of a row inflates it and stores a VideoItemHolder as its tag, and later binds read that holder
 * back. Its state label differs from VideoAdapter's: only types 20 and 40 with no state string
 * build an episode-count label. The list lives in a static field shared by every instance.
 */
package com.f0208.mitevia.modules.vod.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.util.image.ImageLoader;
import com.f0208.mitevia.util.image.ImageRequest;
import com.f0208.mitevia.modules.vod.entity.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Shared by all instances; the constructor assigns it through this, which still sets the
	 * single static field.
	 */
	public static List<Video> videos;
	private LayoutInflater inflater;
	private VideoItemHolder holder;
	
	public VideoListAdapter(Context context,List<Video> videos){
		this.context = context;
		this.videos = videos;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * The parameter hides the static field, so this.videos is the way the static list is written
	 * here.
	 */
	private void replaceVideos(List<Video> videos){
		if(videos!=null){
			this.videos = videos;
		}else{
			this.videos = new ArrayList<>();
		}
	}
	
	public void setVideos(List<Video> videos) {
		replaceVideos(videos);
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
		if(convertView == null){
			convertView = inflater.inflate(R.layout.video_item, null);
			holder = new VideoItemHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.item_cover);
			holder.stateText = (TextView) convertView.findViewById(R.id.item_state_text);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_title_text);
			holder.scoreText = (TextView) convertView.findViewById(R.id.item_score_text);
			convertView.setTag(holder);
		}else{
			holder = (VideoItemHolder) convertView.getTag();
		}
		Video info = videos.get(position);
		ImageRequest<Drawable> request = ImageLoader.with(MyApplication.instance).load(info.getCoverImgUrl());
		request.placeholder(R.drawable.cover_default);
		request.into(holder.cover);
		holder.titleText.setText(info.getName());
		if(info.getVideoType() ==1 || info.getVideoType() ==10){
			holder.stateText.setVisibility(View.GONE);
		}else{
			holder.stateText.setVisibility(View.VISIBLE);
			// Example: type 20 with an empty state string, episodeState "1" and upload count "30"
			// shows 全30集, while type 30 with an empty state string takes the else branch and shows
			// empty text.
			if((info.getVideoType() ==20 || info.getVideoType() ==40) && TextUtils.isEmpty(info.getStateStr())){
				if("1".equals(info.getEpisodeState())){
					holder.stateText.setText("全"+info.getEpisodeUploadCount()+"集");
				}else{
					if(TextUtils.isEmpty(info.getEpisodeUploadCount())){
						// At this point both the state string and the upload count are empty, so
						// the label is cleared.
						holder.stateText.setText(info.getStateStr());
					}else{
						holder.stateText.setText("更新至第"+info.getEpisodeUploadCount()+"集");
					}
				}
			}else{
				holder.stateText.setText(info.getStateStr());
			}
		}
		
		// Zero scores written as "0.0" or "0" are hidden; any other non-null string, including
		// "0.00", is shown as it is.
		if(info.getDoubanScore() == null || "0.0".equals(info.getDoubanScore())|| "0".equals(info.getDoubanScore())){
			holder.scoreText.setVisibility(View.GONE);
		}else{
			holder.scoreText.setVisibility(View.VISIBLE);
			holder.scoreText.setText(info.getDoubanScore());
		}
		
		return convertView;
	}
	
	class VideoItemHolder{
		private ImageView cover;
		private TextView stateText;
		private TextView titleText;
		private TextView scoreText;
	}

}
