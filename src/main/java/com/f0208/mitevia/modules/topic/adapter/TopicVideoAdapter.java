/*
 * Shows a RecyclerView list of mixed entries, giving each its own view type and layout: a
 * VideoHomeItem becomes a header row, a VideoAdItem a wide video cell and a VideoItem a tall cell.
 * setItems replaces the whole list and redraws every row. Each holder keeps a reference to this
 * adapter. The click listener classes use it to reach the Context and the OnItemClickListener.
 * Tall and wide cells follow the same rules for cover, name, score, state and tag. Only wide cells
 * clear their cover image request when recycled.
 */
package com.f0208.mitevia.modules.topic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.util.NetworkUtils;
import com.f0208.mitevia.util.VideoHomeItemBuilder;
import com.f0208.mitevia.util.image.ImageLoader;
import com.f0208.mitevia.util.image.ImageRequest;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoHomeItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class TopicVideoAdapter extends RecyclerView.Adapter{

    /**
     * Raw list whose entries are expected to be VideoHomeItem, VideoAdItem or VideoItem; the
     * element type decides the row's view type.
     */
    private List videos = new ArrayList();
    Context context;
    private final LayoutInflater inflater;
    private   HeaderHolder headerHolder;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; each code picks one holder
     * class and one layout.
     */
    private static final int HEADER = 0;
    private static final int WIDE_VIDEO_VIEW = 1;
    private static final int TALL_VIEW = 2;

    public TopicVideoAdapter(Context context) {
        this.context = context;
        inflater =  LayoutInflater.from(context);
    }

    private void refresh(){
        notifyDataSetChanged();
    }

    /**
     * Package-private so the click listener classes can read it through holder.adapter; it stays
     * null until setOnItemClickListener is called.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then calls notifyDataSetChanged so every
     * visible row is bound again with fresh positions.
     */
    public  void setItems(List items){
        this.videos = items;
        refresh();
    }




    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The id is just the position, so an id follows the slot in the list and not the item that
     * sits in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Checks the element's class in order; for example, a VideoItem at position 3 returns
     * TALL_VIEW (2). Any other class returns -100, a code that onCreateViewHolder does not handle.
     */
    @Override
    public int getItemViewType(int position) {
        if (videos.get(position) instanceof VideoHomeItem){
            return HEADER;
        }else if (videos.get(position) instanceof VideoHomeItemBuilder.VideoAdItem){
              return WIDE_VIDEO_VIEW;
        }else if (videos.get(position) instanceof VideoHomeItemBuilder.VideoItem){
             return TALL_VIEW;
        }
        return -100;

    }

    /**
     * Dispatches on the holder's class. Each element is cast to the type its view type implies, so
     * the list entry and holder kind must match. Wide cells pass width 4, which prefers the
     * horizontal cover URL. Tall cells pass 6, which always uses the plain cover URL.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder){
                 ((HeaderHolder)holder).bind((VideoHomeItem)videos.get(position), position);
        }else if (holder instanceof WideVideoHolder){
                  ((WideVideoHolder) holder).bind(((VideoHomeItemBuilder.VideoAdItem) videos.get(position)).video, position, 4);
        }else if (holder instanceof TallVideoHolder){
                ((TallVideoHolder) holder).bind(((VideoHomeItemBuilder.VideoItem) videos.get(position)).video, position, 6);
        }
    }

    /**
     * Inflates each layout with a null parent, so the root layout params from the XML are not
     * applied against the RecyclerView. The newest header holder is also stored in headerHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case HEADER:
                 headerHolder = new HeaderHolder(this.inflater.inflate(R.layout.channel_video_head_item, null));
                return  headerHolder;
            case TALL_VIEW:
                return  new TallVideoHolder(this.inflater.inflate(R.layout.video_item_small, null));
            case WIDE_VIDEO_VIEW:
                return new WideVideoHolder(this.inflater.inflate(R.layout.video_item_large, null));
        }
        return null;
    }

    /**
     * Only wide holders get their pending cover load cleared. Their cover field is null until the
     * first bind, hence the null check.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder instanceof WideVideoHolder){
            ImageView cover = ((WideVideoHolder) holder).cover;
            if (cover != null)
                ImageLoader.with(context).clear(cover);
        }
    }

    /**
     * Header row holder. Its title, more button and ad view are looked up once, in the
     * constructor.
     */
    class HeaderHolder<T> extends RecyclerView.ViewHolder{
        final TopicVideoAdapter adapter = TopicVideoAdapter.this;
        TextView title;
        TextView moreButton;
        AdView adView;

        public HeaderHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.tv_title);
            moreButton = (TextView) itemView.findViewById(R.id.tv_more);
            adView = (AdView)itemView.findViewById(R.id.adView);
        }

        /**
         * The title has one fixed substring replaced before display. The more button appears only
         * when item.items.hasNextPage is true. A new ad request is made on every bind, but only
         * when the network is available.
         */
        public  void bind(final VideoHomeItem item, int position){
            title.setText(item.title.replace("麻花","乐播"));
            moreButton.setVisibility(item.items.hasNextPage?View.VISIBLE:View.GONE);
            moreButton.setOnClickListener(new HeaderClickListener(this, item));
            if (NetworkUtils.isNetworkAvailable(MyApplication.instance)){
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }


    /**
     * Tall cell holder. Its views are looked up again on every bind, not in the constructor, so
     * the fields stay null until bind first runs.
     */
    class TallVideoHolder<T> extends RecyclerView.ViewHolder{
        final TopicVideoAdapter adapter = TopicVideoAdapter.this;
        ImageView cover;
        TextView name, score, state, tag;
        View clickArea;

        public TallVideoHolder(View itemView) {
            super(itemView);
        }
        public void bind(final Video video, int position, int width){
            if (video == null)
                return;

            // With width 4, the horizontal cover URL is used if it is non-empty; otherwise it
            // falls back to the plain cover URL. Any other width, such as the 6 used here, keeps
            // the plain cover.
            String cImgUrl = video.getCoverImgUrl();
            if (width == 4)
                cImgUrl = !TextUtils.isEmpty(video.getCoverHImgUrl())?video.getCoverHImgUrl():video.getCoverImgUrl();


            cover = (ImageView)itemView.findViewById(R.id.iv_cover);
            name = (TextView)itemView.findViewById(R.id.tv_name);
            state = (TextView)itemView.findViewById(R.id.tv_state);
            score = (TextView)itemView.findViewById(R.id.tv_score);
            tag = (TextView)itemView.findViewById(R.id.tv_tag);
            clickArea = itemView.findViewById(R.id.iv_top);

            // Requests the image at the cover view's current width and height, caches the decoded
            // resource on disk, and loads it into the cover.
            ImageRequest<Drawable> req = ImageLoader.with(context).load(cImgUrl);
            req.size(cover.getWidth(), cover.getHeight());
            req.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            req.into(cover);

            name.setText(video.getName());

            // Type 10 shows a score instead of a state; a null score or "0.0" hides the score
            // view.
            if (video.getVideoType() == 10){
                state.setVisibility(View.GONE);
                if (video.getDoubanScore() != null && !"0.0".equals(video.getDoubanScore())){
                    score.setVisibility(View.VISIBLE);
                    score.setText(video.getDoubanScore());
                }else {
                    score.setVisibility(View.GONE);
                }
            }else {
                score.setVisibility(View.GONE);
                // State text is chosen in order. A non-null stateStr wins first. If not, an empty
                // episodeState hides the view. Otherwise "1" shows the total episode count, and
                // any other value, for example "0" with an upload count of 12, shows the upload
                // count 12.
                if (video.getStateStr() != null) {
                    state.setVisibility(View.VISIBLE);
                    state.setText(video.getStateStr());
                } else {
                    if (TextUtils.isEmpty( video.getEpisodeState())){
                        state.setVisibility(View.GONE);
                    }else{
                        state.setVisibility(View.VISIBLE);
                        state.setText("1".equals(video.getEpisodeState()) ?
                                "全" + video.getEpisodeTotalCount() + "集" :
                                "更新至第" + video.getEpisodeUploadCount() + "集");
                    }
                }
            }
            // The background is picked by the first matching character check, in the order
            // written. A tag that contains both characters gets the first background, and a tag
            // with neither gets the default.
            if (video.getTagName() != null){
                tag.setVisibility(View.VISIBLE);
                tag.setText(video.getTagName());
                if (video.getTagName().contains("热"))
                    tag.setBackgroundResource(R.mipmap.download_bg);
                else if (video.getTagName().contains("火"))
                    tag.setBackgroundResource(R.mipmap.fieds_bg);
                else
                    tag.setBackgroundResource(R.mipmap.new_bg);
            }else{
                tag.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so the captured position always matches
            // the latest bind of this holder.
            clickArea.setOnClickListener(new TallVideoClickListener(this, position));

        }
    }

    /**
     * Wide cell holder. It binds exactly like TallVideoHolder and differs only in the click
     * listener class it attaches.
     */
    class WideVideoHolder<T> extends RecyclerView.ViewHolder{
        final TopicVideoAdapter adapter = TopicVideoAdapter.this;
        ImageView cover;
        TextView name, score, state, tag;
        View clickArea;


        public WideVideoHolder(View itemView) {
            super(itemView);
        }
        public void bind(final Video video, int position, int width){
            if (video == null)
                return;

            // Callers pass width 4 here, so a non-empty horizontal cover URL replaces the plain
            // one.
            String cImgUrl = video.getCoverImgUrl();
            if (width == 4)
                cImgUrl = !TextUtils.isEmpty(video.getCoverHImgUrl())?video.getCoverHImgUrl():video.getCoverImgUrl();


            cover = (ImageView)itemView.findViewById(R.id.iv_cover);
            name = (TextView)itemView.findViewById(R.id.tv_name);
            state = (TextView)itemView.findViewById(R.id.tv_state);
            score = (TextView)itemView.findViewById(R.id.tv_score);
            tag = (TextView)itemView.findViewById(R.id.tv_tag);
            clickArea = itemView.findViewById(R.id.iv_top);

            ImageRequest<Drawable> req = ImageLoader.with(context).load(cImgUrl);
            req.size(cover.getWidth(), cover.getHeight());
            req.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            req.into(cover);

            name.setText(video.getName());

            // Type 10 shows the score and hides the state. The score is hidden too when it is null
            // or "0.0". Every other type shows the state text instead.
            if (video.getVideoType() == 10){
                state.setVisibility(View.GONE);
                if (video.getDoubanScore() != null && !"0.0".equals(video.getDoubanScore())){
                    score.setVisibility(View.VISIBLE);
                    score.setText(video.getDoubanScore());
                }else {
                    score.setVisibility(View.GONE);
                }
            }else {
                score.setVisibility(View.GONE);
                if (video.getStateStr() != null) {
                    state.setVisibility(View.VISIBLE);
                    state.setText(video.getStateStr());
                } else {
                    if (TextUtils.isEmpty( video.getEpisodeState())){
                        state.setVisibility(View.GONE);
                    }else{
                        state.setVisibility(View.VISIBLE);
                        state.setText("1".equals(video.getEpisodeState()) ?
                                "全" + video.getEpisodeTotalCount() + "集" :
                                "更新至第" + video.getEpisodeUploadCount() + "集");
                    }
                }
            }
            if (video.getTagName() != null){
                tag.setVisibility(View.VISIBLE);
                tag.setText(video.getTagName());
                if (video.getTagName().contains("热"))
                    tag.setBackgroundResource(R.mipmap.download_bg);
                else if (video.getTagName().contains("火"))
                    tag.setBackgroundResource(R.mipmap.fieds_bg);
                else
                    tag.setBackgroundResource(R.mipmap.new_bg);
            }else{
                tag.setVisibility(View.GONE);
            }
            // The listener captures the position from this bind, and the recycled handler above
            // clears this holder's cover request.
            clickArea.setOnClickListener(new WideVideoClickListener(this, position));

        }
    }

    /**
     * Callback for taps on tall and wide cells. It receives the adapter position of the tapped
     * cell.
     */
    public interface OnItemClickListener{
        public  void onItemClick(int pos);
    }
}
