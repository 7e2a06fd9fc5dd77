/*
 * Drives the browse, search and details screens under Robolectric against ServerRule's server,
 * waiting on conditions instead of fixed delays. Shared helpers build the details intent and read
 * toast text, and PlayerAndHistoryTest reuses both. Tests cover paging and filtering in the
 * category grid, keypad search against the server's encrypted search replies, reply failures,
 * favourites with and without login, empty sources, and the episode panel with the player's result
 * fed back into the details screen.
 */
package com.mitevia.modules.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.mitevia.db.HistoryDBUtil;
import com.app.mitevia.db.HistoryDataBean;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.modules.user.UserActivity;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.util.SharedPrefs;
import com.mitevia.R;
import com.mitevia.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VodScreensTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Needs a toast shown first, since getLatestToast gives null when none was shown. The toast
     * must carry a custom view that holds R.id.toast_text.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * The type goes out as a string under "vodtype" and the Video under "video". Only videoId, id
     * and videoType are set, which the tests use to look the video up on the server.
     */
    static Intent details(String videoId, int id, int type) {
        Video video = new Video();
        video.setVideoId(videoId);
        video.setId(id);
        video.setVideoType(type);
        return new Intent().putExtra("vodtype", "" + type).putExtra("video", video);
    }

    /**
     * The position is passed as the id as well, so listeners reading either one see the same
     * value.
     */
    private static void click(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
    }

    @Test
    public void categoryBrowseFiltersAndPages() {
        VodTypeActivity vod = Robolectric.buildActivity(VodTypeActivity.class, new Intent().putExtra("TYPE", "MOVIE")).setup().get();
        // The first page holds 24 items, while the label reports the total of 30.
        ServerRule.await(() -> vod.videoGrid.getAdapter() != null && vod.videoGrid.getAdapter().getCount() == 24);
        assertEquals("共30部", ((TextView) vod.findViewById(R.id.vod_type_no)).getText().toString());
        ListView category = vod.findViewById(R.id.leixing);
        ServerRule.await(() -> category.getAdapter() != null);
        // shuxing has two entries: position 0 opens search and position 1 clears the filters, as
        // used below.
        assertEquals(2, ((ListView) vod.findViewById(R.id.shuxing)).getAdapter().getCount());

        // the end of the grid loads page 2
        AbsListView.OnScrollListener scroll = new VodTypeScrollListener(vod);
        // 18 first visible plus 6 visible equals 24 items, the end of the grid. Page 2 brings the
        // remaining 6, making 30.
        scroll.onScroll(vod.videoGrid, 18, 6, 24);
        ServerRule.await(() -> vod.videoGrid.getAdapter().getCount() == 30);

        // Category position 2 narrows the grid to 2 items, and the label follows the filtered
        // total rather than the page.
        click(category, 2); // 科幻
        ServerRule.await(() -> vod.videoGrid.getAdapter().getCount() == 2);
        assertEquals("共2部", ((TextView) vod.findViewById(R.id.vod_type_no)).getText().toString());
        click(vod.findViewById(R.id.shuxing), 1); // 清空筛选
        // Clearing the filter goes back to the first unfiltered page of 24.
        ServerRule.await(() -> vod.videoGrid.getAdapter().getCount() == 24);
        // a filter picked while a page loads goes out when that page returns
        scroll.onScroll(vod.videoGrid, 18, 6, 24);
        // The filter is picked right after page 2 was requested, before its reply arrives. The
        // grid must end on the 2 filtered items, not mixed with page 2.
        click(category, 2);
        ServerRule.await(() -> vod.videoGrid.getAdapter().getCount() == 2);

        // A null event is enough here; the menu key alone brings up filterLayout.
        vod.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, null);
        assertEquals(View.VISIBLE, vod.filterLayout.getVisibility());
        click(vod.findViewById(R.id.shuxing), 0);
        // getNextStartedActivity consumes the started intent, so the grid click below is checked
        // on its own.
        assertEquals(SearchActivity.class.getName(), shadowOf(vod).getNextStartedActivity().getComponent().getClassName());
        click(vod.videoGrid, 0);
        assertEquals(VodDetailsActivity.class.getName(), shadowOf(vod).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchKeysBuildTheQueryAndShowDecryptedResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View keys = search.findViewById(R.id.keypad);
        // Keys are found by their tag on the keypad view, and each press changes the query.
        search.doClick(keys.findViewWithTag("C"));
        // videos stays null until the first reply. Two catalogue videos match "C", and "CA"
        // narrows them to one.
        ServerRule.await(() -> search.videos != null && search.videos.size() == 2);
        search.doClick(keys.findViewWithTag("A"));
        ServerRule.await(() -> search.videos.size() == 1);
        assertEquals("长安十二时辰", search.videos.get(0).getName());
        // The server's search route encrypts its data, so the name and count shown here only
        // appear once the app has decrypted the reply.
        assertEquals("共1部", ((TextView) search.findViewById(R.id.text_search_count)).getText().toString());
        search.resultGrid.performItemClick(null, 0, 0);
        // The started details intent carries the video's type as the string "20".
        assertEquals("20", shadowOf(search).getNextStartedActivity().getStringExtra("vodtype"));

        search.doClick(search.findViewById(R.id.del_btn));
        search.doClick(keys.findViewWithTag("Q"));
        // The latest toast may be null or an earlier one, so the wait holds until a toast starting
        // with "亲" appears.
        ServerRule.await(() -> ShadowToast.getLatestToast() != null && toastText().startsWith("亲"));
        assertEquals("亲，没有搜索到相关内容！", toastText());

        // keys pressed while a search runs: the newest query goes out when the reply comes
        search.doClick(search.findViewById(R.id.del_btn));
        // These presses come before the previous reply. The result must match the final query,
        // "CA", not an intermediate one.
        search.doClick(keys.findViewWithTag("C"));
        search.doClick(keys.findViewWithTag("A"));
        ServerRule.await(() -> search.videos.size() == 1);
        assertEquals("长安十二时辰", search.videos.get(0).getName());
    }

    @Test
    public void clearingFiltersWorksForATypeWithoutAreas() {
        VodTypeActivity vod = Robolectric.buildActivity(VodTypeActivity.class, new Intent().putExtra("TYPE", "HANJU")).setup().get();
        ListView menu = vod.findViewById(R.id.shuxing);
        ServerRule.await(() -> menu.getAdapter() != null && vod.videoGrid.getAdapter() != null);
        // A type without areas must still be clearable: the clear sends a second /videoList
        // request after the first load.
        click(menu, 1); // 清空筛选
        ServerRule.await(() -> rule.server.requests().stream().filter(r -> r.path.endsWith("/videoList")).count() == 2);
        assertEquals("共1部", ((TextView) vod.findViewById(R.id.vod_type_no)).getText().toString());
    }

    @Test
    public void aReplyThatIsNotJsonShowsTheLoadFailure() throws Exception {
        // A second server from ServerRule.htmlPages, whose replies the app is expected to fail to
        // read as JSON. It is stopped only after the checks.
        com.sun.net.httpserver.HttpServer pages = ServerRule.htmlPages();
        VodTypeActivity vod = Robolectric.buildActivity(VodTypeActivity.class, new Intent().putExtra("TYPE", "MOVIE")).setup().get();
        ServerRule.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(vod.getString(R.string.load_failure), toastText());
        // the favourite check of a logged-in user fails the same way
        SharedPrefs.putBoolean(MyApplication.instance, "isUserLogin", true);
        SharedPrefs.putString(MyApplication.instance, "user_id", "1");
        // With a logged-in user, opening details also sends the favourite check, which must fail
        // the same quiet way.
        Robolectric.buildActivity(VodDetailsActivity.class, details("m101", 101, 10)).setup();
        // The sleep gives the background reply time to arrive, and idle then runs its posted
        // callbacks. No assertion follows, so the test only requires that nothing throws.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pages.stop(0);
    }

    @Test
    public void detailsShowSourcesRecommendationsAndResume() {
        // A stored row for video 201 with index 3 and progress 65000 ms should make the screen
        // offer to resume.
        HistoryDBUtil.getInstance().insertHistory(new HistoryDataBean(201, 0, "t201", "04", 3, 65000, "长安十二时辰", "", "20", 1));
        VodDetailsActivity details = Robolectric.buildActivity(VodDetailsActivity.class, details("t201", 201, 20)).setup().get();
        RadioGroup sources = details.findViewById(R.id.source_group);
        ServerRule.await(() -> sources.getChildCount() == 2);
        assertEquals("长安十二时辰", ((TextView) details.findViewById(R.id.name_text)).getText().toString());
        assertEquals("古装/悬疑", ((TextView) details.findViewById(R.id.genre_text)).getText().toString());
        assertEquals(View.VISIBLE, details.resumeButton.getVisibility());
        AdapterView<?> recommend = details.findViewById(R.id.recommend_grid);
        ServerRule.await(() -> recommend.getAdapter() != null);
        // The recommendation grid must show 4 videos.
        assertEquals(4, recommend.getAdapter().getCount());

        details.resumeButton.performClick();
        Intent player = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // Both extras come from the history row: index 3 and the 65000 ms position.
        assertEquals(3, player.getIntExtra("playIndex", -1));
        assertEquals(65000, player.getIntExtra("collectionTime", -1));
    }

    @Test
    public void favouriteNeedsLoginThenAddsAndDeletes() {
        VodDetailsActivity details = Robolectric.buildActivity(VodDetailsActivity.class, details("m101", 101, 10)).setup().get();
        ServerRule.await(() -> ((RadioGroup) details.findViewById(R.id.source_group)).getChildCount() == 2);
        details.findViewById(R.id.collect_button).performClick();
        // Without login, the first click only shows the toast and opens UserActivity.
        assertEquals("请登录后再收藏", toastText());
        assertEquals(UserActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Login here is only the two preferences: the flag and user id "1".
        SharedPrefs.putBoolean(MyApplication.instance, "isUserLogin", true);
        SharedPrefs.putString(MyApplication.instance, "user_id", "1");
        details.findViewById(R.id.collect_button).performClick();
        // Each click toggles the favourite on the server, and collected follows the reply.
        ServerRule.await(() -> details.collected);
        details.findViewById(R.id.collect_button).performClick();
        ServerRule.await(() -> !details.collected);
        assertEquals("已取消收藏！", toastText());
    }

    @Test
    public void aSeriesWithoutEpisodesOrStateOpensWithAnEmptyStatus() {
        VodDetailsActivity details = Robolectric.buildActivity(VodDetailsActivity.class, details("u502", 502, 50)).setup().get();
        // Video u502 has a single source, and its status text must come out empty rather than
        // fail.
        ServerRule.await(() -> ((RadioGroup) details.findViewById(R.id.source_group)).getChildCount() == 1);
        assertEquals("无尽等待", ((TextView) details.findViewById(R.id.name_text)).getText().toString());
        assertEquals("", ((TextView) details.findViewById(R.id.status_text)).getText().toString());
    }

    @Test
    public void anEmptySourceIsRefused() {
        VodDetailsActivity details = Robolectric.buildActivity(VodDetailsActivity.class, details("m103", 103, 10)).setup().get();
        RadioGroup sources = details.findViewById(R.id.source_group);
        ServerRule.await(() -> sources.getChildCount() == 2);
        // RadioGroup.check takes a view id, so this selects the source button whose id is 1.
        sources.check(1);
        details.findViewById(R.id.play_button).performClick();
        assertEquals("对不起！没有找到数据源，请切换其它源。", toastText());
        // The play button must start nothing for the empty source.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void episodePanelPlaysTheChosenEpisodeOfTheChosenBlock() {
        VodDetailsActivity details = Robolectric.buildActivity(VodDetailsActivity.class, details("t201", 201, 20)).setup().get();
        RadioGroup sources = details.findViewById(R.id.source_group);
        ServerRule.await(() -> sources.getChildCount() == 2);
        details.findViewById(R.id.episode_button).performClick();
        AdapterView<?> blocks = details.findViewById(R.id.episode_grid);
        // 24 episodes in blocks of ten give 3 blocks: 1-10, 11-20 and 21-24.
        assertEquals(3, blocks.getAdapter().getCount()); // 1-10, 11-20, 21-24
        click(blocks, 1);
        AdapterView<?> episodes = details.findViewById(R.id.episode_list);
        assertEquals(10, episodes.getAdapter().getCount());
        // In block 1, position 2 is index 1 * 10 + 2 = 12.
        click(episodes, 2);
        Intent player = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(12, player.getIntExtra("playIndex", -1));

        // another source shows its block 0 again, and plays from it
        sources.check(1);
        // After the source changes, the list is back on block 0, so the same position 2 now gives
        // index 2.
        click(details.findViewById(R.id.episode_list), 2);
        assertEquals(2, shadowOf(details).getNextStartedActivityForResult().intent.getIntExtra("playIndex", -1));

        // the player's result turns the screen into a resume
        shadowOf(details).receiveResult(player, 1, new Intent().putExtra("position", 90000).putExtra("num_position", 12));
        // Result code 1 with position 90000 updates the current video's progress, the same pair
        // the player sets when it finishes.
        assertEquals(90000, details.currentVideo.getProgress());
    }
}
