/*
 * Shows the details of one video and starts its playback. The Video from the intent drives the
 * first requests: detail, recommendations and favourite status, sent through presenters that call
 * back into this class. onDetailLoaded stores detailResp, takes its first video as currentVideo
 * and calls bindDetail. bindDetail fills the views and rebuilds the source radio buttons, and
 * checking the first button runs SourceCheckListener. That listener and the other listener classes
 * read and write currentVideo, videoUrls, vodType and sourceIndex. startPlayer opens the player
 * with request code 2, and its result writes progress back onto currentVideo for onResume.
 */
package com.mitevia.modules.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mitevia.BaseActivity;
import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.user.UserActivity;
import com.f0208.mitevia.modules.vod.adapter.CoverVideoAdapter;
import com.f0208.mitevia.modules.vod.adapter.SourceListAdapter;
import com.f0208.mitevia.modules.vod.adapter.TextListAdapter;
import com.f0208.mitevia.modules.vod.entity.AddCollectionReq;
import com.f0208.mitevia.modules.vod.entity.IsCollectionReq;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoDetailReq;
import com.f0208.mitevia.modules.vod.entity.VideoDetailResp;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.modules.vod.entity.VideoRecommendReq;
import com.f0208.mitevia.modules.vod.episode.Value;
import com.f0208.mitevia.modules.vod.listener.VideoActionCallback;
import com.f0208.mitevia.modules.vod.listener.VideoDetailCallback;
import com.f0208.mitevia.modules.vod.presenter.CollectionPresenter;
import com.f0208.mitevia.modules.vod.presenter.CollectionPresenterImpl;
import com.f0208.mitevia.modules.vod.presenter.VideoDetailPresenter;
import com.f0208.mitevia.modules.vod.presenter.VideoDetailPresenterImpl;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.AppVersion;
import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.SharedPrefs;
import com.f0208.mitevia.util.SignUtils;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.util.image.ImageLoader;
import com.f0208.mitevia.util.image.ImageRequest;
import com.umeng.analytics.MobclickAgent;

import lib.net.http.client.HttpClient;

import java.io.Serializable;
import java.util.List;

@RequiresApi(api = 19)
public class VodDetailsActivity extends BaseActivity implements VideoActionCallback, VideoDetailCallback {

   private TextView nameText;
   private TextView statusText;
   private TextView directorText;
   private TextView genreText;
   private TextView actorText;
   private TextView timeText;
   private TextView regionText;
   private TextView introText;
   private TextView updateTimeText;
   private ImageView coverImage;

   /**
    * Package-visible so the listener classes can change its visibility.
    */
   Button resumeButton;
   private Button playButton;
   Button episodeButton;
   private Button collectButton;
   private Button shareButton;
   private Button detailButton;

    private CoverVideoAdapter recommendAdapter;
   private RadioGroup sourceGroup;

    private GridView recommendGrid;



    private String vodName;
    private GridView episodeGrid;
    private ListView episodeListView;
    private  String coverUrl;

    private TextListAdapter episodeNameAdapter;
    SourceListAdapter episodeListAdapter;
    private List<String> episodeNames;
    List<Value> episodeItems;

    private final String TAG = "VodDetailsActivity";
   LinearLayout listLayout;
   LinearLayout episodeLayout;
   LinearLayout mainLayout;
    /**
     * Episode list of the selected source. bindDetail and SourceCheckListener set it, and
     * renderEpisodes and startPlayer read it.
     */
    List<Video.VideoItem> videoUrls;

   /**
    * Starts as the intent's "vodtype" string and is replaced in bindDetail by the current video's
    * type as text, and the code compares it with "10".
    */
   String vodType = null;

   Video currentVideo = null;
   /**
    * Block offset for startPlayer. A non-jump play index is sourceIndex * 10 + position, so block
    * 2 at position 3 gives 23.
    */
   int sourceIndex = 0;

   List<Video> recommendList = null;
   private VideoDetailPresenter recommendPresenter;
   private CollectionPresenter collectionPresenter;
   Context context;
    /**
     * Null until onDetailLoaded runs, and renderSources and SourceCheckListener read it.
     */
    VideoDetailResp detailResp;

    String videoId;

    /**
     * Set by onCollectionChecked, and addCollection does nothing while it is true.
     */
    boolean collected;

