/*
 * Runs catch-up TV as a chain of requests. onCreate loads the channels; BackChannelsCallback fills
 * the grid and requests the first channel's days; ChannelDaysCallback stores them and loadTab
 * lists one day; playProgram fetches a programme's segments, which ProgramSegmentsCallback hands
 * to the video view. The callbacks write straight into this activity's fields and static lists,
 * and those static lists outlive the activity. In full screen the list panel is hidden, and keys
 * show the overlay, open a programme menu or leave full screen. mHandler carries the loading
 * messages and the overlay's delayed hide.
 */
package com.app.mitevia.modules.tvback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.tvback.adapter.PlaybackAdapter;
import com.f0208.mitevia.modules.tvback.entity.BackProgram;
import com.f0208.mitevia.modules.tvback.entity.CategoryInfo;
import com.f0208.mitevia.modules.tvback.entity.ChannelItem;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.ToastUtil;
import com.mitevia.BaseActivity;
import com.mitevia.R;

import java.util.ArrayList;
import java.util.List;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.HttpClient;

/**
 * Catch-up TV: the channels, their programmes of the last seven days by day, and the player with
 * its overlay and a full-screen menu of the programmes.
 */
public class TVBackActivity extends BaseActivity {

    /**
     * One radio button id per day tab, indexes 0 to 6; the array's length also sizes tabButtons.
     */
    private static final int[] TAB_IDS = {R.id.tab_day0, R.id.tab_day1, R.id.tab_day2, R.id.tab_day3,
            R.id.tab_day4, R.id.tab_day5, R.id.tab_day6};
    /** Message that hides the overlay when the hide timer runs out. */
    private static final int HIDE_CONTROLS = 17;

    /**
     * Index of the chosen day tab. It is static so ChannelDaysCallback can read it, and for that
     * reason it also outlives the activity.
     */
    public static int tabIndex;
    static RadioButton[] tabButtons = new RadioButton[TAB_IDS.length];
    /**
     * Static, so it is shared with the callbacks and adapters; BackChannelsCallback replaces it as
     * a whole.
     */
    static ArrayList<ChannelItem> channels = new ArrayList<>();
    /**
     * The programmes of the chosen day tab, replaced on every loadTab call.
     */
    static ArrayList<BackProgram> programs = new ArrayList<>();
    /**
     * The list the programme menu shows, with programIndex as its selected row.
     */
    static ArrayList<BackProgram> playingPrograms;
    /**
     * Set by ProgramSegmentsCallback: the playing programme's segments when there are several,
     * otherwise null.
     */
    static List<CategoryInfo> segments;

    /**
     * Receives message 16 from BackCallback and the hide timer's delayed message.
     */
    Handler mHandler;
    /**
     * A separate handler that runs progressRunnable.
     */
    Handler progressHandler;
    Runnable progressRunnable;
    VideoView videoView;
    SeekBar progressBar;
    TextView positionText;
    TextView channelNameText;
    TextView programNameText;
    TextView nextProgramText;
    ListView programListView;
    ListView menuListView;
    PopupWindow menuPopup;
    PlaybackAdapter programAdapter;
    /** The now-playing key, kept by the application. */
    MyApplication programState;
    String channelName;
    /**
     * True while the player fills the screen; onKeyDown takes over keys only then.
     */
    boolean fullScreen;
    boolean controlsVisible;
    /**
     * True when the playing programme has more than one segment, which makes onPlaybackStarted
     * size the progress bar by segment count.
     */
    boolean segmented;
    boolean playing;
    int programIndex;
    int segmentIndex;
    int targetSegment;
    int currentPosition;

