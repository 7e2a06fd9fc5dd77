/*
 * Covers the topic screens against the test server: the topic page inside HomeActivity, a column's
 * gallery in TopicActivity, and the paged module grid in VodModulesActivity with its span sizes.
 * It also checks score handling when the grid's adapter rebinds a recycled row, and that a reply
 * that cannot be parsed ends a screen's loading. Screens load their data from the server, so each
 * check waits in ServerRule.await before it inspects views.
 */
package com.mitevia.modules.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.f0208.mitevia.modules.topic.adapter.TopicVideoAdapter;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.util.VideoHomeItemBuilder;
import com.mitevia.HomeActivity;
import com.mitevia.R;
import com.mitevia.ServerRule;
import com.mitevia.modules.video.VodDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class TopicScreensTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void topicPageFillsModuleTilesAndOpensAColumn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.title_topic).performClick();
        TextView first = home.findViewById(R.id.moduleTitleView1);
        ServerRule.await(() -> first.getText().length() > 0);
        assertEquals("热门电影", first.getText().toString());
        assertEquals("海外剧场", ((TextView) home.findViewById(R.id.moduleTitleView5)).getText().toString());

        // Tile 2 opens TopicActivity for column c2, while tile 6 opens the full module list in
        // VodModulesActivity instead.
        home.findViewById(R.id.rootView2).performClick();
        Intent column = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("c2", column.getStringExtra("columnId"));
        home.findViewById(R.id.rootView6).performClick();
        assertEquals(VodModulesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void columnListsItsVideosAndOpensOne() {
        Intent intent = new Intent().putExtra("columnId", "c2").putExtra("title", "口碑好剧");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        ServerRule.await(() -> topic.adapter != null);
        android.widget.Gallery gallery = topic.findViewById(R.id.gallery);
        assertEquals(4, gallery.getAdapter().getCount());
        // The selected item's name is set by a posted task, so the looper is idled before reading
        // it.
        gallery.setSelection(1);
        shadowOf(topic.getMainLooper()).idle();
        assertEquals("都市之光", topic.itemNameView.getText().toString());
        // Clicking position 1 opens details with vodtype 20, taken from the selected video.
        gallery.performItemClick(null, 1, 1);
        Intent details = shadowOf(topic).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("20", details.getStringExtra("vodtype"));
    }

    @Test
    public void moduleRowsPutHeadersThenWideThenTallCellsAndPage() {
        VodModulesActivity modules = Robolectric.buildActivity(VodModulesActivity.class).setup().get();
        ServerRule.await(() -> modules.items.size() > 0);
        // first page: three modules, each a header then its videos
        assertTrue(modules.items.get(0) instanceof com.f0208.mitevia.modules.vod.entity.VideoHomeItem);
        assertTrue(modules.items.get(1) instanceof VideoHomeItemBuilder.VideoAdItem);
        assertTrue(modules.items.get(3) instanceof VideoHomeItemBuilder.VideoItem);
        // On a 12-span grid a header spans the full width, a wide cell takes 3 spans (four per
        // row) and a tall cell takes 2 (six per row).
        VodSpanSizeLookup spans = new VodSpanSizeLookup(modules);
        assertEquals(12, spans.getSpanSize(0));
        assertEquals(3, spans.getSpanSize(1));
        assertEquals(2, spans.getSpanSize(3));
        // a tall cell keeps its cover's height though inflated without a parent
        android.support.v7.widget.RecyclerView grid = modules.findViewById(R.id.recycler_view);
        assertEquals(300, grid.findViewHolderForAdapterPosition(3).itemView.getHeight());
        // three modules a page; at the end of the grid the second page follows
        grid.scrollToPosition(modules.items.size() - 1);
        // Each module adds one header plus its videos, so the first page's three modules give 7 +
        // 5 + 3 and the second page's three give 3 + 3 + 4, 25 items in all.
        ServerRule.await(() -> modules.items.size() == (1 + 6) + (1 + 4) + (1 + 2) + (1 + 2) + (1 + 2) + (1 + 3));
    }

    @Test
    public void aRowReboundToAFilmWithoutScoreHidesTheLastScore() {
        VodModulesActivity modules = Robolectric.buildActivity(VodModulesActivity.class).setup().get();
        Video scored = new Video();
        scored.setVideoType(10);
        scored.setDoubanScore("8.1");
        Video unscored = new Video();
        unscored.setVideoType(10);
        // Rows are tall scored, wide scored, tall unscored, wide unscored, so row and row + 2
        // always share a view type and one holder can be rebound from the scored film to the
        // unscored one.
        List<Object> rows = new ArrayList<>();
        for (Video video : new Video[]{scored, unscored}) {
            VideoHomeItemBuilder.VideoItem tall = new VideoHomeItemBuilder.VideoItem();
            tall.video = video;
            VideoHomeItemBuilder.VideoAdItem wide = new VideoHomeItemBuilder.VideoAdItem();
            wide.video = video;
            rows.add(tall);
            rows.add(wide);
        }
        TopicVideoAdapter adapter = new TopicVideoAdapter(modules);
        adapter.setItems(rows);
        RecyclerView grid = modules.findViewById(R.id.recycler_view);
        for (int row = 0; row < 2; row++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(grid, adapter.getItemViewType(row));
            TextView score = holder.itemView.findViewById(R.id.tv_score);
            adapter.onBindViewHolder(holder, row);
            assertEquals("8.1", score.getText().toString());
            // Binding the unscored film into a holder that showed 8.1 must hide the score view,
            // not leave the old text visible.
            adapter.onBindViewHolder(holder, row + 2); // recycled for the film without a score
            assertEquals(View.GONE, score.getVisibility());
        }
    }

    @Test
    public void aModuleReplyThatCannotBeReadEndsTheLoadOfItsOwnScreen() throws Exception {
        // A first screen is set up while the test server is still in place, before htmlPages
        // redirects the property.
        Robolectric.buildActivity(VodModulesActivity.class).setup(); // another screen's client fetched first
        HttpServer pages = ServerRule.htmlPages();
        VodModulesActivity modules = Robolectric.buildActivity(VodModulesActivity.class).setup().get();
        View progress = modules.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        ServerRule.await(() -> {
            // Each round advances the looper clock by 21 seconds so the delayed retry runs; the
            // screen must then give up and hide its progress bar.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21)); // the retry after a reply that cannot be read
            return progress.getVisibility() == View.GONE;
        });
        // The HTML server is not owned by the rule, so the test stops it itself.
        pages.stop(0);
    }
}
