/*
 * Drives TVBackActivity under Robolectric with ServerRule in place. It covers the channel grid,
 * the day tabs and their programme lists, playing a programme split into numbered m3u8 segments,
 * the seek bar, and the full-screen menu. The shadow VideoView never actually plays, so the tests
 * fire its prepared and completion listeners by hand. ServerRule.await waits for each condition
 * that depends on a load finishing.
 */
package com.app.mitevia.modules.tvback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mitevia.R;
import com.mitevia.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TvBackTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private TVBackActivity back;
    private ShadowVideoView video;

    /**
     * Waits until the programme list holds three entries, the default channel's day, before any
     * test clicks in it. The video shadow is taken again on each call because open() runs again
     * after finish().
     */
    private TVBackActivity open() {
        back = Robolectric.buildActivity(TVBackActivity.class).setup().get();
        video = shadowOf(back.videoView);
        ServerRule.await(() -> back.programListView.getAdapter() != null && back.programListView.getAdapter().getCount() == 3);
        return back;
    }

    /** Clicks programme i and waits for its stream, which the host then prepares. */
    private void play(int i, String path) {
        // The click only starts loading the stream. Once the path shows up, onPrepared is called
        // by hand to continue as a real player would.
        back.programListView.performItemClick(null, i, i);
        ServerRule.await(() -> String.valueOf(video.getVideoPath()).endsWith(path));
        video.getOnPreparedListener().onPrepared(null);
    }

    private String rowText(int i) {
        // Builds a fresh row view from the adapter, so the title shows the row's current marking.
        return ((TextView) back.programAdapter.getView(i, null, back.programListView).findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void listsChannelsAndTheProgrammesOfADay() {
        open();
        // The grid lists two channels.
        assertEquals(2, ((android.widget.GridView) back.findViewById(R.id.back_channel_grid)).getAdapter().getCount());
        ((RadioButton) back.findViewById(R.id.tab_day2)).setChecked(true);
        // tabIndex and programs are static and outlive this activity. Checking the third tab makes
        // day 2 current.
        assertEquals(2, TVBackActivity.tabIndex);
        // Programme URLs end in channel, day and index, so the second programme of day 2 ends in
        // /cctv1/2/1.
        assertTrue(TVBackActivity.programs.get(1).getUrl().endsWith("/cctv1/2/1"));
        ((android.widget.GridView) back.findViewById(R.id.back_channel_grid)).performItemClick(null, 1, 1);
        // Picking the second channel replaces the list with that channel's two programmes.
        ServerRule.await(() -> TVBackActivity.programs.size() == 2);
        assertEquals("CCTV-5", back.channelName);
        // leaving on 前天 and coming back shows 今天's programmes, as the checked tab says
        back.finish();
        // The new activity starts on tab_day0, and the static programme list must follow that tab
        // instead of keeping day 2's entries.
        open();
        assertTrue(((RadioButton) back.findViewById(R.id.tab_day0)).isChecked());
        assertTrue(TVBackActivity.programs.get(1).getUrl().endsWith("/cctv1/0/1"));
    }

    @Test
    public void playsAProgrammeMarksItThenPlaysTheNext() {
        open();
        // Segment files are numbered from 1 under the programme's own path.
        play(0, "/cctv1/0/0/1.m3u8");
        assertEquals("朝闻天下", ((TextView) back.findViewById(R.id.back_program_name)).getText().toString());
        assertEquals("新闻30分", ((TextView) back.findViewById(R.id.back_next_program)).getText().toString());
        // The playing row gets text appended to its title, while the next programme's row keeps
        // its plain name.
        assertTrue(rowText(0).startsWith("朝闻天下") && rowText(0).length() > "朝闻天下".length());
        assertEquals("新闻30分", rowText(1));
        // The log is cleared so that only the progress loop's entries are counted.
        ShadowLog.clear();
        // Two quick seeks, to 40000 ms and then 50000 ms; the position must end at the later one.
        new SeekBarListener(back).onProgressChanged(back.progressBar, 40000, true);
        new SeekBarListener(back).onProgressChanged(back.progressBar, 50000, true);
        assertEquals(50000, back.videoView.getCurrentPosition());
        // Running the queued main-looper tasks lets the progress loop log before its count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("devuser").size()); // one progress loop, not one a move

        // Programme 0 has a single segment, so finishing it moves on to programme 1's first
        // segment and sets programmeIndex to 1.
        video.getOnCompletionListener().onCompletion(null);
        ServerRule.await(() -> String.valueOf(video.getVideoPath()).endsWith("/cctv1/0/1/1.m3u8"));
        assertEquals(1, back.programIndex);
    }

    @Test
    public void segmentsPlayInTurnAndTheSeekBarReachesBackIntoTheFirst() {
        open();
        play(1, "/cctv1/0/1/1.m3u8");
        // Programme 1 has three segments, and the bar gives each 300000 ms, for 900000 ms in all.
        assertEquals(3 * 300000, back.progressBar.getMax());
        video.getOnCompletionListener().onCompletion(null);
        // Completion inside a programme moves to the next segment at once, with no await.
        // segmentIndex counts from 0.
        assertTrue(video.getVideoPath().endsWith("/cctv1/0/1/2.m3u8"));
        assertEquals(1, back.segmentIndex);

        // 120000 ms lies inside segment 0 (0 to 300000), so the player goes back to 1.m3u8 and
        // seeks to 120000 within that segment.
        new SeekBarListener(back).onProgressChanged(back.progressBar, 120000, true);
        assertEquals(0, back.segmentIndex);
        assertTrue(video.getVideoPath().endsWith("/cctv1/0/1/1.m3u8"));
        assertEquals(120000, back.videoView.getCurrentPosition());
    }

    @Test
    public void theFullScreenMenuPlaysTheChosenProgramme() {
        open();
        play(0, "/cctv1/0/0/1.m3u8");
        back.programListView.performItemClick(null, 0, 0); // the playing row again: full screen
        // Full screen hides the list panel.
        assertTrue(back.fullScreen);
        assertEquals(View.GONE, back.findViewById(R.id.back_list_panel).getVisibility());
        // MENU in full screen opens the programme menu. Its row 2 starts programme 2 from its
        // first segment.
        back.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, null);
        back.menuListView.performItemClick(null, 2, 2);
        ServerRule.await(() -> String.valueOf(video.getVideoPath()).endsWith("/cctv1/0/2/1.m3u8"));
        assertEquals(2, back.programIndex);
    }
}
