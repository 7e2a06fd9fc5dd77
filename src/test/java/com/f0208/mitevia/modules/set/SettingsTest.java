package com.f0208.mitevia.modules.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mitevia.db.HistoryDBUtil;
import com.app.mitevia.db.HistoryDataBean;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.util.SharedPrefs;
import com.mitevia.HomeActivity;
import com.mitevia.R;
import com.mitevia.ServerRule;
import com.mitevia.modules.tvlive.TVLivePlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Covers the settings section at a 1280x720 landscape mdpi configuration with ServerRule in place.
 * It tests the home tiles opening their screens, the play options saved in SharedPrefs and read by
 * TVLivePlayer, clearing watch history, and the Other screen's cycling rows that keep their
 * values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SettingsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Focuses the row and sends a full down/up pair through it, as a remote-control press would,
     * so the row's own key handling runs.
     */
    private static void key(android.view.View row, int keyCode) {
        row.requestFocus();
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void tilesOpenTheirScreensAndTheQrImageLoads() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for home to store GZH_URL from the server before opening the settings page, then
        // waits for the QR drawable to load.
        ServerRule.await(() -> SharedPrefs.getString(home, "GZH_URL", null) != null);
        home.findViewById(R.id.title_setting).performClick();
        ImageView qr = home.findViewById(R.id.qrImage);
        ServerRule.await(() -> qr.getDrawable() != null);

        // Tile i must start screens[i]. The null entry means the third tile starts no activity.
        Class<?>[] screens = {SettingPlayActivity.class, ClearActivity.class, null, OtherActivity.class,
                SettingActActvity.class, AboutActivity.class};
        int[] tiles = {R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            if (screens[i] == null) {
                // getNextStartedActivity removes the intent it returns, so each tile is checked
                // only against what its own click started.
                assertEquals(null, shadowOf(home).getNextStartedActivity());
            } else {
                assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        }
        home.findViewById(R.id.item_4).requestFocus();
        // Focusing tile 4 moves the focus frame to x 490 in this configuration.
        assertEquals(490f, home.focusFrame.getX(), 0.5f);
    }

    @Test
    public void playSettingsAreSavedAndTheLivePlayerReadsThem() {
        ActivityController<SettingPlayActivity> controller = Robolectric.buildActivity(SettingPlayActivity.class).setup();
        SettingPlayActivity settings = controller.get();
        // Decoding starts at 软解码. RIGHT on the first row switches it to 硬解码, and LEFT on the
        // second row sets the ratio to 裁剪铺满.
        assertEquals("软解码", settings.firstOptionText.getText().toString());
        key(settings.findViewById(R.id.first_option), KeyEvent.KEYCODE_DPAD_RIGHT);
        key(settings.findViewById(R.id.second_option), KeyEvent.KEYCODE_DPAD_LEFT);
        // The prefs are read only after the activity's whole lifecycle has run.
        controller.pause().stop().destroy();
        assertEquals("硬解码", SharedPrefs.getString(MyApplication.instance, "play_decode", null));
        // The hardware choice is stored both as its label and as mIsSWDecode 0.
        assertEquals(0, SharedPrefs.getInt(MyApplication.instance, "mIsSWDecode", -1));
        assertEquals("裁剪铺满", SharedPrefs.getString(MyApplication.instance, "play_ratio", null));

        // A new live player reads these prefs at setup: hardware decoding gives hwDecodeMode 1,
        // and the crop ratio gives scalingMode 1.
        Robolectric.buildActivity(TVLivePlayer.class).setup();
        assertEquals(1, TVLivePlayer.hwDecodeMode);
        assertEquals(1, TVLivePlayer.scalingMode);
    }

    @Test
    public void clearAllEmptiesTheWatchHistory() {
        // One history row, so there is something to clear.
        HistoryDBUtil.getInstance().insertHistory(new HistoryDataBean(9, 0, "v9", "01", 0, 0, "影片", "", "10", 1));
        ClearActivity clear = Robolectric.buildActivity(ClearActivity.class).setup().get();
        // The click empties the table at once and shows a toast.
        clear.findViewById(R.id.clear_all_history).performClick();
        assertEquals(0, HistoryDBUtil.getInstance().getHistoryAll(20, 1).size());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherRowsCycleBothWaysWrapAndAreKept() {
        ActivityController<OtherActivity> controller = Robolectric.buildActivity(OtherActivity.class).setup();
        OtherActivity other = controller.get();
        // LEFT on row 1 sets its value to 开启.
        key(other.findViewById(R.id.value_row_1), KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("开启", other.firstValueText.getText().toString());
        // row 4 wraps over its own three options
        other.fourthRightButton.performClick();
        other.fourthRightButton.performClick();
        // Two RIGHT presses from the starting value reach 超清, and a third wraps round to 标清.
        assertEquals("超清", other.fourthValueText.getText().toString());
        other.fourthRightButton.performClick();
        assertEquals("标清", other.fourthValueText.getText().toString());
        // LEFT from 标清 wraps back to 超清, which is the value expected to be kept.
        other.fourthLeftButton.performClick();
        controller.pause().stop().destroy();

        // A new instance shows both chosen values, so the choices outlive the activity that made
        // them.
        OtherActivity again = Robolectric.buildActivity(OtherActivity.class).setup().get();
        assertEquals("开启", again.firstValueText.getText().toString());
        assertEquals("超清", again.fourthValueText.getText().toString());
    }
}
