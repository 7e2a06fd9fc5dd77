/*
 * Shows a six-tile topic screen. When the page becomes visible with no data, it requests the
 * module list, and VideoHomeCallback stores the reply in items and calls bindModules to fill the
 * tile images and titles. The view is inflated once and cached in rootView. setupViews sizes the
 * per-tile arrays before findViews fills them, so every array is indexed by tile number 0 to 5.
 * Focusing a tile scales it up, reveals its badge through ItemAnimationListener and moves the
 * host's focus frame. Clicking a tile opens an activity for that tile's column.
 */
package com.mitevia.modules.topic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.base.BaseFragment;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.AnimationHelper;
import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.image.ImageLoader;
import com.f0208.mitevia.util.image.ImageRequest;
import com.f0208.mitevia.modules.vod.entity.VideoHomeItem;
import com.f0208.mitevia.modules.vod.entity.VideoModuleReq;
import com.f0208.mitevia.okhttp.entity.NetUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import lib.net.http.client.HttpClient;

public class TopicFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Shared by scaleUpItem and scaleDownItem: each call sets the scale values first, then takes
     * the animation it starts from getAnimation.
     */
    AnimationHelper animHelper;
    /**
     * Package-visible so ItemAnimationListener can show a tile's badge when the grow animation
     * ends.
     */
    ImageView[] badgeViews;
    /**
     * Null until a successful module response arrives. setUserVisibleHint treats null or empty as
     * the signal to request, and onClick checks the size before reading a tile's entry.
     */
    List<VideoHomeItem> items = null;
    private String tag = "topicFragment";
    private View rootView;
    private FrameLayout[] frameLayouts;
    /**
     * Placeholder per tile index, shown by bindModules while the cover loads; six entries to match
     * the six tiles.
     */
    private Integer[] placeholderIds = new Integer[]{R.drawable.loadimage1000, R.drawable.placeholder_wide, R.drawable.loadimage400_300, R.drawable.loadimage400_300, R.drawable.loadimage1000, R.drawable.loadimage1000};
    private ImageView[] imageViews;
    public View[] itemViews;
    private TextView[] titleViews;

    // Moves the host's focus frame over the focused tile; large screens use their own offsets.
    private void updateFocusFrame(int index) {
        // getLocationOnScreen fills location with the view's screen x and y. These, and the
        // measured size as-is, are used only in the default branches, that is for an index outside
        // 0 to 5.
        int[] location = new int[2];
        this.itemViews[index].getLocationOnScreen(location);
        int width = this.itemViews[index].getWidth();
        int height = this.itemViews[index].getHeight();
        float x = location[0];
        float y = location[1];
        Logger.verbose("jdoe", "paramInt=" + index + "..x=" + x + "...y=" + y);
        // Both dimensions must exceed 1000 to use the first table. For example, 1920 by 1080 takes
        // it, while 1280 by 720 fails on height and uses the second table.
        if (screenHeight > 1000 && screenWidth > 1000) {
            // Tiles 0 to 5 ignore the measured location and pass a fixed x and y, widening width
            // and height by a fixed margin per tile.
            switch (index) {
                default: {
                    hostActivity.moveFocusFrame(width, height, x, y);
                    return;
                }
                case 0: {
                    hostActivity.moveFocusFrame(46 + width, 65 + height, 285.0f, 490.0f);
                    return;
                }
                case 1: {
                    hostActivity.moveFocusFrame(65 + width, 39 + height, 781.0f, 377.0f);
                    return;
                }
                case 2: {
                    hostActivity.moveFocusFrame(30 + width, 23 + height, 630.0f, 679.0f);
                    return;
                }
                case 3: {
                    hostActivity.moveFocusFrame(30 + width, 23 + height, 926.0f, 679.0f);
                    return;
                }
                case 4: {
                    hostActivity.moveFocusFrame(40 + width, 60 + height, 1272.0f, 490.0f);
                    return;
                }
                // Case 5 has no body, so it leaves the switch and reaches the call below; only
                // index 5 gets there, because every other case returns.
                case 5:
            }
            hostActivity.moveFocusFrame(30 + width, 60 + height, 1620.0f, 489.0f);
            return;
        }
        switch (index) {
            default: {
                hostActivity.moveFocusFrame(width, height, x, y);
                return;
            }
            case 0: {
                hostActivity.moveFocusFrame(26 + width, 40 + height, 168.0f, 305.0f);
                return;
            }
            case 1: {
                hostActivity.moveFocusFrame(43 + width, 27 + height, 497.0f, 230.0f);
                return;
            }
            case 2: {
                hostActivity.moveFocusFrame(21 + width, 14 + height, 398.0f, 431.0f);
                return;
            }
            case 3: {
                hostActivity.moveFocusFrame(21 + width, 14 + height, 596.0f, 431.0f);
                return;
            }
            case 4: {
                hostActivity.moveFocusFrame(26 + width, 42 + height, 827.0f, 304.0f);
                return;
            }
            // As above, index 5 drops out of the switch into the final call.
            case 5:
        }
        hostActivity.moveFocusFrame(20 + width, 40 + height, 1058.0f, 304.0f);
    }

    private void requestModules(VideoModuleReq videoModuleReq) {
        // Sends the request fields as parameters (via beanToMap), with the shared headers plus the
        // app's package name. The reply goes to VideoHomeCallback, which stores items and binds
        // the tiles.
        HttpClient.post().url("http://media.example:18085/tv/video/plat/modules")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(videoModuleReq))
                .build().execute(new VideoHomeCallback(this, new GsonParser()));
    }

    private void scaleDownItem(int index) {
        // Shrinks from 110% back to 100% over 200 ms. The badge is hidden at once rather than
        // after the animation, and no listener is attached here.
        this.animHelper.scale(1.1f, 1.0f, 1.1f, 1.0f, 200L);
        Animation animation = this.animHelper.getAnimation();
        this.badgeViews[index].setVisibility(View.GONE);
        this.itemViews[index].startAnimation(animation);
        this.imageViews[index].startAnimation(animation);
    }

    private void scaleUpItem(int index) {
        // Raising the tile's frame first keeps its enlarged view drawn over neighbouring tiles.
        this.frameLayouts[index].bringToFront();
        this.animHelper.scale(1.0f, 1.1f, 1.0f, 1.1f, 200L);
        Animation animation = this.animHelper.getAnimation();
        // The listener makes this tile's badge visible only after the 200 ms grow finishes.
        animation.setAnimationListener(new ItemAnimationListener(this, index));
        // The same animation drives both the tile view and its image, so the two scale together.
        this.itemViews[index].startAnimation(animation);
        this.imageViews[index].startAnimation(animation);
    }

    private void setupViews() {
        // initArrays must run first, because findViews writes into the arrays it creates and would
        // throw NullPointerException otherwise.
        this.initArrays();
        this.findViews();
        this.bindListeners();
    }

    private void loadModules() {
        VideoModuleReq videoModuleReq = new VideoModuleReq();
        // Always the first page of ten, so at most ten modules are asked for.
        videoModuleReq.pageNum = 1;
        videoModuleReq.pageSize = 10;
        videoModuleReq.platId = 1;
        this.requestModules(videoModuleReq);
    }

    final void bindModules() {
        int index = 0;
        while (true) {
            // Only indices 0 to 4 are bound, so the sixth tile keeps its layout image and title.
            // items must hold at least five entries, each with a non-empty inner list, or get
            // throws; VideoHomeCallback's catch turns that into a parse-error toast.
            if (index >= 5) {
                return;
            }
            ImageView imageView = this.imageViews[index];
            // Each tile shows the first video of its module's inner list.
            String coverHImgUrl = this.items.get(index).items.list.get(0).getCoverHImgUrl();
            // Tiles 1 to 3 prefer the horizontal cover when one is available.
            ImageRequest<Drawable> imageRequest = !TextUtils.isEmpty(coverHImgUrl) && (index == 1 || index == 2 || index == 3) ? ImageLoader.with(this.getActivity()).load(coverHImgUrl) : ImageLoader.with(this.getActivity()).load(this.items.get(index).items.list.get(0).getCoverImgUrl());
            // placeholderIds is indexed by tile; for example, tile 1 uses the wide placeholder.
            imageRequest.placeholder(this.placeholderIds[index]);
            imageRequest.into(imageView);
            this.titleViews[index].setText(this.items.get(index).title);
            ++index;
        }
    }

    protected void findViews() {
        int index;
        // Each tile's title, frame, root, badge and image views are looked up by numbered id, so
        // slot n in every array uses the ids ending in n+1.
        this.titleViews[0] = (TextView)this.rootView.findViewById(R.id.moduleTitleView1);
        this.titleViews[1] = (TextView)this.rootView.findViewById(R.id.moduleTitleView2);
        this.titleViews[2] = (TextView)this.rootView.findViewById(R.id.moduleTitleView3);
        this.titleViews[3] = (TextView)this.rootView.findViewById(R.id.moduleTitleView4);
        this.titleViews[4] = (TextView)this.rootView.findViewById(R.id.moduleTitleView5);
        this.titleViews[5] = (TextView)this.rootView.findViewById(R.id.moduleTitleView6);
        this.frameLayouts[0] = (FrameLayout)this.rootView.findViewById(R.id.frameLayout1);
        this.frameLayouts[1] = (FrameLayout)this.rootView.findViewById(R.id.frameLayout2);
        this.frameLayouts[2] = (FrameLayout)this.rootView.findViewById(R.id.frameLayout3);
        this.frameLayouts[3] = (FrameLayout)this.rootView.findViewById(R.id.frameLayout4);
        this.frameLayouts[4] = (FrameLayout)this.rootView.findViewById(R.id.frameLayout5);
        this.frameLayouts[5] = (FrameLayout)this.rootView.findViewById(R.id.frameLayout6);
        this.itemViews[0] = this.rootView.findViewById(R.id.rootView1);
        this.itemViews[1] = this.rootView.findViewById(R.id.rootView2);
        this.itemViews[2] = this.rootView.findViewById(R.id.rootView3);
        this.itemViews[3] = this.rootView.findViewById(R.id.rootView4);
        this.itemViews[4] = this.rootView.findViewById(R.id.rootView5);
        this.itemViews[5] = this.rootView.findViewById(R.id.rootView6);
        this.badgeViews[0] = (ImageView)this.rootView.findViewById(R.id.badgeView1);
        this.badgeViews[1] = (ImageView)this.rootView.findViewById(R.id.badgeView2);
        this.badgeViews[2] = (ImageView)this.rootView.findViewById(R.id.badgeView3);
        this.badgeViews[3] = (ImageView)this.rootView.findViewById(R.id.badgeView4);
        this.badgeViews[4] = (ImageView)this.rootView.findViewById(R.id.badgeView5);
        this.badgeViews[5] = (ImageView)this.rootView.findViewById(R.id.badgeView6);
        this.imageViews[0] = (ImageView)this.rootView.findViewById(R.id.imgView1);
        this.imageViews[1] = (ImageView)this.rootView.findViewById(R.id.imgView2);
        this.imageViews[2] = (ImageView)this.rootView.findViewById(R.id.imgView3);
        this.imageViews[3] = (ImageView)this.rootView.findViewById(R.id.imgView4);
        this.imageViews[4] = (ImageView)this.rootView.findViewById(R.id.imgView5);
        this.imageViews[5] = (ImageView)this.rootView.findViewById(R.id.imgView6);
        index = 0;
        // Every badge starts hidden and appears only after its tile gains focus and the grow
        // animation ends. Each tile root gets this fragment as its click and focus listener.
        while (index < this.itemViews.length) {
            this.badgeViews[index].setVisibility(View.GONE);
            this.itemViews[index].setOnClickListener(this);
            this.itemViews[index].setOnFocusChangeListener(this);
            ++index;
        }
    }

    protected void initArrays() {
        // All arrays hold six slots, one per tile id used in findViews.
        this.frameLayouts = new FrameLayout[6];
        this.itemViews = new View[6];
        this.badgeViews = new ImageView[6];
        this.imageViews = new ImageView[6];
        this.titleViews = new TextView[6];
        this.animHelper = new AnimationHelper();
    }

    /**
     * Called last by setupViews, after all views are found; it has no body here.
     */
    protected void bindListeners() {
    }

    @Override
    public void onClick(View view) {
        // Every tile opens TopicActivity with the tile's columnId and title, except the sixth,
        // which switches the target to VodModulesActivity. An unknown id returns before starting
        // anything.
        Intent intent = new Intent(this.hostActivity, TopicActivity.class);
        switch (view.getId()) {
            default: {
                return;
            }
            case R.id.rootView1: {
                // Each case needs items to hold more entries than its index. For example, with
                // three items loaded, clicking rootView4 checks size > 3, fails and does nothing.
                if (this.items != null && this.items.size() > 0) {
                    intent.putExtra("columnId", this.items.get(0).columnId);
                    intent.putExtra("title", this.items.get(0).title);
                    break;
                }
                return;
            }
            case R.id.rootView2: {
                if (this.items != null && this.items.size() > 1) {
                    intent.putExtra("columnId", this.items.get(1).columnId);
                    intent.putExtra("title", this.items.get(1).title);
                    break;
                }
                return;
            }
            case R.id.rootView3: {
                if (this.items != null && this.items.size() > 2) {
                    intent.putExtra("columnId", this.items.get(2).columnId);
                    intent.putExtra("title", this.items.get(2).title);
                    break;
                }
                return;
            }
            case R.id.rootView4: {
                if (this.items != null && this.items.size() > 3) {
                    intent.putExtra("columnId", this.items.get(3).columnId);
                    intent.putExtra("title", this.items.get(3).title);
                    break;
                }
                return;
            }
            case R.id.rootView5: {
                if (this.items != null && this.items.size() > 4) {
                    intent.putExtra("columnId", this.items.get(4).columnId);
                    intent.putExtra("title", this.items.get(4).title);
                    break;
                }
                return;
            }
            case R.id.rootView6: {
                if (this.items != null && this.items.size() > 5) {
                    intent.putExtra("columnId", this.items.get(5).columnId);
                    intent.putExtra("title", this.items.get(5).title);
                    intent.setClass(this.hostActivity, VodModulesActivity.class);
                    break;
                }
                return;
            }
        }
        // Reached only through a break, after the extras are set.
        this.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.debug(this.tag, "topicFragment...onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger.debug(this.tag, "topicFragment...onCreateView");
        // Without a parent container, no view is created and null is returned.
        if (viewGroup == null) {
            return null;
        }
        // The inflated view is cached, so setupViews runs once per fragment instance and later
        // calls return the same rootView with its listeners and bound images.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_topic, viewGroup, false);
            this.setupViews();
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int index;
        // rootView1 and any unmatched id fall into default and map to index 0; rootView6 is the
        // last case, so it needs no break.
        switch (view.getId()) {
            default: {
                index = 0;
                break;
            }
            case R.id.rootView2: {
                index = 1;
                break;
            }
            case R.id.rootView3: {
                index = 2;
                break;
            }
            case R.id.rootView4: {
                index = 3;
                break;
            }
            case R.id.rootView5: {
                index = 4;
                break;
            }
            case R.id.rootView6: {
                index = 5;
            }
        }
        // Gaining focus grows the tile, shows the host's focus frame if it exists and positions
        // it. Losing focus only shrinks the tile and leaves the frame where it is.
        if (hasFocus) {
            this.scaleUpItem(index);
            ImageView focusFrame = hostActivity.focusFrame;
            if (focusFrame != null) {
                focusFrame.setVisibility(View.VISIBLE);
            }
            this.updateFocusFrame(index);
            return;
        }
        this.scaleDownItem(index);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TopicFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the resumed period under the page name
        // TopicFragment for Umeng analytics.
        MobclickAgent.onPageStart("TopicFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading is lazy: a request goes out each time the fragment becomes visible while items
        // is still null or empty. A failed earlier request never assigns items, so it is retried
        // on the next show.
        if (isVisibleToUser) {
            if (this.items == null || this.items.size() == 0) {
                this.loadModules();
            }
        }
    }
}