    /**
     * loadDetail reads this Video's id, type and name straight after, before any detail response
     * exists.
     */
    private void readIntent() {
        Intent intent = getIntent();
        vodType = intent.getStringExtra("vodtype");
        currentVideo = (Video) intent.getSerializableExtra("video");
    }

    /**
     * Fills the screen from currentVideo and moves focus to the resume button when there is enough
     * saved progress, otherwise to the play button.
     */
    private void bindDetail() {

        if (currentVideo != null) {
            vodName = currentVideo.getName();
            videoId = currentVideo.getVideoId();
            if (currentVideo.getProgress() > 1000L &&  currentVideo.getVideoType() != 50) {
                resumeButton.setVisibility(View.VISIBLE);
                resumeButton.requestFocus();
            }else{
                resumeButton.setVisibility(View.GONE);
                playButton.requestFocus();
            }
            this.nameText.setText(vodName);
            this.directorText.setText(currentVideo.getDirector()+"");

            String genre = "";

            // Labels are joined with "/", so ["A","B","C"] becomes "A/B/C". No labels leaves the
            // genre empty and shows a placeholder.
            if (currentVideo.getLable() != null && currentVideo.getLable().length > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < currentVideo.getLable().length; i++) {
                    stringBuilder.append(i != currentVideo.getLable().length - 1 ? currentVideo.getLable()[i] + "/" : currentVideo.getLable()[i]);
                }
                genre = stringBuilder.toString();
            }
            if (!TextUtils.isEmpty(genre)) {
                this.genreText.setText(genre);
            } else {
                this.genreText.setText("暂无");
            }

            this.actorText.setText(currentVideo.getActor() + "");
            String region = "";
            // The region field is preferred. Without it, the first label is used only when there
            // are at least two labels, so ["X","Y"] gives "X" and ["X"] gives "".
            if (! TextUtils.isEmpty(currentVideo.getRegion())) {
                region = currentVideo.getRegion();
            }else if (currentVideo.getLable() != null && currentVideo.getLable().length > 1) {
                region = currentVideo.getLable()[0];
            }
            this.regionText.setText(region.replace("电影","")+"");

            if (currentVideo.getIntroduction() != null && !"".equals(currentVideo.getIntroduction())) {
                // Any "null" inside the introduction text is replaced with the placeholder.
                this.introText.setText("简介：" + currentVideo.getIntroduction().replace("null", "暂无"));
            } else {
                this.introText.setText("简介：暂无");
            }

            coverUrl = currentVideo.getCoverImgUrl();

            ImageRequest<Drawable> request = ImageLoader.with(this).load(coverUrl);
            request.placeholder(R.drawable.fans_icon);
            request.into(coverImage);


            videoUrls = currentVideo.getVideoUrls();

            // vodType still holds the intent value here. It is overwritten from currentVideo
            // further down. Without a state string, the status shows the last episode's number,
            // and with no episode either it is left empty.
            if (!vodType.equals("10") && (currentVideo.getStateStr() != null || (videoUrls != null && videoUrls.size() > 0))) {
                // For example, three episodes numbered 1 to 3 and no state string show the update
                // prefix followed by 3.
                String videoState = currentVideo.getStateStr() != null
                        ? currentVideo.getStateStr() : "更新至" + currentVideo.getVideoUrls().get(currentVideo.getVideoUrls().size() - 1).getNum();
                statusText.setText(videoState);
            }
            this.timeText.setText(currentVideo.getTime());
            this.updateTimeText.setText(currentVideo.getTime());

            // Runs while vodType still has the intent value. RadioGroup.check calls
            // SourceCheckListener at once, and that listener's type "10" test sees the old value.
            renderSources();

            vodType = currentVideo.getVideoType()+"";

            // Decided after renderSources, so this overrides what SourceCheckListener set. Only
            // type "10" with exactly one episode hides the button, and a null list shows it.
            if (vodType.equals("10") && videoUrls != null && videoUrls.size() == 1) {
                episodeButton.setVisibility(View.GONE);
            }else{
                episodeButton.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void hideLoading() {
        ToastUtil.dismissLoading();
    }

    @Override
    public void onMessage(String data) {
        checkCollection();
    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onError(String message) {
        ToastUtil.show(this,message,R.drawable.warning_img);
    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onDetailLoaded(VideoDetailResp video) {
        // A null response is ignored and leaves only the intent data behind. Otherwise the first
        // entry of the video list becomes current.
        if (video == null) {
            return;
        }
        detailResp = video;
        currentVideo = video.getVideo().get(0);

        bindDetail();

    }

    @Override
    public void onCollectionChecked(boolean collect) {
        collected = collect;
        collectButton.setBackgroundResource(collect ? R.drawable.selector_collect_selected : R.drawable.selector_collect);
    }

    @Override
    public void showLoading() {
        ToastUtil.showLoading(this,R.string.text_loading);
    }

    /**
     * Built from the intent's Video, because it is sent before detail arrives. The second label
     * becomes the request's label and the region field its region, so labels ["A","B"] send "B".
     */
    private void loadRecommend() {
        VideoRecommendReq recommendReq = new VideoRecommendReq();

        String region = "";
        String[] label = currentVideo.getLable();
        if (label != null && label.length> 1 ) {
            region =  label[1];
        }

        recommendReq.setLable(region);

        String type = "";

        if (!TextUtils.isEmpty(currentVideo.getRegion())) {
            type = currentVideo.getRegion();
        }
        recommendReq.setRegion(type);

        recommendReq.setType(currentVideo.getVideoType()+"");

        recommendReq.setVideoName("");

        recommendPresenter.loadRecommend(recommendReq);
    }

    @Override
    public void onRecommendLoaded(VideoListResp videoListResp) {
        if (videoListResp == null) {
            return;
        }

        recommendList = videoListResp.getList();

        // A new adapter is made per response, and the item click listener is attached only once
        // recommendations exist.
        recommendAdapter = new CoverVideoAdapter(context, recommendList);

        recommendGrid.setAdapter(recommendAdapter);
        recommendGrid.setOnItemClickListener(new RecommendClickListener(this));
    }

    /**
     * Type 30 gets two columns and every other type four. The list always shows block 0 of the
     * episodes. Click listeners are attached even when there are no episodes.
     */
    protected void renderEpisodes() {

        if(currentVideo.getVideoType() == 30) {

            episodeGrid.setNumColumns(2);

        }else{

            episodeGrid.setNumColumns(4);

        }

        if (videoUrls != null && videoUrls.size() > 0) {

            episodeNames = ToastUtil.extractNames(videoUrls);
            episodeNameAdapter = new TextListAdapter(this, episodeNames);
            episodeGrid.setAdapter(episodeNameAdapter);

            // The list shows block 0, so a click plays from block 0 again.
            sourceIndex = 0;
            episodeItems = ToastUtil.buildValues(videoUrls,0);
            episodeListAdapter = new SourceListAdapter(this, episodeItems);
            episodeListView.setAdapter(episodeListAdapter);

        }


        episodeGrid.setOnItemClickListener(new SourceClickListener(this));

        episodeListView.setOnItemClickListener(new PlayItemClickListener(this));

    }

    private void renderSources() {

        // clearCheck before removal makes the listener receive -1 rather than an id that no longer
        // exists.
        if (sourceGroup.getChildCount() > 0){
            sourceGroup.clearCheck();
            sourceGroup.removeAllViews();
        }

        List<Video> sources = detailResp.getVideo();

        for (int i = 0; i < sources.size(); i++) {

            RadioButton rb = (RadioButton)LayoutInflater.from(this).inflate(R.layout.radio_button_layout,null);

            // The id equals the index into detailResp's video list, which SourceCheckListener
            // relies on.
            rb.setId(i);
            rb.setText(sources.get(i).getSource());

            sourceGroup.addView(rb);

        }

        if (sourceGroup.getChildCount() > 0){
           // Checking the first source makes SourceCheckListener set currentVideo and videoUrls
           // from index 0.
           sourceGroup.check(sourceGroup.getChildAt(0).getId());
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate.....");
        setContentView(R.layout.vod_details_layout);

        context = this;

        // Both presenters are created before init, because loadDetail calls them.
        recommendPresenter = new VideoDetailPresenterImpl(this);
        recommendPresenter.setView(this);

        collectionPresenter = new CollectionPresenterImpl(this);
        collectionPresenter.setView(this);

        readIntent();

        init();

    }
    /**
     * Defaults that init replaces with the dimension resources.
     */
    private int gridWidth = 90;
    private int gridSpacing = 36;
    /**
     * Views are looked up before listeners are bound and before any request is sent, since the
     * callbacks write into those views.
     */
    protected  void init(){

        gridWidth = getResources().getDimensionPixelSize(R.dimen.item_width);
        gridSpacing = getResources().getDimensionPixelSize(R.dimen.item_spacing);

        initViews();

        bindListeners();

        loadDetail();

    }

    protected void initViews(){

        coverImage = (ImageView) findViewById(R.id.cover_image);
        nameText = (TextView) findViewById(R.id.name_text);
        updateTimeText = (TextView) findViewById(R.id.update_time_text);
        statusText = (TextView) findViewById(R.id.status_text);
        directorText = (TextView) findViewById(R.id.director_text);
        genreText = (TextView) findViewById(R.id.genre_text);
        actorText = (TextView) findViewById(R.id.actor_text);
        timeText = (TextView) findViewById(R.id.time_text);
        regionText = (TextView) findViewById(R.id.region_text);
        introText = (TextView) findViewById(R.id.intro_text);


       resumeButton = (Button) findViewById(R.id.resume_button);
        playButton = (Button) findViewById(R.id.play_button);
        episodeButton = (Button) findViewById(R.id.episode_button);
        collectButton = (Button) findViewById(R.id.collect_button);
        shareButton = (Button) findViewById(R.id.share_button);
        detailButton = (Button) findViewById(R.id.detail_button);

        mainLayout = (LinearLayout) findViewById(R.id.main_layout);

        recommendGrid = (GridView) findViewById(R.id.recommend_grid);
        recommendGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        episodeLayout = (LinearLayout) findViewById(R.id.episode_layout);
        listLayout = (LinearLayout) findViewById(R.id.list_layout);


        episodeListView = (ListView) findViewById(R.id.episode_list);
        episodeListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        episodeGrid = (GridView) findViewById(R.id.episode_grid);
        episodeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        sourceGroup = (RadioGroup) findViewById(R.id.source_group);
    }

    protected void bindListeners() {

        playButton.setOnClickListener(new PlayButtonListener(this));

        resumeButton.setOnClickListener(new ResumeButtonListener(this));

        episodeButton.setOnClickListener(new PanelToggleListener(this));

        collectButton.setOnClickListener(new FavoriteButtonListener(this));

        shareButton.setOnClickListener(new NoopClickListener(this));
        detailButton.setOnClickListener(new PanelSwitchListener(this));

        sourceGroup.setOnCheckedChangeListener(new SourceCheckListener(this));

    }


    @Override
    public void onBackPressed() {
       // When either panel is open, Back closes both and returns to the main layout instead of
       // finishing.
       if (episodeLayout.getVisibility() == View.VISIBLE || listLayout.getVisibility() == View.VISIBLE ) {
           listLayout.setVisibility(View.GONE);
           episodeLayout.setVisibility(View.GONE);
           mainLayout.setVisibility(View.VISIBLE);
            return;
        }

        finish();

    }

   final void addCollection() {

       if (collected) {
           return;
       }

        // A user who is not logged in gets a toast and the user screen, and nothing is sent.
        if (!SharedPrefs.getBoolean(getApplicationContext(), "isUserLogin",false)) {
            ToastUtil.show(this, "请登录后再收藏", R.drawable.warning_img);
            Intent intent = new Intent();
            intent.setClass(this, UserActivity.class);
            startActivity(intent);
            return;
        }

        AddCollectionReq addCollectionReq = new AddCollectionReq();
        // Integer.valueOf needs a decimal user id, and a missing or non-numeric stored value
        // throws NumberFormatException.
        addCollectionReq.setUserId(Integer.valueOf(SharedPrefs.getString(getApplicationContext(), "user_id", null)));
        addCollectionReq.setVideoId(Integer.valueOf(currentVideo.getId()));
       collectionPresenter.addCollection(addCollectionReq);

   }

    /**
     * Sends the request directly rather than through a presenter, and the reply goes to
     * FavoriteCallback.
     */
    final void deleteCollection(String videoId) {
        HttpClient.post().url("http://vod.example:18085/app/videos/deleteCollection")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .addParams("userId", SharedPrefs.getString(getApplicationContext(), "user_id", null))
                .addParams("videoId", videoId)
                .build().execute(new FavoriteCallback(this, new GsonParser()));
    }

    final void checkCollection() {

        // Logged-out users are not queried, so collected keeps its last value. The answer arrives
        // in onCollectionChecked.
        if (!SharedPrefs.getBoolean(getApplicationContext(), "isUserLogin",false)) {
            return;
        }

        IsCollectionReq isCollectionReq = new IsCollectionReq();

        isCollectionReq.setUserId(SharedPrefs.getString(getApplicationContext(), "user_id", null));
        isCollectionReq.setVideoId(currentVideo.getId()+"");

        collectionPresenter.checkCollection(isCollectionReq);

    }

    protected void loadDetail() {

        VideoDetailReq req = new VideoDetailReq();

        req.setId(currentVideo.getVideoId());

        req.setVideoType(currentVideo.getVideoType()+"");
        req.setName(currentVideo.getName());
        SignUtils utils = new SignUtils(MyApplication.instance);
        // The request carries a fresh signature from SignUtils and the app version code.
        req.setSign(utils.generate().trim());
        req.setVersion(AppVersion.getVersionCode()+"");
        recommendPresenter.loadDetail(req);

        // These two requests are sent straight after the detail request without waiting for its
        // answer.
        loadRecommend();

        checkCollection();

    }

    /**
     * jumpTo true passes playIndex unchanged along with the saved progress as a resume time. false
     * adds the source block offset instead.
     */
    void startPlayer(int playIndex,boolean jumpTo){
        Intent videoPlayIntent = new Intent(this, VideoPlayerActivity.class);

        videoPlayIntent.putExtra("videoinfo", (Serializable) videoUrls);

        videoPlayIntent.putExtra("albumPic", coverUrl);

        videoPlayIntent.putExtra("vodtype", vodType);

        videoPlayIntent.putExtra("vodstate", currentVideo.getStateStr());

        videoPlayIntent.putExtra("videoId", videoId);

        videoPlayIntent.putExtra("vodname", vodName);

        videoPlayIntent.putExtra("sourceId", currentVideo.getSource());

       try {
           videoPlayIntent.putExtra("id", currentVideo.getId());

           // Intent extras are keyed, so this replaces the "videoId" put above with the current
           // video's id.
           videoPlayIntent.putExtra("videoId", currentVideo.getVideoId());

           videoPlayIntent.putExtra("videoType", currentVideo.getVideoType());

           videoPlayIntent.putExtra("coverImgUrl", currentVideo.getCoverImgUrl());

           videoPlayIntent.putExtra("name", currentVideo.getName());
       }catch (Exception e) {
           e.printStackTrace();
       }

        if (jumpTo) {
            videoPlayIntent.putExtra("playIndex", playIndex);
            // The progress is turned into an int through its decimal text, so it must fit in an
            // int.
            videoPlayIntent.putExtra("collectionTime", Integer.valueOf("" + currentVideo.getProgress()));
        } else {
            videoPlayIntent.putExtra("playIndex", sourceIndex * 10 + playIndex);
        }
        // Request code 2 is the one onActivityResult checks.
        startActivityForResult(videoPlayIntent, 2);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 from the player carries "position" and "num_position", and they
        // default to 0 when absent.
        if (requestCode == 2 && resultCode == 1) {

            int vodTime = data.getIntExtra("position", 0);

            int vodPosition = data.getIntExtra("num_position", 0);

            saveProgress(vodTime,vodPosition);

        }
    }



    /**
     * Stores progress on the in-memory currentVideo only, and onResume uses it to show the resume
     * button. A video with no URL list is left unchanged.
     */
    private void saveProgress(long seekPosition,int playIndex) {
        if (currentVideo != null && currentVideo.getVideoUrls() != null) {

            currentVideo.setProgress(seekPosition);
            currentVideo.setNum_position(playIndex);


        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart.....");
    }

    @Override
    protected void onResume() {

        // Checked again on every resume, so returning from the player can reveal the resume
        // button.
        if (currentVideo != null){
            if (currentVideo.getProgress() > 1000L &&  currentVideo.getVideoType() != 50) {
                resumeButton.setVisibility(View.VISIBLE);
                resumeButton.requestFocus();
            } else {
                resumeButton.setVisibility(View.GONE);
                playButton.requestFocus();
            }
        }

        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
        Logger.debug(TAG, "onStop.....");
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Logger.debug(TAG, "onStop.....");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        Logger.debug(TAG, "onDestroy.....");

    }
}
