/*
 * Builds the home screen. Category buttons start VodTypeActivity with a TYPE extra, and title
 * buttons switch the ViewPager to the page at the same index. A page change marks the matching
 * title as selected and hides the focus frame, and a page shows the frame around its focused tile
 * by calling moveFocusFrame. All five fragments are created with the activity, and every page is
 * kept alive. Start-up ends with a version check.
 */
package com.mitevia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draradex.mitevia.modules.app.AppFragment;
import com.f0208.mitevia.modules.set.SettingFragment;
import com.f0208.mitevia.network.EmptyVersionCheckListener;
import com.f0208.mitevia.recommend.RecommendFragment;
import com.f0208.mitevia.util.VersionChecker;
import com.mitevia.modules.topic.TopicFragment;
import com.mitevia.modules.tvlive.ChannelPanel;
import com.mitevia.modules.video.VodTypeActivity;

/**
 * The launcher screen: page titles and category buttons above the home's pages, with the focus
 * frame that the pages move over their focused tile.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /** The category buttons' ids and the TYPE each one opens VodTypeActivity with. */
    private static final int[] CATEGORY_IDS = {R.id.category_movie, R.id.category_tvplay, R.id.category_tvshow,
            R.id.category_comic, R.id.category_meiju, R.id.category_hanju};
    /**
     * Matched to CATEGORY_IDS by index, so the two arrays must keep the same length and order.
     */
    private static final String[] CATEGORY_TYPES = {"MOVIE", "TVPLAY", "TVSHOW", "COMIC", "MEIJU", "HANJU"};
    /**
     * Title i selects page i, so this order must match pages.
     */
    private static final int[] TITLE_IDS = {R.id.title_recommend, R.id.title_live, R.id.title_topic,
            R.id.title_app, R.id.title_setting};

    public ImageView focusFrame;
    ViewPager pager;
    /**
     * Created once per activity; HomePagerAdapter hands out these same instances.
     */
    final Fragment[] pages = {new RecommendFragment(), new ChannelPanel(), new TopicFragment(),
            new AppFragment(), new SettingFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        focusFrame = (ImageView) findViewById(R.id.focus_frame);
        for (int id : CATEGORY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : TITLE_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        pager = (ViewPager) findViewById(R.id.home_pager);
        // A limit equal to the page count keeps every page's view alive, so ChannelPanel's built
        // views and listeners stay in place while swiping.
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new HomePagerAdapter(this));
        pager.addOnPageChangeListener(this);
        // The ViewPager does not report its first page to a listener added afterwards, so title 0
        // is marked and the frame hidden here by hand.
        onPageSelected(0);
        // Runs alongside start-up; the check only stores GZH_URL on success.
        VersionChecker.checkStartup(this, new EmptyVersionCheckListener());
    }

    /** Sizes the focus frame to width x height and puts its top-left at screen (x, y). */
    public void moveFocusFrame(int width, int height, float x, float y) {
        ViewGroup.LayoutParams params = focusFrame.getLayoutParams();
        params.width = width;
        params.height = height;
        focusFrame.setLayoutParams(params);
        focusFrame.setX(x);
        focusFrame.setY(y);
        // Keeps the frame drawn above the pages' tiles.
        focusFrame.bringToFront();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < CATEGORY_IDS.length; i++) {
            if (v.getId() == CATEGORY_IDS[i]) {
                Intent intent = new Intent(this, VodTypeActivity.class);
                intent.putExtra("TYPE", CATEGORY_TYPES[i]);
                startActivity(intent);
                // A match ends the search, so a category click is never also checked against the
                // titles.
                return;
            }
        }
        for (int i = 0; i < TITLE_IDS.length; i++) {
            if (v.getId() == TITLE_IDS[i]) {
                // If the page changes, onPageSelected updates the titles and hides the frame;
                // picking the current page changes nothing.
                pager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The frame belongs to the tile focused on the page that was left.
        focusFrame.setVisibility(View.INVISIBLE);
        for (int i = 0; i < TITLE_IDS.length; i++) {
            // Only the title at the new position is selected; all the others are cleared.
            findViewById(TITLE_IDS[i]).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
