/*
 * Plays one episode at a time from playUrls: playIndex asks the videoClick service for the
 * episode's streams, SourceCallback receives the reply, and applyClickbean turns a Clickbean into
 * definition rows and starts its default stream. The menu dialog edits the static selections,
 * which outlive the activity because readExtras resets only a few of them. The handler runs the
 * once-a-second progress loop (message 5), the speed text (23) and the ads, while hideTask hides
 * the controls. finish returns the position and episode to the caller and writes the history row
 * once.
 */
package com.mitevia.modules.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.mitevia.db.HistoryDBUtil;
import com.app.mitevia.db.HistoryDataBean;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.vod.adapter.EpisodeAdapter;
import com.f0208.mitevia.modules.vod.entity.Clickbean;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoClickReq;
import com.f0208.mitevia.modules.vod.episode.MediaInfo;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.NetUtil;
import com.f0208.mitevia.playwidget.BDCloudVideoView;
import com.f0208.mitevia.util.AppVersion;
import com.f0208.mitevia.util.EpisodeRepository;
import com.f0208.mitevia.util.SharedPrefs;
import com.f0208.mitevia.util.ToastUtil;
import com.dalsaria.euthenia.manager.AdManager;
import com.mitevia.BaseActivity;
import com.mitevia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.net.http.client.HttpClient;