    GridView channelGrid;
    private View listPanel;
    private View playerPanel;
    private View overlay;
    GestureDetector gestureDetector;
    /** The programmes of the chosen channel, one list a day. */
    List<ArrayList<BackProgram>> days = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_back);
        // the layout checks 今天: the list starts on it too, whatever day the last visit left
        tabIndex = 0;
        programState = (MyApplication) getApplication();
        mHandler = new MessageHandler(this);
        progressHandler = new Handler();
        progressRunnable = new ProgressUpdater(this);
        // Views are found before listeners are attached to them, and the channels load last, once
        // the grid exists.
        findViews();
        initListeners();
        loadChannels();
    }

    private void findViews() {
        RadioGroup tabs = (RadioGroup) findViewById(R.id.back_tabs);
        // tabButtons is static and is filled again on each create, so it holds this instance's
        // buttons.
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabButtons[i] = (RadioButton) findViewById(TAB_IDS[i]);
        }
        tabs.setOnCheckedChangeListener(new CategoryCheckListener(this));
        channelGrid = (GridView) findViewById(R.id.back_channel_grid);
        programListView = (ListView) findViewById(R.id.lv_tv_back_videos);
        listPanel = findViewById(R.id.back_list_panel);
        playerPanel = findViewById(R.id.back_player_panel);
        videoView = (VideoView) findViewById(R.id.back_video_view);
        overlay = findViewById(R.id.back_overlay);
        progressBar = (SeekBar) findViewById(R.id.back_seek_bar);
        positionText = (TextView) findViewById(R.id.back_position);
        channelNameText = (TextView) findViewById(R.id.back_channel_name);
        programNameText = (TextView) findViewById(R.id.back_program_name);
        nextProgramText = (TextView) findViewById(R.id.back_next_program);
        // The menu list is built in code and wrapped in a focusable full-height popup, so it takes
        // the remote's keys while it is open.
        menuListView = new ListView(this);
        menuPopup = new PopupWindow(menuListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    @Override
    protected void initListeners() {
        channelGrid.setOnItemClickListener(new ChannelItemClickListener(this));
        programListView.setOnItemClickListener(new ProgramListClickListener(this));
        menuListView.setOnItemClickListener(new ProgramItemClickListener(this));
        menuListView.setOnKeyListener(new KeyDismissListener(this));
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnErrorListener(new PlaybackErrorListener(this));
        videoView.setOnInfoListener(new BufferingInfoListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));
    }

    /** POSTs a url of the catch-up service; the callback reads the reply. */
    private void request(String url, ResponseCallback<String> callback) {
        // Every request is a POST with the shared headers plus this app's package name, and its
        // reply or failure arrives in the callback.
        HttpClient.post().url(url)
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .build()
                .execute(callback);
    }

    private void loadChannels() {
        request("http://tv.example:18085/app/back/channels", new BackChannelsCallback(this, new GsonParser()));
    }

    /** The channel's programmes of the seven days, then the chosen day's. */
    void loadChannel(String url, int dayCount) {
        request(url, new ChannelDaysCallback(this, new GsonParser()));
    }

    void loadTab(int tab) {
        // A tab past the stored days gives an empty list; e.g. with five days stored, tab 6 lists
        // nothing.
        programs = tab < days.size() ? days.get(tab) : new ArrayList<>();
        // A new adapter is made on each call so the list view shows the new day's programmes.
        programAdapter = new PlaybackAdapter(this, programs);
        programListView.setAdapter(programAdapter);
    }

    /** Plays a programme: its one segment as is, or its segments one after another. */
    void playProgram(String url) {
        request(url, new ProgramSegmentsCallback(this, new GsonParser()));
    }

    /** Mode 0 is full screen; any other mode shows the lists again. */
    void switchScreen(int mode) {
        // For example, switchScreen(0) hides the list panel and gives the player the full width,
        // while switchScreen(1) restores width 0 and weight 1 so the panels share the row again.
        fullScreen = mode == 0;
        listPanel.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerPanel.getLayoutParams();
        params.weight = fullScreen ? 0 : 1;
        params.width = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        playerPanel.setLayoutParams(params);
    }

    void onPlaybackStarted() {
        // With several segments the maximum is their count times 300000, so 3 segments give
        // 900000; a single video uses its own duration.
        progressBar.setMax(segmented ? segments.size() * 300000 : videoView.getDuration());
        // Removing before posting keeps only one progress loop queued when playback starts again.
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
        showControls();
        startHideTimer();
    }

    void showMenu() {
        // A new adapter over playingPrograms is made each time, so the menu shows the playing list
        // even after the day tab has changed.
        menuListView.setAdapter(new PlaybackAdapter(this, playingPrograms));
        menuListView.setSelection(programIndex);
        menuPopup.showAtLocation(playerPanel, android.view.Gravity.RIGHT, 0, 0);
    }

    void showControls() {
        overlay.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    void hideControls() {
        overlay.setVisibility(View.GONE);
        controlsVisible = false;
    }

    void startHideTimer() {
        // Clearing pending messages first makes each call restart a five-second countdown instead
        // of queuing a second timer.
        mHandler.removeMessages(HIDE_CONTROLS);
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROLS, 5000);
    }

    void stopHideTimer() {
        // Keeps the overlay showing, for example while the menu is open.
        mHandler.removeMessages(HIDE_CONTROLS);
    }

    void refreshControls() {
        // Shows currentPosition as text and on the bar, in the same units as the maximum that
        // onPlaybackStarted set.
        positionText.setText(ToastUtil.formatTime(currentPosition));
        progressBar.setProgress(currentPosition);
    }

    void handleMessageAux(Message msg) {
        switch (msg.what) {
            // Message 9 shows the loading indicator, 16 dismisses it, and any other message is
            // ignored.
            case 9:
                ToastUtil.showLoading(this, R.string.text_loading);
                break;
            case 16:
                ToastUtil.dismissLoading();
                break;
            case HIDE_CONTROLS:
                hideControls();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside full screen, and for any other key, the default handling runs.
        if (fullScreen) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back leaves full screen first instead of closing the activity.
                    switchScreen(1);
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    // The hide timer stops so the overlay does not vanish under the menu.
                    stopHideTimer();
                    showMenu();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    showControls();
                    startHideTimer();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pending progress updates and handler messages are dropped before playback stops, so none
        // of them runs against destroyed views.
        progressHandler.removeCallbacks(progressRunnable);
        mHandler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        super.onDestroy();
    }
}
