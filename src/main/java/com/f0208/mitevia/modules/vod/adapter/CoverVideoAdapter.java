/*
 * Shows videos as cover rows, each with an image loaded from the video's cover URL and the video's
 * name underneath. getView inflates cover_item only when there is no recycled row, stores a
 * CoverHolder as the row's tag, and reads that holder back on reuse, so the view lookups run once
 * per row. The list is kept by reference, and getCount reads its size with no null check, so it
 * must not be null.
 */
package com.f0208.mitevia.modules.vod.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.List;

public class CoverVideoAdapter extends BaseAdapter {
	
    private Context context;
    private List<Video> videos;
    /**
     * Reassigned on every getView call, so it only refers to the holder of the row currently being
     * bound and carries no state between rows.
     */
    private CoverHolder holder;
    private LayoutInflater inflater;
    
    public CoverVideoAdapter(Context context,List<Video> videos){
    	this.context = context;
    	this.videos = videos;
    	this.inflater = LayoutInflater.from(this.context);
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
			convertView = inflater.inflate(R.layout.cover_item, null);
			holder = new CoverHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.cover_image);
			holder.titleText  = (TextView) convertView.findViewById(R.id.cover_title);
			convertView.setTag(holder);
		}else{
			holder = (CoverHolder) convertView.getTag();
		}
		
		Video info = videos.get(position);
		// The loader is built from the application-wide instance rather than the adapter's
		// context, and placeholder is set on the request before into, so cover_default applies to
		// this load.
		ImageRequest<Drawable> request = ImageLoader.with(MyApplication.instance).load(info.getCoverImgUrl());
		request.placeholder(R.drawable.cover_default);
		request.into(holder.cover);
		holder.titleText.setText(info.getName());
			 
		return convertView;
	}
	
	class CoverHolder{
		private ImageView cover;
		private TextView titleText;
	}

}
