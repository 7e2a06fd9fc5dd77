/*
 * Binds videos to video_item rows showing a cover, a title, a state label and a score. getView
 * reuses a VideoHolder stored as the row's tag, loads the cover with a placeholder, and builds the
 * state text from the video type, its state string and its episode fields. The video list is a
 * static field, so every instance reads and writes the same list.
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

public class VideoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Static: the constructor and setVideos of any VideoAdapter replace the list that all
     * instances read, but only the adapter that was called is notified of the change.
     */
    public static List<Video> videos;
    private VideoHolder holder;
    
    public VideoAdapter(Context context,List<Video> videos){
    	this.context = context;
    	this.videos = videos;
    	this.inflater = LayoutInflater.from(context);
	}
    
    /**
     * Null becomes an empty list, so getCount returns 0 instead of throwing; the constructor
     * stores its argument without this check.
     */
    private void replaceVideos(List<Video> data){
    	if(data!=null){
    		videos = data;
    	}else{
    		videos = new ArrayList<>();
    	}
    }
    
    public void setVideos(List<Video> adaptVideos) {
		replaceVideos(adaptVideos);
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
			holder = new VideoHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.item_cover);
			holder.stateText = (TextView) convertView.findViewById(R.id.item_state_text);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_title_text);
			holder.scoreText = (TextView) convertView.findViewById(R.id.item_score_text);
			convertView.setTag(holder);
		}else{
			holder = (VideoHolder) convertView.getTag();
		}
		Video video= videos.get(position);
		holder.titleText.setText(video.getName());
		ImageRequest<Drawable> request = ImageLoader.with(MyApplication.instance).load(video.getCoverImgUrl());
		request.placeholder(R.drawable.cover_default);
		request.into(holder.cover);
		// Types 1 and 10 hide the label. For other types a non-empty state string wins. Otherwise
		// episodeState "1" gives 全N集, and any other state gives 更新至第N集 when the upload count is
		// present. Example: an empty state string, episodeState "0" and upload count "12" show
		// 更新至第12集.
		if(video.getVideoType() ==1 || video.getVideoType() ==10){
			holder.stateText.setVisibility(View.GONE);
		}else{
			holder.stateText.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(video.getStateStr())){
				holder.stateText.setText(video.getStateStr());
			}else{
				if("1".equals(video.getEpisodeState())){
					holder.stateText.setText("全"+video.getEpisodeUploadCount()+"集");
				}else{
					if(TextUtils.isEmpty(video.getEpisodeUploadCount())){
						// Reached only when both the state string and the upload count are empty
						// or null, so the label shows no text.
						holder.stateText.setText(video.getStateStr());
					}else{
						holder.stateText.setText("更新至第"+video.getEpisodeUploadCount()+"集");
					}
				}
				
			}
			
		}
		
		// The strings are compared exactly, so "0.0" and "0" hide the score, but "0.00" is shown.
		if(video.getDoubanScore() == null || "0.0".equals(video.getDoubanScore())|| "0".equals(video.getDoubanScore())){
			holder.scoreText.setVisibility(View.GONE);
		}else{
			holder.scoreText.setVisibility(View.VISIBLE);
			holder.scoreText.setText(video.getDoubanScore());
		}
		return convertView;
	}
	
	class VideoHolder{
		private ImageView cover;
		private TextView stateText;
		private TextView titleText;
		private TextView scoreText;
	}

}
