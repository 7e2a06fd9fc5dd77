/*
 * Runs the video player and the history screen under Robolectric against the server held by
 * ServerRule. Each player test registers fake streams with ShadowMediaPlayer by the exact address
 * the server hands out for an episode. It then opens the player the way the details screen does
 * and moves time forward with play(). The tests read VideoPlayerActivity's static currentIndex,
 * sourceItems and categoryIndex, and the HistoryDBUtil singleton, to check episode changes,
 * retries, the exit result and the history row. The history tests fill that same database before
 * building HistoryActivity.
 */
package com.mitevia.modules.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.mitevia.db.HistoryDBUtil;
import com.app.mitevia.db.HistoryDataBean;
import com.mitevia.R;
import com.mitevia.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerAndHistoryTest {

    /**
     * Each test gets its own server from this rule. rule.server supplies the base URL that stream
     * addresses are built on, and the list of received requests that the tests count.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** The stub's stream of episode e of t201's first source, as the host's player would know it. */
    private ShadowMediaPlayer.MediaInfo stream(int episode) {
        // MediaInfo(60000, 0) gives a stream 60000 ms long that prepares with no delay. The
        // address repeats the one the server's videoClick route builds for episode "t201-1-n",
        // numbered from 1, so list index 3 plays stream(4).
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rule.server.url() + "/media/t201/1/" + episode + "-sd.m3u8"), info);
        return info;
    }

    /** The player as the details screen starts it, on episode index 3 of 长安十二时辰. */
    private VideoPlayerActivity startPlayer() {
        // VodScreensTest.details builds the intent for video t201 of type 20. The episode panel is
        // only used once both source buttons exist.
        VodDetailsActivity details = Robolectric.buildActivity(VodDetailsActivity.class, VodScreensTest.details("t201", 201, 20)).setup().get();
        ServerRule.await(() -> ((RadioGroup) details.findViewById(R.id.source_group)).getChildCount() == 2);
        // Opening the panel shows block 0, so list position 3 is index 3, episode 04.
        details.findViewById(R.id.episode_button).performClick();
        ((AdapterView<?>) details.findViewById(R.id.episode_list)).performItemClick(null, 3, 3);
        // The details screen starts the player for a result. Replaying that intent into a real
        // VideoPlayerActivity lets the details screen later read the result the player sets.
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    private void play(Duration time) {
        // Idling the main looper for the given time advances Robolectric's clock and runs what
        // falls due, which is how the shadow player reaches a stream's end or a scheduled error.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void playsTheEpisodeThenTheNextAndLeavesHistory() {
        // Both streams are registered before start, because the player moves from episode 04 to 05
        // on its own.
        stream(4);
        stream(5);
        VideoPlayerActivity player = startPlayer();
        ServerRule.await(() -> player.player.isPlaying());
        // currentIndex and sourceItems are static, so they are read from the class; the two items
        // match t201's two sources.
        assertEquals(3, VideoPlayerActivity.currentIndex);
        assertEquals(2, VideoPlayerActivity.sourceItems.size());

        // 61 s passes the 60000 ms length set in stream(), so completion should move the player to
        // index 4 and stream 5.
        play(Duration.ofSeconds(61)); // the episode ends
        ServerRule.await(() -> VideoPlayerActivity.currentIndex == 4 && player.player.isPlaying());
        assertEquals(4, VideoPlayerActivity.categoryIndex); // the menu's list marks the new episode
        // The menu key opens popupDialog, which must show either no title view or a hidden one.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        View title = player.popupDialog.getWindow().getDecorView().findViewById(android.R.id.title);
        assertTrue(player.popupDialog.isShowing() && (title == null || !title.isShown()));
        // Position 0 of the menu switches listView to the episode list.
        player.listView.performItemClick(null, 0, 0); // 选集
        int behind = ((ColorDrawable) player.listView.getBackground()).getColor();
        int grey = ((TextView) player.listView.getAdapter().getView(0, null, player.listView)).getCurrentTextColor();
        int current = ((TextView) player.listView.getAdapter().getView(4, null, player.listView)).getCurrentTextColor();
        float lighter = Math.max(Color.luminance(behind), Color.luminance(grey));
        // A WCAG-style contrast ratio between the grey row text and the list background: (lighter
        // + 0.05) / (darker + 0.05), where darker is the sum minus the max. For example,
        // luminances of 0.30 and 0.05 give 0.35 / 0.10 = 3.5, which passes the floor of 3.
        assertTrue((lighter + 0.05f) / (Color.luminance(behind) + Color.luminance(grey) - lighter + 0.05f) >= 3);
        // The row of the playing episode, index 4, must be coloured apart from the other rows.
        assertTrue(current != grey);
        player.popupDialog.dismiss();
        // Five more seconds of episode 05 before leaving give the history progress check below its
        // 5000 ms.
        play(Duration.ofSeconds(5));
        // A full key press, down then up, is sent.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        // Result code 1 with num_position 4 is the pair the details screen consumes in
        // VodScreensTest.
        assertEquals(1, shadowOf(player).getResultCode());
        assertEquals(4, shadowOf(player).getResultIntent().getIntExtra("num_position", -1));

        // The row is keyed by the id 201 that details() put on the Video.
        HistoryDataBean row = HistoryDBUtil.getInstance().queryRaw(201);
        assertEquals(4, row.getNumPosition());
        // numbers holds the two-digit label of index 4, "05", in the same form as the server's num
        // field.
        assertEquals("05", row.getNumbers());
        assertTrue(row.getProgress() >= 5000);
        // the details screen now offers to resume
        VodDetailsActivity again = Robolectric.buildActivity(VodDetailsActivity.class, VodScreensTest.details("t201", 201, 20)).setup().get();
        // With the row now stored, a fresh details screen for the same video offers to resume.
        ServerRule.await(() -> ((RadioGroup) again.findViewById(R.id.source_group)).getChildCount() == 2);
        assertEquals(View.VISIBLE, again.resumeButton.getVisibility());
    }

    @Test
    public void anErrorAfterTheStartRetriesTheEpisode() {
        // scheduleErrorAtOffset(2000, 1, 0) raises error what=1 at 2 s into episode 04; play(3 s)
        // below runs past it.
        stream(4).scheduleErrorAtOffset(2000, 1, 0);
        VideoPlayerActivity player = startPlayer();
        ServerRule.await(() -> player.player.isPlaying());
        play(Duration.ofSeconds(3));
        // Each request for an episode's stream carries videoId "t201-1-4". The first open plus one
        // retry make 2, and the index must not move from 3.
        ServerRule.await(() -> rule.server.requests().stream().filter(r -> r.form.get("videoId") != null
                && r.form.get("videoId").equals("t201-1-4")).count() == 2);
        assertEquals(3, VideoPlayerActivity.currentIndex);
    }

    @Test
    public void anErrorWhileSwitchingEpisodesNeitherRetriesNorCloses() {
        stream(4);
        stream(6);
        VideoPlayerActivity player = startPlayer();
        ServerRule.await(() -> player.player.isPlaying());
        // Index 5 is episode 06, whose stream id is "t201-1-6".
        player.playIndex(5); // the user picks episode 6
        // The error is delivered by hand, with a null player and what=1, while the switch to
        // episode 06 is under way.
        new PlaybackErrorListener(player).onError(null, 1, 0); // the old stream fails meanwhile
        ServerRule.await(() -> player.player.isPlaying());
        assertTrue(!player.isFinishing());
        // Exactly one request for "t201-1-6" means the error started no second fetch of the new
        // episode. Putting the constant first lets requests without a videoId compare as false.
        assertEquals(1, rule.server.requests().stream().filter(r -> "t201-1-6".equals(r.form.get("videoId"))).count());
    }

    @Test
    public void aStreamThatCannotBeOpenedOffersTheNextEpisode() {
        // addException makes setDataSource throw IOException for episode 04's stream, so that
        // episode never starts.
        ShadowMediaPlayer.addException(DataSource.toDataSource(rule.server.url() + "/media/t201/1/4-sd.m3u8"), new java.io.IOException());
        stream(5);
        VideoPlayerActivity player = startPlayer();
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("=_= 该源暂时无法播放了，请选择其它视频源吧！我们会努力解决的！", shadowOf(dialog).getMessage().toString());
        // The positive button should lead on to episode 05, the only other stream registered, at
        // index 4.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 重试
        ServerRule.await(() -> player.player.isPlaying());
        assertEquals(4, VideoPlayerActivity.currentIndex);
    }

    /** The history screen over rows v1 to vN, the newest last. */
    private static HistoryActivity historyOf(int rows) {
        // Row i gets id 100 + i, videoId "v" + i and name "影片" + i, and its last constructor
        // argument rises with i. The next tests expect the row with the highest i at position 0.
        for (int i = 1; i <= rows; i++) {
            HistoryDBUtil.getInstance().insertHistory(new HistoryDataBean(100 + i, 0, "v" + i, "01", 0, 5000, "影片" + i, "", "10", i));
        }
        // The rows must exist before setup, since the screen's grid is already filled when the
        // activity returns.
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @Test
    public void aFullPageOfHistoryStaysWhenTheNextPageIsEmpty() {
        HistoryActivity history = historyOf(20);
        AdapterView<?> grid = history.findViewById(R.id.gv_history);
        assertEquals(20, grid.getAdapter().getCount());
        // First visible 14 plus 6 visible equals the 20 items, the bottom of the grid. With
        // exactly 20 rows the next page holds none, and the grid must keep its 20 items and stay
        // visible.
        new HistoryScrollListener(history).onScroll((android.widget.AbsListView) grid, 14, 6, 20); // the end of the grid
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void historyListsRowsAndDeletesOneOrAll() {
        HistoryActivity history = historyOf(3);
        AdapterView<?> grid = history.findViewById(R.id.gv_history);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("影片3", history.historyList.get(0).getVideoName());

        // Position 0 is v3, the newest row, and its Video goes to the details screen.
        grid.performItemClick(null, 0, 0);
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals("v3", ((com.f0208.mitevia.modules.vod.entity.Video) details.getSerializableExtra("video")).getVideoId());

        HistoryMenuClickListener menu = new HistoryMenuClickListener(history);
        // -1 marks no selection, so menu item 0 should only show the toast.
        history.selectedPosition = -1;
        menu.onItemClick(null, null, 0, 0);
        assertEquals("您还没有选中删除的影片", VodScreensTest.toastText());
        history.selectedPosition = 0;
        // With row 0 selected, item 0 deletes just that row, leaving 2. Item 1 below clears all
        // rows and shows the empty view.
        menu.onItemClick(null, null, 0, 0);
        assertEquals(2, grid.getAdapter().getCount());
        menu.onItemClick(null, null, 1, 1);
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_history).getVisibility());
        // The database is read directly to confirm that the clear reached storage and not only the
        // grid.
        List<HistoryDataBean> left = HistoryDBUtil.getInstance().getHistoryAll(20, 1);
        assertEquals(0, left.size());
    }
}