/**
 * Plays the episodes of one source of a video: asks the server for each episode's stream, shows
 * the controls, the loading state and the menu, and leaves the watch history when it finishes.
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Rows marked in menu lists 0 to 4: playIndex sets 0, selectType 1, selectSeasonAt 2,
     * selectSource 3 and selectEpisode 4.
     */
    public static int selectedPositionMode0;
    public static int selectedPositionMode1;
    public static int selectedPositionMode2;
    public static int selectedPositionMode3;
    public static int selectedPositionMode4;
    /** The episode playing; categoryIndex is the same episode as the menu's list 0 sees it. */
    static int currentIndex;
    static int categoryIndex;
    /** The picture ratio chosen in menu list 2. */
    static int scalingMode;
    /**
     * Shown in speedView when message 23 arrives.
     */
    static String speedText;
    static int listMode;
    static int typeIndex;
    static int seasonIndex;
    static int sourceIndex;
    static int episodeIndex;
    /**
     * Rebuilt by applyClickbean for each reply; selectType plays the entry at the chosen index.
     */
    static List<MediaInfo> sourceItems = new ArrayList<>();

    BDCloudVideoView player;
    boolean adShowing;
    ProgressBar bufferBar;
    final Object playLock = new Object();
    Handler handler;
    /**
     * True from playIndex or selectType until playStream sets the new path.
     */
    boolean sourceChanging;
    List<Video.VideoItem> playUrls;
    boolean playerReady;
    /**
     * The resume point: collectionTime at launch, or the current position on a retry or a
     * definition change.
     */
    int seekPosition;
    TextView currentTimeView;
    boolean skipReset;
    int playCount;
    long lastRxBytes;
    long lastRxTime;
    long speedKbps;
    Runnable speedMonitor;
    boolean controlsVisible;
    boolean categoryMenuShown;
    boolean highlightCurrent;
    ListView listView;
    Dialog popupDialog;

    private View loadingLayout;
    private TextView speedView;
    private View controlBar;
    private SeekBar seekBar;
    private TextView durationView;
    private GestureDetector gestureDetector;
    private final Runnable hideTask = new HideControlsRunnable(this);
    private String sourceName;
    private String videoName;
    private String coverUrl;
    private int id;
    private String videoId;
    private int videoType;
    private boolean historySaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);
        readExtras();
        findViews();
        handler = new VideoPlayerHandler(this);
        speedMonitor = new SpeedMonitorRunnable(this);
        // Set before speedMonitor is first posted, so it already has a starting byte total and
        // time when it first runs.
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastRxTime = System.currentTimeMillis();
        handler.post(speedMonitor);
        initListeners();
        // currentIndex holds the playIndex extra, just read by readExtras.
        playIndex(currentIndex);
    }

    @SuppressWarnings("unchecked")
    private void readExtras() {
        Intent intent = getIntent();
        // Must cover currentIndex, since playIndex and finish index into it.
        playUrls = (List<Video.VideoItem>) intent.getSerializableExtra("videoinfo");
        sourceName = intent.getStringExtra("sourceId");
        // The title falls back to vodname, and below the cover falls back to albumPic, when the
        // first extra is missing.
        videoName = intent.getStringExtra("name") != null ? intent.getStringExtra("name") : intent.getStringExtra("vodname");
        coverUrl = intent.getStringExtra("coverImgUrl") != null ? intent.getStringExtra("coverImgUrl") : intent.getStringExtra("albumPic");
        id = intent.getIntExtra("id", 0);
        videoId = intent.getStringExtra("videoId");
        videoType = intent.getIntExtra("videoType", 0);
        // Only currentIndex, typeIndex and selectedPositionMode1 are reset per launch; the other
        // static selections keep the values of the last player.
        currentIndex = intent.getIntExtra("playIndex", 0);
        typeIndex = 0;
        selectedPositionMode1 = 0;
        seekPosition = intent.getIntExtra("collectionTime", 0);
    }

    private void findViews() {
        player = (BDCloudVideoView) findViewById(R.id.video_view);
        loadingLayout = findViewById(R.id.loading_layout);
        speedView = (TextView) findViewById(R.id.speed_text);
        bufferBar = (ProgressBar) findViewById(R.id.buffer_bar);
        controlBar = findViewById(R.id.control_bar);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        currentTimeView = (TextView) findViewById(R.id.current_time);
        durationView = (TextView) findViewById(R.id.total_time);
        ((TextView) findViewById(R.id.video_title)).setText(videoName);
        listView = new ListView(this);
        // The episode lists clear their rows' background, so the list shows the rows' light colour.
        listView.setBackgroundResource(R.color.episode_item_background);
        popupDialog = new Dialog(this);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(listView);
        // BACK inside a list goes back to the menu (VideoPlayerKeyListener), not out of the dialog.
        popupDialog.setCancelable(false);
    }

    @Override
    protected void initListeners() {
        player.setOnPreparedListener(new PreparedListener(this));
        player.setOnCompletionListener(new CompletionListener(this));
        player.setOnErrorListener(new PlaybackErrorListener(this));
        player.setOnInfoListener(new InfoListener(this));
        player.setOnBufferingUpdateListener(new BufferingListener(this));
        player.setOnPlayerStateListener(new PlayerStateListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        gestureDetector = new GestureDetector(this, new VideoPlayerGestureListener(this));
        controlBar.setOnClickListener(new ControlClickListener(this));
        listView.setOnItemClickListener(new VideoPlayerItemClickListener(this));
        listView.setOnKeyListener(new VideoPlayerKeyListener(this));
    }

    /** Asks the server for episode i's stream; SourceCallback plays it. */
    void playIndex(int index) {
        // All three indexes follow the episode so the menu's list 0 marks it.
        currentIndex = index;
        categoryIndex = index;
        selectedPositionMode0 = index;
        sourceChanging = true;
        // The old stream stops before the request, so it does not play on while the new address is
        // fetched.
        player.stopPlayback();
        showLoading();
        VideoClickReq req = new VideoClickReq();
        req.setSource(sourceName);
        req.setVideoId(playUrls.get(index).getId());
        // A missing user_id becomes 0.
        req.setUserId(Integer.parseInt(SharedPrefs.getString(this, "user_id", "0")));
        req.setVersion(String.valueOf(AppVersion.getVersionCode()));
        req.setVideoType(videoType);
        HttpClient.post().url("http://vod.example:18085/app/videos/v2/videoClick")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(req))
                .build()
                .execute(new SourceCallback(this, new GsonParser()));
    }

    /** The definitions of the reply, then its default stream. */
    static void applyClickbean(VideoPlayerActivity activity, Clickbean clickbean) {
        // A fresh list, so no row of the previous episode remains; with no m3u8Format map it stays
        // empty. A map with two entries gives rows 0 and 1 in the map's iteration order.
        sourceItems = new ArrayList<>();
        if (clickbean.getM3u8Format() != null) {
            for (Map.Entry<String, String> format : clickbean.getM3u8Format().entrySet()) {
                MediaInfo info = new MediaInfo();
                info.setName(format.getKey());
                info.setMediaUrl(format.getValue());
                sourceItems.add(info);
            }
        }
        // The default stream plays whatever the map held.
        activity.playStream(clickbean.getM3u8PlayUrl());
    }

    private void playStream(String url) {
        sourceChanging = false;
        player.setVideoPath(url);
        player.start();
    }

    /** After an error in a stream that had started: the same episode again, from where it was. */
    void retryPlay() {
        skipReset = true;
        playCount++;
        // The position is read before playIndex stops the stream, so it still holds where playback
        // was.
        seekPosition = player.getCurrentPosition();
        playIndex(currentIndex);
    }

    static void showSourceError(VideoPlayerActivity activity, String message, VideoPlayerActivity context) {
        // Not cancellable, so the dialog closes only through retry or exit.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("重试", new RetryClickListener(activity))
                .setNegativeButton("退出", new ExitClickListener(activity))
                .setCancelable(false)
                .show();
    }

    static void updateSeekLabel(VideoPlayerActivity activity, TextView view, int position) {
        view.setText(ToastUtil.formatTime(position));
    }

    static void dispatchMessage(VideoPlayerActivity activity, Message msg) {
        switch (msg.what) {
            // Message 5 updates the bar and re-posts itself every second until
            // pauseProgressUpdates or onDestroy removes it; removing first keeps one copy queued
            // even when onKeyDown also sends 5.
            case 5:
                activity.updatePlayback();
                activity.handler.removeMessages(5);
                activity.handler.sendEmptyMessageDelayed(5, 1000);
                break;
            case 23:
                activity.speedView.setText(speedText);
                break;
            case 1365:
                AdManager.showAd(activity, new AdDisplayAdapter(activity));
                break;
            case 1366:
                AdManager.showAd(activity, new AdDisplayListener(activity));
                break;
        }
    }

    void selectCategory(int index) {
        // Closes the menu before the new episode's request starts.
        popupDialog.dismiss();
        playIndex(index);
    }

    /** Another definition of the episode playing, from where it was. */
    void selectType(int index) {
        typeIndex = index;
        selectedPositionMode1 = index;
        sourceChanging = true;
        // Read before playStream replaces the path, which would reset the position.
        seekPosition = player.getCurrentPosition();
        playStream(sourceItems.get(index).getMediaUrl());
        refreshList();
    }

    static void selectSeasonAt(VideoPlayerActivity activity, int index) {
        seasonIndex = index;
        selectedPositionMode2 = index;
        // The row index is used directly as the scaling mode.
        scalingMode = index;
        activity.player.setVideoScalingMode(scalingMode);
        activity.refreshList();
    }

    void selectSource(int index) {
        sourceIndex = index;
        selectedPositionMode3 = index;
        // Row 0 means automatic decoding; any other row forces software.
        player.setDecodeMode(index == 0 ? BDCloudVideoView.DECODE_AUTO : BDCloudVideoView.DECODE_SW);
        refreshList();
    }

    void selectEpisode(int index) {
        episodeIndex = index;
        selectedPositionMode4 = index;
        refreshList();
    }

    private void refreshList() {
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    void showControls() {
        controlBar.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    void hideControls() {
        controlBar.setVisibility(View.GONE);
        controlsVisible = false;
    }

    void showProgress() {
        updatePlayback();
        showControls();
    }

    void scheduleHide() {
        // Removing first leaves at most one hide pending, five seconds after the latest call.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 5000);
    }

    void cancelHide() {
        handler.removeCallbacks(hideTask);
    }

    void pauseProgressUpdates() {
        // Ends the message 5 loop until something sends 5 again.
        handler.removeMessages(5);
    }

    /** The seek bar and times from the stream's position. */
    void updatePlayback() {
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        // Max and progress both use the player's own units, so the bar fills as position nears
        // duration.
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        durationView.setText(ToastUtil.formatTime(duration));
        updateSeekLabel(this, currentTimeView, position);
    }

    private void openMenu() {
        // Always opens list 0 with highlightCurrent off.
        categoryMenuShown = true;
        highlightCurrent = false;
        listView.setAdapter(new EpisodeAdapter(this, EpisodeRepository.getEpisodes(0), 5, highlightCurrent));
        popupDialog.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // BACK finishes at once, so the result and history in finish still happen.
                finish();
                return true;
            case KeyEvent.KEYCODE_MENU:
                openMenu();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // OK works as a tap: it shows or hides the controls
                if (controlsVisible) {
                    cancelHide();
                    hideControls();
                } else {
                    showProgress();
                    scheduleHide();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // a pause shows the pause ad (PlayerStateListener)
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Ten thousand units per press, clamped at 0: from 4000, LEFT gives -6000 and
                // seeks to 0.
                int step = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -10000 : 10000;
                player.seekTo(Math.max(0, player.getCurrentPosition() + step));
                showProgress();
                scheduleHide();
                // Sending 5 restarts the once-a-second progress loop.
                handler.sendEmptyMessage(5);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Every way out hands back where playback stopped and leaves the history row. */
    @Override
    public void finish() {
        // Read before super.finish while the player still holds its position.
        int position = player.getCurrentPosition();
        Intent data = new Intent();
        data.putExtra("position", position);
        data.putExtra("num_position", currentIndex);
        // Result code 1 carries the position and the episode index back to the caller.
        setResult(1, data);
        // historySaved makes the insert happen once even if finish is called again.
        if (!historySaved) {
            historySaved = true;
            HistoryDBUtil.getInstance().insertHistory(new HistoryDataBean(id,
                    Integer.parseInt(SharedPrefs.getString(this, "user_id", "0")), videoId,
                    playUrls.get(currentIndex).getNum(), currentIndex, position, videoName, coverUrl,
                    String.valueOf(videoType), System.currentTimeMillis()));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Removes speedMonitor, hideTask and message 5 together, so none of them runs after the
        // player is stopped.
        handler.removeCallbacksAndMessages(null);
        player.stopPlayback();
        super.onDestroy();
    }
}
