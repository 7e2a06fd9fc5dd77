/*
 * Drives the launcher screen, HomeActivity, on a 1280x720 landscape configuration against the test
 * server. It checks that the recommend page fills in from the server, which activity each click
 * opens and with what extras, and where the focus frame sits over a focused cover. It also checks
 * what a shortened recommend list and an unreachable server do to the page. Each test builds a
 * fresh activity and waits for server data in ServerRule.await before it clicks.
 */
package com.mitevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.recommend.RecommendFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitevia.modules.video.VodDetailsActivity;
import com.mitevia.modules.video.VodTypeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stub.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void recommendPageShowsSixVideosAndOpensDetails() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // title_0 is filled from the server's reply, so the test waits for non-empty text before
        // checking it and clicking.
        ServerRule.await(() -> ((TextView) home.findViewById(R.id.title_0)).getText().length() > 0);
        assertEquals("星际迷航 高清", ((TextView) home.findViewById(R.id.title_0)).getText().toString());
        home.findViewById(R.id.img_cover_3).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("vodtype"));
    }

    @Test
    public void aShortRecommendListLeavesTheLaterCoversInert() throws Exception {
        // Loads the server's catalogue, cuts its recommend list down to the two ids m101 and t201,
        // and restarts the server on a temporary copy. The property is then pointed at the new
        // server's address, which differs from the old one.
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "catalogue.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray two = new JsonArray();
        two.add("m101");
        two.add("t201");
        catalogue.add("recommend", two);
        Path file = Files.createTempFile("catalogue", ".json");
        Files.write(file, catalogue.toString().getBytes(StandardCharsets.UTF_8));
        rule.server.stop();
        rule.server = new AppServer(file.toString()).start();
        System.setProperty("mitevia.server", rule.server.url());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServerRule.await(() -> ((TextView) home.findViewById(R.id.title_1)).getText().length() > 0);
        // Covers from index 3 onward take the recommend entries in order: cover 3 gets m101 and
        // cover 4 gets t201. Cover 5 has no entry and must start nothing, while cover 4 must open
        // t201.
        home.findViewById(R.id.img_cover_5).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.img_cover_4).performClick();
        assertEquals("t201", ((Video) shadowOf(home).getNextStartedActivity().getSerializableExtra("video")).getVideoId());
    }

    @Test
    public void focusMovesTheFrameOverTheCover() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        android.view.View cover = home.findViewById(R.id.img_cover_3);
        cover.requestFocus();
        // With mdpi density the frame is expected at 342,229 within half a pixel and 24 pixels
        // wider than the cover it surrounds.
        assertEquals(android.view.View.VISIBLE, home.focusFrame.getVisibility());
        assertEquals(342f, home.focusFrame.getX(), 0.5f);
        assertEquals(229f, home.focusFrame.getY(), 0.5f);
        assertEquals(cover.getWidth() + 24, home.focusFrame.getLayoutParams().width);
    }

    @Test
    public void unreachableServerToastsOnTheRecommendPage() {
        // Stopping the server before the activity starts makes the first request fail, and the
        // recommend page must report this with a toast in the custom toast view.
        rule.server.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServerRule.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        TextView text = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("连接服务器失败！", text.getText().toString());
    }

    @Test
    public void categoryButtonOpensVodType() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The TV-play category button must open VodTypeActivity with the TYPE extra set to TVPLAY.
        home.findViewById(R.id.category_tvplay).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VodTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TVPLAY", next.getStringExtra("TYPE"));
    }
}
