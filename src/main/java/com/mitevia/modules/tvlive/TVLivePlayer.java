/*
 * Loads the channel list from the server, builds the group and channel lists from it, and plays
 * one channel at a time in the video view. A channel plays either from its direct address or
 * through its page in the web view. playCurrent, loadPlayUrl, startPlay and stopPlay share
 * playUrl, retryCount and playerState, and every new start is preceded by stopPlay.
 * currentGroupIndex and currentChannelIndex name the channel everywhere, so they must stay within
 * groupNames and within that group's list. Digit keys, the OK key and the menu key drive the
 * channel number banner, the control bar and the options dialog, partly through the handler's
 * delayed messages.
 */
package com.mitevia.modules.tvlive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.tvlive.adapter.ChannelListAdapter;
import com.f0208.mitevia.modules.tvlive.adapter.OptionListAdapter;
import com.f0208.mitevia.modules.tvlive.adapter.StringListAdapter;
import com.f0208.mitevia.modules.tvlive.entity.LiveChannelsResp;
import com.f0208.mitevia.modules.tvlive.entity.TVChannel;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.playwidget.BDCloudVideoView;
import com.f0208.mitevia.util.MenuItemsUtil;
import com.f0208.mitevia.util.SharedPrefs;
import com.mitevia.BaseActivity;
import com.mitevia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lib.net.http.client.HttpClient;

/**
 * The live player: the channel groups and channels of the server's list, each channel played
 * from the stream its page loads (or its direct address), with number keys, the control bar and
 * the settings menu (decoder, picture ratio, source).
 */
public class TVLivePlayer extends BaseActivity {

    /**
     * Only two states: startPlay sets PREPARING and stopPlay returns it to IDLE under playingLock.
     */
    enum PlayerState {
        PLAYER_IDLE, PLAYER_PREPARING
    }

    /** The programme now on a channel; no request of the app provides one. */
    interface ProgramGuide {
        String getCurrent();
    }

    /**
     * The digits typed so far, built as a string by onKeyDown; being static, it is shared by every
     * instance of the player.
     */
    static String channelKeyBuffer = "";
    /**
     * Picks the list refreshOptionMenu shows (getMenuItems(lastTrackIndex + 1)) and the row it
     * marks; static like the other settings.
     */
    static int lastTrackIndex;
    /** The decoder row chosen: 0 soft, 1 hard. */
    public static int hwDecodeMode;
    /**
     * Index into the play_ratio array, never below 0; handed to setVideoScalingMode in
     * initListeners.
     */
    public static int scalingMode;
    /** The source row chosen: 0 the channel's page, 1 its direct address. */
    public static int playPreFlag;
    public static int aspectFlag;

    /**
     * Receives the delayed messages 8 and 10 posted by onKeyDown; all pending ones are dropped in
     * onDestroy.
     */
    UiHandler handler;
    LiveChannelsResp channelsResp;
    List<String> groupNames = new ArrayList<>();
    /**
     * Keyed by group name, with groupNames holding the keys in list order, so a group index is
     * looked up as channelMap.get(groupNames.get(i)).
     */
    Map<String, List<TVChannel>> channelMap = new HashMap<>();
    /**
     * The list now shown in channelListView, replaced each time showChannels runs.
     */
    List<TVChannel> currentChannels;
    int currentGroupIndex;
    int currentChannelIndex;
    View loadingLayout;
    View controlBar;
    View channelNumberLayout;
    TextView channelNumberText;
    ListView channelListView;
    ListView optionListView;
    Dialog optionDialog;
    StringListAdapter groupAdapter;
    ChannelListAdapter channelAdapter;
    BDCloudVideoView videoView;
    ProgramGuide programInfo;
    boolean inMainMenu;
    boolean inSubMenu;
    boolean isHwDecode;
    boolean isPageLoading;
    /** The stream found for the channel, and the one last started. */
    String playUrl;
    String currentPlayAddress;
    /**
     * Guards playerState in stopPlay, which wakes any waiting thread after setting IDLE.
     */
    final Object playingLock = new Object();
    PlayerState playerState = PlayerState.PLAYER_IDLE;
    /**
     * Back to 0 for each new channel; loadPlayUrl keeps it only when called with retry true.
     */
    int retryCount;

