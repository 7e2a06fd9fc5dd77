/*
 * Tests the live-TV screens: the favourites panel on HomeActivity's live page, the channel picker
 * in TvStationActivity, and the TVLivePlayer with its stream detection, channel switching, error
 * retry and option menu. Favourites live in the CollectDb singleton, which is reset before each
 * test and filled by favourite() with a name and a slot number. Picker choices and long-click
 * edits are read back from that store.
 */
package com.mitevia.modules.tvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.mitevia.dao.bean.TVSCollect;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.db2.CollectDb;
import com.f0208.mitevia.util.SharedPrefs;
import com.mitevia.HomeActivity;
import com.mitevia.R;
import com.mitevia.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LiveTvTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The favourites store is a process-wide singleton; each test starts with its own. */
    @org.junit.Before
    public void newFavouritesStore() throws Exception {
        // Reflection sets the static instance to null so the next getInstance builds a store with
        // nothing saved from an earlier test.
        java.lang.reflect.Field instance = CollectDb.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void favourite(int slot, String name) {
        TVSCollect collect = new TVSCollect();
        collect.setChannelname(name);
        collect.setChannelpic("http://tv.example:18085/img/live.png");
        collect.setTvindex(slot);
        CollectDb.getInstance(MyApplication.instance).save(collect);
    }

    /**
     * Clicking the live title adds the ChannelPanel fragment, which is then found among the
     * activity's fragments by type.
     */
    private static ChannelPanel livePage(HomeActivity home) {
        home.findViewById(R.id.title_live).performClick();
        for (android.support.v4.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof ChannelPanel) return (ChannelPanel) page;
        }
        throw new AssertionError("no live page");
    }

    private static int drawableOf(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void livePageOpensFavouritesThePickerAndTheEditDialog() {
        favourite(1, "CCTV-2");
        SharedPrefs.putString(MyApplication.instance, "KEYCHANNE", "湖南卫视");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ChannelPanel panel = livePage(home);
        // An empty slot shows the add drawable; focusing it must show the focus frame wider than
        // the slot's image.
        assertEquals(R.drawable.add, drawableOf(panel.collectImages[4]));
        panel.collectImages[4].requestFocus();
        assertEquals(android.view.View.VISIBLE, home.focusFrame.getVisibility());
        assertTrue(home.focusFrame.getLayoutParams().width > panel.collectImages[4].getWidth());

        home.findViewById(R.id.btnLiveTV).performClick();
        // The live TV button passes on the channel name saved under KEYCHANNE in preferences.
        assertEquals("湖南卫视", shadowOf(home).getNextStartedActivity().getStringExtra("KEYCHANNE"));
        home.findViewById(R.id.btnTvBack).performClick();
        assertEquals("com.app.mitevia.modules.tvback.TVBackActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A filled slot opens the player for its channel, while an empty one opens the picker with
        // that slot's number as index.
        home.findViewById(R.id.collect1).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(TVLivePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("CCTV-2", play.getStringExtra("KEYCHANNE"));
        home.findViewById(R.id.collect2).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(TvStationActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, pick.getIntExtra("index", -1));

        // A long click on an empty slot opens no dialog. On a filled slot, the positive button
        // starts the picker in update mode, and the picker's first channel then replaces the saved
        // one, leaving one entry.
        home.findViewById(R.id.collect2).performLongClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home.findViewById(R.id.collect1).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isUpdate", false));
        TvStationActivity picker = Robolectric.buildActivity(TvStationActivity.class, edit).setup().get();
        ServerRule.await(() -> picker.gridView.getAdapter() != null);
        picker.gridView.performItemClick(null, 0, 0);
        assertEquals(picker.channels.get(0).name, CollectDb.getInstance(home).loadAll().get(0).getChannelname());
        assertEquals(1, CollectDb.getInstance(home).loadAll().size());
        home.findViewById(R.id.collect1).performLongClick();
        // The negative button deletes the favourite, leaving the store empty and the image at
        // index 3 showing add again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(R.drawable.add, drawableOf(panel.collectImages[3]));
        assertTrue(CollectDb.getInstance(home).loadAll().isEmpty());
    }

    @Test
    public void pickerFillsTheSlotWithAChannelNotYetAFavourite() {
        favourite(1, "CCTV-1");
        TvStationActivity picker = Robolectric.buildActivity(TvStationActivity.class, new Intent().putExtra("index", 3)).setup().get();
        ServerRule.await(() -> picker.gridView.getAdapter() != null);
        // With CCTV-1 already a favourite, the list is expected to start with CCTV-2. Choosing it
        // closes the picker and saves a second entry with the requested slot 3.
        assertEquals(4, picker.gridView.getAdapter().getCount());
        assertEquals("CCTV-2", picker.channels.get(0).name);
        picker.gridView.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        TVSCollect saved = CollectDb.getInstance(picker).loadAll().get(1);
        assertEquals("CCTV-2", saved.getChannelname());
        assertEquals(3, saved.getTvindex());
    }

    @Test
    public void playerPlaysTheChosenChannelAndSwitches() {
        TVLivePlayer player = Robolectric.buildActivity(TVLivePlayer.class, new Intent().putExtra("KEYCHANNE", "CCTV-2")).setup().get();
        ServerRule.await(() -> player.groupAdapter != null);
        assertEquals(2, player.groupNames.size());
        assertEquals(1, player.currentChannelIndex);
        WebView web = player.findViewById(R.id.live_web_view);
        // The player starts on the channel named in the intent, at index 1, and loads that
        // channel's page in the WebView.
        assertEquals("http://tv.example:18085/live/page/2.html", shadowOf(web).getLastLoadedUrl());

        // the page loads its stream, as the host's WebView would report
        String stream = rule.server.url() + "/media/live/2.m3u8";
        // The media info (600000 ms long, no preparation delay) lets ShadowMediaPlayer prepare the
        // stream URL. The calls that follow pass the stream to the WebView client as a page
        // loading it would.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(600000, 0));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        client.onLoadResource(web, stream);
        // Playing a channel saves its name under KEYCHANNE.
        assertEquals("CCTV-2", SharedPrefs.getString(player, "KEYCHANNE", null));
        ServerRule.await(() -> player.videoView.isPlaying());
        // the stream found is reported for a channel with no direct address
        ServerRule.await(() -> rule.server.requests().stream().anyMatch(r -> r.path.equals("/app/live/v3/address")));

        player.channelListView.performItemClick(null, 0, 0);
        assertEquals("http://tv.example:18085/live/page/1.html", shadowOf(web).getLastLoadedUrl());
        // Digits typed one after another build a channel number. After 1500 ms the player switches
        // to channel 12, which falls in the second group.
        player.onKeyDown(KeyEvent.KEYCODE_1, null);
        player.onKeyDown(KeyEvent.KEYCODE_2, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals("http://tv.example:18085/live/page/12.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(1, player.currentGroupIndex);
    }

    @Test
    public void anErrorReconnectsAndASettingIsSaved() {
        TVLivePlayer player = Robolectric.buildActivity(TVLivePlayer.class).setup().get();
        ServerRule.await(() -> player.groupAdapter != null);
        // A player error increments retryCount.
        new PlayerErrorListener(player).onError(player.videoView, 1, 0);
        assertEquals(1, player.retryCount);

        player.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        assertTrue(player.optionDialog.isShowing());
        assertTrue(player.optionDialog.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        // Item 0 opens the decoder choices and item 1 picks hardware decoding, which is saved in
        // both preference keys and in isHwDecode.
        player.optionListView.performItemClick(null, 0, 0); // decoder
        player.optionListView.performItemClick(null, 1, 1); // hard
        assertEquals("硬解码", SharedPrefs.getString(player, "play_decode", null));
        assertEquals(0, SharedPrefs.getInt(player, "mIsSWDecode", -1));
        assertTrue(player.isHwDecode);
        // Back from the submenu returns to the main menu.
        new BackKeyListener(player).onKey(player.optionListView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.inMainMenu);
        assertFalse(player.inSubMenu);
    }
}