    private ListView groupListView;
    private TextView programText;
    private WebView webView;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_live);
        // The handler exists before anything can post to it; settings are read before
        // initListeners hands the decoder and scaling choices to the video view, and views are
        // found before loadChannels shows the loading layout.
        handler = new UiHandler(this);
        readSettings();
        findViews();
        initListeners();
        loadChannels();
    }

    /** The settings saved by the menu and the settings screen. */
    private void readSettings() {
        // mIsSWDecode defaults to 1, so with nothing saved the soft row (0) is chosen and
        // isHwDecode is false; any other saved value picks the hard row.
        hwDecodeMode = SharedPrefs.getInt(this, "mIsSWDecode", 1) == 1 ? 0 : 1;
        isHwDecode = hwDecodeMode == 1;
        String ratio = SharedPrefs.getString(this, "play_ratio", null);
        // indexOf gives -1 when the saved text is null or no longer among the array's entries, and
        // Math.max turns that into row 0; a saved ratio at index 2 gives 2.
        scalingMode = Math.max(0, Arrays.asList(getResources().getStringArray(R.array.play_ratio)).indexOf(ratio));
        // Defaults to 0, the channel's page.
        playPreFlag = SharedPrefs.getInt(this, "playPre", 0);
    }

    private void findViews() {
        videoView = (BDCloudVideoView) findViewById(R.id.live_video_view);
        loadingLayout = findViewById(R.id.live_loading);
        controlBar = findViewById(R.id.live_control_bar);
        channelNumberLayout = findViewById(R.id.live_channel_number_layout);
        channelNumberText = (TextView) findViewById(R.id.live_channel_number);
        groupListView = (ListView) findViewById(R.id.live_group_list);
        channelListView = (ListView) findViewById(R.id.live_channel_list);
        programText = (TextView) findViewById(R.id.live_program);
        webView = (WebView) findViewById(R.id.live_web_view);
        // The option list lives in its own dialog rather than in the layout, so the listeners set
        // in initListeners belong to this ListView.
        optionListView = new ListView(this);
        optionDialog = new Dialog(this);
        optionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionDialog.setContentView(optionListView);
        // BACK in an option list goes back to the main menu (BackKeyListener).
        optionDialog.setCancelable(false);
    }

    @Override
    protected void initListeners() {
        videoView.setOnPreparedListener(new TVLivePreparedListener(this));
        videoView.setOnInfoListener(new TVLiveInfoListener(this));
        videoView.setOnErrorListener(new PlayerErrorListener(this));
        videoView.setOnCompletionListener(new TVLiveCompletionListener(this));
        // setDecodeMode receives 0 for the hard row and 1 for the soft row, the reverse of
        // hwDecodeMode's numbering.
        videoView.setDecodeMode(isHwDecode ? 0 : 1);
        videoView.setVideoScalingMode(scalingMode);
        // JavaScript is enabled for the channel pages that loadPlayUrl opens.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PlayUrlWebViewClient(this));
        gestureDetector = new GestureDetector(this, new ControlsGestureListener(this));
        groupListView.setOnItemClickListener(new TVLiveGroupClickListener(this));
        groupListView.setOnItemSelectedListener(new TVLiveSelectionListener(this));
        channelListView.setOnItemClickListener(new TVLiveChannelClickListener(this));
        channelListView.setOnItemSelectedListener(new ItemSelectTimerListener(this));
        optionListView.setOnItemClickListener(new SettingsItemClickListener(this));
        optionListView.setOnKeyListener(new BackKeyListener(this));
    }

    private void loadChannels() {
        // The loading view is shown before the request goes out; the reply goes to
        // ChannelListCallback.
        loadingLayout.setVisibility(View.VISIBLE);
        HttpClient.post().url("http://tv.example:18085/app/live/v3/channels")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .build()
                .execute(new ChannelListCallback(this, new GsonParser()));
    }

    /** The lists of the loaded channels; plays the channel named by KEYCHANNE, else the first. */
    void onChannelsLoaded() {
        // With no KEYCHANNE extra, wanted is null, no name equals it, and the first channel of the
        // first group is chosen.
        String wanted = getIntent().getStringExtra("KEYCHANNE");
        currentGroupIndex = 0;
        currentChannelIndex = 0;
        // The search does not stop at a match, so when a name appears more than once the last one
        // found wins; a name in groups 0 and 3 selects group 3.
        for (int g = 0; g < groupNames.size(); g++) {
            List<TVChannel> channels = channelMap.get(groupNames.get(g));
            for (int c = 0; c < channels.size(); c++) {
                if (channels.get(c).name.equals(wanted)) {
                    currentGroupIndex = g;
                    currentChannelIndex = c;
                }
            }
        }
        groupAdapter = new StringListAdapter(groupNames, this);
        groupListView.setAdapter(groupAdapter);
        groupAdapter.setSelectedPosition(currentGroupIndex);
        // showChannels and playCurrent both read currentGroupIndex and currentChannelIndex, so
        // both indexes are set before either runs.
        showChannels();
        playCurrent();
    }

    private void showChannels() {
        // A new adapter each call keeps the channel list matched to currentGroupIndex; the row
        // marked is currentChannelIndex, which must be valid for this group.
        currentChannels = channelMap.get(groupNames.get(currentGroupIndex));
        channelAdapter = new ChannelListAdapter(currentChannels, this);
        channelListView.setAdapter(channelAdapter);
        channelAdapter.setSelectedPosition(currentChannelIndex);
    }

    private TVChannel currentChannel() {
        // Throws if either index is out of range, so callers always set both indexes together.
        return channelMap.get(groupNames.get(currentGroupIndex)).get(currentChannelIndex);
    }

    /** The current channel from the source chosen: its page, or its direct address. */
    void playCurrent() {
        TVChannel channel = currentChannel();
        // The direct address is used only when the source row is 1 and the channel has one;
        // otherwise the page is loaded, even with row 1.
        if (playPreFlag == 1 && channel.playAddress != null) {
            // This branch skips loadPlayUrl, so it does its own stop and retry reset here, and
            // shows neither the loading view nor the channel banner.
            stopPlay();
            retryCount = 0;
            playUrl = channel.playAddress;
            startPlay();
        } else {
            loadPlayUrl(channel.playurl, false);
        }
    }

    /** Loads the channel's page, whose stream PlayUrlWebViewClient then plays. */
    void loadPlayUrl(String url, boolean retry) {
        // Stops the stream first so the old channel does not keep playing while the page loads.
        stopPlay();
        // A retry of the same channel keeps its count; a fresh load starts again at 0.
        if (!retry) {
            retryCount = 0;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        TVChannel channel = currentChannel();
        // The channel number and name appear in the same banner the digit keys use.
        channelNumberText.setText(channel.id + " " + channel.name);
        channelNumberLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    void startPlay() {
        // currentPlayAddress keeps the address actually handed to the video view.
        currentPlayAddress = playUrl;
        playerState = PlayerState.PLAYER_PREPARING;
        videoView.setVideoPath(playUrl);
        videoView.start();
        // Saves the channel name under KEYCHANNE in the shared preferences each time a stream
        // starts.
        SharedPrefs.putString(this, "KEYCHANNE", currentChannel().name);
    }

    void stopPlay() {
        // Playback is stopped before the state changes, so anything woken below sees a view that
        // is already stopped.
        videoView.stopPlayback();
        synchronized (playingLock) {
            playerState = PlayerState.PLAYER_IDLE;
            playingLock.notifyAll();
        }
    }

    void stopPageLoading() {
        webView.stopLoading();
    }

    void refreshOptionMenu() {
        // Redraws the option list after the one now chosen, marking row lastTrackIndex and passing
        // inSubMenu to the adapter.
        optionListView.setAdapter(new OptionListAdapter(this, MenuItemsUtil.getMenuItems(lastTrackIndex + 1),
                lastTrackIndex, inSubMenu));
    }

    void showMenu() {
        // Always opens on the main list, getMenuItems(0), with both menu flags reset to match.
        inMainMenu = true;
        inSubMenu = false;
        optionListView.setAdapter(new OptionListAdapter(this, MenuItemsUtil.getMenuItems(0), 5, false));
        optionDialog.show();
    }

    void showProgramInfo(String program) {
        programText.setText(program);
    }

    /** The channel whose number is n, if any. */
    void playChannelByNumber(int number) {
        // Groups are searched in order and the first channel whose id equals number plays; e.g. 15
        // matches the first channel with id 15, and with no match nothing changes and the current
        // channel keeps playing.
        for (int g = 0; g < groupNames.size(); g++) {
            List<TVChannel> channels = channelMap.get(groupNames.get(g));
            for (int c = 0; c < channels.size(); c++) {
                if (channels.get(c).id == number) {
                    currentGroupIndex = g;
                    currentChannelIndex = c;
                    // Marks the group row and rebuilds the channel list for it before playing, so
                    // the lists follow the new channel.
                    groupAdapter.setSelectedPosition(g);
                    showChannels();
                    playCurrent();
                    return;
                }
            }
        }
    }

    void retryPlay() {
        retryCount = 0;
        // Always reloads the channel's page, even when the source row is 1.
        loadPlayUrl(currentChannel().playurl, false);
    }

    /** Reports the stream found for a channel that had no direct address. */
    void updateChannelAddress(TVChannel channel) {
        // Sends the channel's id with the playAddress now set on it; the reply goes to
        // EmptyCallback.
        HttpClient.post().url("http://tv.example:18085/app/live/v3/address")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .addParams("id", String.valueOf(channel.id))
                .addParams("playAddress", channel.playAddress)
                .build()
                .execute(new EmptyCallback(this, new GsonParser()));
    }

    void showErrorMessage(String message, Context context) {
        // Not cancellable, so the dialog closes only through retry or exit.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("重试", new TVLiveRetryClickListener(this))
                .setNegativeButton("退出", new TVLiveExitClickListener(this))
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the gesture detector first; only events it does not consume reach the
        // default handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_0 to KEYCODE_9 are consecutive, so keyCode minus KEYCODE_0 is the digit;
        // appending that int to the string turns "1" into "12".
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            channelKeyBuffer += keyCode - KeyEvent.KEYCODE_0;
            channelNumberText.setText(channelKeyBuffer);
            channelNumberLayout.setVisibility(View.VISIBLE);
            // Removing the pending message 10 restarts the 1.5 second wait on every digit, so it
            // arrives once, 1.5 seconds after the last digit.
            handler.removeMessages(10);
            handler.sendEmptyMessageDelayed(10, 1500);
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                showMenu();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                controlBar.setVisibility(View.VISIBLE);
                // Likewise message 8 is pushed back to 10 seconds after the latest OK press.
                handler.removeMessages(8);
                handler.sendEmptyMessageDelayed(8, 10000);
                return true;
            case KeyEvent.KEYCODE_BACK:
                // BACK first hides a visible control bar; only when the bar is already hidden does
                // it fall through to the default handling.
                if (controlBar.getVisibility() == View.VISIBLE) {
                    controlBar.setVisibility(View.GONE);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first so the delayed 8 and 10 cannot arrive after the
        // player and web view are torn down.
        handler.removeCallbacksAndMessages(null);
        stopPlay();
        webView.destroy();
        super.onDestroy();
    }
}
