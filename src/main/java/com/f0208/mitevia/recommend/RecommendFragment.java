/*
 * Shows a grid of nine cover tiles for a focus-driven TV home screen, with slots 0 to 2 as fixed
 * entries and slots 3 to 8 filled from a recommended-video list. onCreateView inflates the layout
 * once and caches it, fills the per-slot view arrays, and posts a recommendation request whenever
 * no list is held. VideoListCallback receives the parsed result with this fragment, and
 * bindCoverImages turns videos 0 to 5 into images and titles for slots 3 to 8. Focus changes
 * animate the tile frames and move the host activity's focus frame, and clicks start the activity
 * that belongs to each slot.
 */
package com.f0208.mitevia.recommend;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import lib.net.http.client.HttpClient;

import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.base.BaseFragment;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.user.UserActivity;
import com.mitevia.modules.video.HistoryActivity;
import com.mitevia.modules.video.SearchActivity;
import com.mitevia.modules.video.VodDetailsActivity;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.AnimationHelper;
import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.util.image.ImageLoader;
import com.f0208.mitevia.util.image.ImageRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Implements both listeners so a single instance handles clicks and focus changes for all nine
 * cover images, telling them apart by view id.
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private final String TAG = "RecommendFragment";
    private View rootView;
    /**
     * coverImages, coverFrames and coverMasks share one slot index from 0 to 8, so slot 4's image,
     * frame and mask always sit at index 4 of each array.
     */
    public ImageView[] coverImages;
    private FrameLayout[] coverFrames;
    private ImageView[] coverMasks;
    private TextView[] titles;
    private int[] placeholderIds;
    /**
     * Null means no response has been stored yet; onCreateView requests only while this is null,
     * setUserVisibleHint also requests when it is empty, and bindCoverImages reads indexes 0 to 5.
     */
    List<Video> videos = null;
    private TextView hintView = null;
    AnimationHelper animator;
    /**
     * Indexed by video position (0 to 5) in bindCoverImages rather than by slot, so its six
     * entries match the six video tiles.
     */
    private Integer[] placeholderIdList = new Integer[]{R.drawable.default_bg, R.drawable.default_v_bg,
            R.drawable.default_v_bg, R.drawable.placeholder_tall, R.drawable.placeholder_wide,
            R.drawable.placeholder_wide};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug(TAG, "onCreate()........");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.debug(TAG, "onCreateView()........");

        // With no parent container there is nothing to attach to, so no view is built and no
        // request is sent.
        if (container == null)
            return null;

        // The inflated view is cached, so a later onCreateView reuses the same views, listeners
        // and already bound images instead of building them again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            initView();
        }

        // Only a null list triggers loading here, so recreating the view after a response has
        // arrived sends no second request.
        if (videos == null)
            loadData();

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop()........");
    }

    /**
     * Init all UI
     */
    private void initView() {
        // The order matters: initWidgets allocates the arrays, findViews fills them from rootView,
        // and setListeners walks them; any other order hits null arrays or null entries.
        initWidgets();
        findViews();
        setListeners();
    }

    private void loadData() {
        requestRecommend();
    }

    private void requestRecommend() {
        // POSTs with the common headers plus this app's package name; VideoListCallback receives the
        // parsed result along with this fragment.
        HttpClient.post().url("http://video.example:18085/tv/video/plat/recommend")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .build().execute(new VideoListCallback(RecommendFragment.this, new GsonParser()));
    }

    @Override
    protected void setListeners() {
        // The loop runs over all nine slots and relies on coverMasks having the same length; every
        // mask starts hidden and is shown only when its tile's grow animation ends.
        for (int i = 0; i < coverImages.length; i++) {
            coverImages[i].setOnClickListener(this);
            coverImages[i].setOnFocusChangeListener(this);
            coverMasks[i].setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWidgets() {
        // Nine entries for the nine tiles, but only six titles, because only slots 3 to 8 carry a
        // video name.
        coverFrames = new FrameLayout[9];
        coverImages = new ImageView[9];
        placeholderIds = new int[9];
        coverMasks = new ImageView[9];
        titles = new TextView[6];
        animator = new AnimationHelper();
    }

    @Override
    protected void findViews() {

        // Requires rootView to be inflated already, which onCreateView guarantees by inflating
        // before calling initView.
        coverFrames[0] = (FrameLayout) rootView.findViewById(R.id.frameLayout_mask_0);
        coverFrames[1] = (FrameLayout) rootView.findViewById(R.id.frameLayout_mask_1);
        coverFrames[2] = (FrameLayout) rootView.findViewById(R.id.frameLayout_mask_2);
        coverFrames[3] = (FrameLayout) rootView.findViewById(R.id.frameLayout_mask_3);
        coverFrames[4] = (FrameLayout) rootView.findViewById(R.id.frameLayout_mask_4);
        coverFrames[5] = (FrameLayout) rootView.findViewById(R.id.frameLayout_mask_5);
        coverFrames[6] = (FrameLayout) rootView.findViewById(R.id.frameLayout_mask_6);
        coverFrames[7] = (FrameLayout) rootView.findViewById(R.id.frameLayout_mask_7);
        coverFrames[8] = (FrameLayout) rootView.findViewById(R.id.frameLayout_mask_8);

        coverImages[0] = (ImageView) rootView.findViewById(R.id.img_cover_0);
        coverImages[1] = (ImageView) rootView.findViewById(R.id.img_cover_1);
        coverImages[2] = (ImageView) rootView.findViewById(R.id.img_cover_2);
        coverImages[3] = (ImageView) rootView.findViewById(R.id.img_cover_3);
        coverImages[4] = (ImageView) rootView.findViewById(R.id.img_cover_4);
        coverImages[5] = (ImageView) rootView.findViewById(R.id.img_cover_5);
        coverImages[6] = (ImageView) rootView.findViewById(R.id.img_cover_6);
        coverImages[7] = (ImageView) rootView.findViewById(R.id.img_cover_7);
        coverImages[8] = (ImageView) rootView.findViewById(R.id.img_cover_8);

        // Placeholders are assigned for slots 0 to 7.
        placeholderIds[0] = R.drawable.default_v_bg;
        placeholderIds[1] = R.drawable.default_v_bg;
        placeholderIds[2] = R.drawable.default_bg;
        placeholderIds[3] = R.drawable.default_v_bg;
        placeholderIds[4] = R.drawable.default_v_bg;
        placeholderIds[5] = R.drawable.placeholder_tall;
        placeholderIds[6] = R.drawable.placeholder_wide;
        placeholderIds[7] = R.drawable.placeholder_wide;

        coverMasks[0] = (ImageView) rootView.findViewById(R.id.img_cover_mask_0);
        coverMasks[1] = (ImageView) rootView.findViewById(R.id.img_cover_mask_1);
        coverMasks[2] = (ImageView) rootView.findViewById(R.id.img_cover_mask_2);
        coverMasks[3] = (ImageView) rootView.findViewById(R.id.img_cover_mask_3);
        coverMasks[4] = (ImageView) rootView.findViewById(R.id.img_cover_mask_4);
        coverMasks[5] = (ImageView) rootView.findViewById(R.id.img_cover_mask_5);
        coverMasks[6] = (ImageView) rootView.findViewById(R.id.img_cover_mask_6);
        coverMasks[7] = (ImageView) rootView.findViewById(R.id.img_cover_mask_7);
        coverMasks[8] = (ImageView) rootView.findViewById(R.id.img_cover_mask_8);

        titles[0] = (TextView) rootView.findViewById(R.id.title_0);
        titles[1] = (TextView) rootView.findViewById(R.id.title_1);
        titles[2] = (TextView) rootView.findViewById(R.id.title_2);
        titles[3] = (TextView) rootView.findViewById(R.id.title_3);
        titles[4] = (TextView) rootView.findViewById(R.id.title_4);
        titles[5] = (TextView) rootView.findViewById(R.id.title_5);
    }

    final void bindCoverImages() {
        // 从3开始
        try {
            // Slot i shows video i minus 3, so slot 3 shows videos.get(0) and slot 8 shows
            // videos.get(5); that same position also indexes placeholderIdList and titles.
            for (int i = 3; i < coverImages.length; i++) {
                ImageView ivCover = coverImages[i];
                int position = i - 3;
                // A list shorter than six entries throws IndexOutOfBoundsException here, and a
                // null list throws NullPointerException; either jumps to the catch, leaving the
                // tiles bound so far in place and the remaining ones untouched.
                String coverHUrl = this.videos.get(position).getCoverHImgUrl();

                // Positions 0, 1, 2, 4 and 5 prefer the horizontal cover URL and fall back to
                // getCoverImgUrl when it is null or empty, since TextUtils.isEmpty is true for
                // both.
                if (position == 0) {
                    ImageRequest<Drawable> imageRequest;
                    if (!TextUtils.isEmpty(coverHUrl)) {
                        imageRequest = ImageLoader.with(getActivity()).load(coverHUrl);
                        imageRequest.placeholder(placeholderIdList[position]);
                    } else {
                        imageRequest = ImageLoader.with(getActivity()).load(
                                this.videos.get(position).getCoverImgUrl());
                        imageRequest.placeholder(placeholderIdList[position]);
                    }
                    imageRequest.into(ivCover);
                } else if (position == 1) {
                    ImageRequest<Drawable> imageRequest;
                    if (!TextUtils.isEmpty(coverHUrl)) {
                        imageRequest = ImageLoader.with(getActivity()).load(coverHUrl);
                        imageRequest.placeholder(placeholderIdList[position]);
                    } else {
                        imageRequest = ImageLoader.with(getActivity()).load(
                                this.videos.get(position).getCoverImgUrl());
                        imageRequest.placeholder(placeholderIdList[position]);
                    }
                    imageRequest.into(ivCover);
                } else if (position == 2) {
                    ImageRequest<Drawable> imageRequest;
                    if (!TextUtils.isEmpty(coverHUrl)) {
                        imageRequest = ImageLoader.with(getActivity()).load(coverHUrl);
                        imageRequest.placeholder(placeholderIdList[position]);
                    } else {
                        imageRequest = ImageLoader.with(getActivity()).load(
                                this.videos.get(position).getCoverImgUrl());
                        imageRequest.placeholder(placeholderIdList[position]);
                    }
                    imageRequest.into(ivCover);
                } else if (position == 3) {
                    // Position 3 always loads getCoverImgUrl and ignores the horizontal cover URL
                    // even when one is present.
                    ImageRequest<Drawable> imageRequest = ImageLoader.with(getActivity())
                            .load(this.videos.get(position).getCoverImgUrl());
                    imageRequest.placeholder(placeholderIdList[position]);
                    imageRequest.into(ivCover);
                } else if (position == 4) {
                    ImageRequest<Drawable> imageRequest;
                    if (!TextUtils.isEmpty(coverHUrl)) {
                        imageRequest = ImageLoader.with(getActivity()).load(coverHUrl);
                        imageRequest.placeholder(placeholderIdList[position]);
                    } else {
                        imageRequest = ImageLoader.with(getActivity()).load(
                                this.videos.get(position).getCoverImgUrl());
                        imageRequest.placeholder(placeholderIdList[position]);
                    }
                    imageRequest.into(ivCover);
                } else if (position == 5) {
                    ImageRequest<Drawable> imageRequest;
                    if (!TextUtils.isEmpty(coverHUrl)) {
                        imageRequest = ImageLoader.with(getActivity()).load(coverHUrl);
                        imageRequest.placeholder(placeholderIdList[position]);
                    } else {
                        imageRequest = ImageLoader.with(getActivity()).load(
                                this.videos.get(position).getCoverImgUrl());
                        imageRequest.placeholder(placeholderIdList[position]);
                    }
                    imageRequest.into(ivCover);
                }

                // Titles read as the name, a space, then the state string, for example a name
                // "Show" with state "Ep 12" gives "Show Ep 12".
                titles[position].setText(this.videos.get(position).getName() + " "
                        + this.videos.get(position).getStateStr());
            }
        } catch(Exception e) {
            // Any exception from loading or from list access ends the whole loop and shows a
            // single toast rather than one per tile.
            ToastUtil.show(getContext(), "数据错误", R.drawable.picture_new_gif);
        }
    }

    /**
     * Attached by restoreCover; it only logs when the shrink animation ends and changes no views.
     */
    public class LogAnimationListener implements Animation.AnimationListener {

        private int position;

        // 构造函数，将参数传递进来
        public LogAnimationListener(int position) {
            this.position = position;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Logger.verbose("joychang", "onAnimationEnd");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Attached by highlightCover, so the mask and title appear only after the grow animation has
     * finished rather than at focus time.
     */
    public class CoverAnimationListener implements Animation.AnimationListener {

        private int position;

        // 构造函数，将参数传递进来
        public CoverAnimationListener(int position) {
            this.position = position;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Logger.verbose("joychang", "onAnimationEnd");
            // restoreCover hides this mask again as soon as focus leaves the tile.
            coverMasks[position].setVisibility(View.VISIBLE);
            // Slots 0 to 2 have no title, and titles holds only six entries, so the slot is
            // shifted down by 3; for example slot 7 reveals titles[4].
            if(position >= 3) {
                titles[position-3].setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

    }

    /**
     * Brings the frame to the front so the enlarged tile draws over its neighbours, then grows it
     * by 5 percent while shifting it by a per-slot offset.
     */
    private void highlightCover(int position) {
        coverFrames[position].bringToFront();
        Animation translateAnimation = null;

        // restoreCover uses the same four numbers for each slot with each from/to pair swapped, so
        // the tile returns to where it began; for example slot 3 runs (0, -10, 0, -5) here and
        // (-10, 0, -5, 0) there.
        switch (position) {
        case 0:
            translateAnimation = animator.translate(0.0F, -20.0F, 0.0F, -5.0F);
            break;
        case 1:
            translateAnimation = animator.translate(0.0F, -20.0F, 0.0F, 1.0F);
            break;
        case 2:
            translateAnimation = animator.translate(0.0F, -20.0F, 0.0F, 5.0F);
            break;
        case 3:
            translateAnimation = animator.translate(0.0F, -10.0F, 0.0F, -5.0F);
            break;
        case 4:
            translateAnimation = animator.translate(0.0F, -20.0F, 0.0F, 5.0F);
            break;
        case 5:
            translateAnimation = animator.translate(0.0F, -10.0F, 0.0F, 5.0F);
            break;
        case 6:
            translateAnimation = animator.translate(0.0F, 10.0F, 0.0F, 0.0F);
            break;
        case 7:
            translateAnimation = animator.translate(0.0F, 20.0F, 0.0F, -5.0F);
            break;
        case 8:
            translateAnimation = animator.translate(0.0F, 20.0F, 0.0F, 5.0F);
        }

        Animation scaleAnimation = animator.scale(1f, 1.05f, 1f, 1.05f);

        // Passing true makes scale and translate share the set's interpolator, so both move in
        // step.
        AnimationSet animatorSet = new AnimationSet(true);
        animatorSet.addAnimation(scaleAnimation);
        animatorSet.addAnimation(translateAnimation);
        // fillAfter keeps the enlarged, shifted state after the animation ends; the tile stays
        // that way until restoreCover runs the reverse set.
        animatorSet.setFillAfter(true);
        animatorSet.setAnimationListener(new CoverAnimationListener(position));
        coverFrames[position].startAnimation(animatorSet);
    }

    /**
     * Undoes highlightCover for one slot; the mask is hidden at once, before the shrink starts,
     * while the title was already hidden by onFocusChange.
     */
    private void restoreCover(int position) {
        Animation translateAnimation = null;
        switch (position) {
        case 0:
            translateAnimation = animator.translate(-20.0F, 0.0F, -5.0F, 0.0F);
            break;
        case 1:
            translateAnimation = animator.translate(-20.0F, 0.0F, 1.0F, 0.0F);
            break;
        case 2:
            translateAnimation = animator.translate(-20.0F, 0.0F, 5.0F, 0.0F);
            break;
        case 3:
            translateAnimation = animator.translate(-10.0F, 0.0F, -5.0F, 0.0F);
            break;
        case 4:
            translateAnimation = animator.translate(-20.0F, 0.0F, 5.0F, 0.0F);
            break;
        case 5:
            translateAnimation = animator.translate(-10.0F, 0.0F, 5.0F, 0.0F);
            break;
        case 6:
            translateAnimation = animator.translate(10.0F, 0.0F, 0.0F, 0.0F);
            break;
        case 7:
            translateAnimation = animator.translate(20.0F, 0.0F, -5.0F, 0.0F);
            break;
        case 8:
            translateAnimation = animator.translate(20.0F, 0.0F, 5.0F, 0.0F);
            break;
        }

        // The scale runs from 1.05 back to 1, the reverse of highlightCover's 1 to 1.05.
        Animation scaleAnim = animator.scale(1.05f, 1f, 1.05f, 1.0f);

        AnimationSet animatorSet = new AnimationSet(true);
        animatorSet.addAnimation(scaleAnim);
        animatorSet.addAnimation(translateAnimation);
        animatorSet.setFillAfter(true);
        animatorSet.setAnimationListener(new LogAnimationListener(position));
        coverMasks[position].setVisibility(View.GONE);
        coverFrames[position].startAnimation(animatorSet);
    }

    // Moves the home activity's focus frame over the focused cover
    private void applyFocusLayout(int position) {
        // x and y start as the cover's on-screen position, and each case from 0 to 8 below
        // replaces them with a fixed or resource-based position.
        int[] location = new int[2];
        getActivity().getWindowManager().getDefaultDisplay().getWidth();
        getActivity().getWindowManager().getDefaultDisplay().getHeight();
        coverImages[position].getLocationOnScreen(location);
        // The frame starts at the cover's measured size, and some cases enlarge it; for example
        // slot 3 on a large screen gets width plus 38 (24 + 14) and height plus 21 (13 + 8).
        int width = coverImages[position].getWidth();
        int height = coverImages[position].getHeight();
        float x = location[0];
        float y = location[1];
        Logger.verbose("joychang", "paramInt=" + position + "..x=" + x + "...y=" + y);

        // Each slot has two layouts: the small one applies when either screen dimension is at most
        // 1000, so a 1280 by 720 screen uses it because 720 <= 1000, while 1920 by 1080 uses the
        // dimension resources plus small offsets.
        switch (position) {
        case 0:
            if (screenWidth <= 1000 || screenHeight <= 1000) {
                x = getResources().getDimensionPixelSize(R.dimen.home_frame_x_small);
                y = getResources().getDimensionPixelSize(R.dimen.home_frame_y0_small);
                break;
            }
            x = getResources().getDimensionPixelSize(R.dimen.home_frame_x_left);
            y = getResources().getDimensionPixelSize(R.dimen.home_frame_y0) - 3;
            break;
        case 1:
            if (screenWidth <= 1000 || screenHeight <= 1000) {
                y = 298.0F;
                x = getResources().getDimensionPixelSize(R.dimen.home_frame_x_small);
                break;
            }
            y = getResources().getDimensionPixelSize(R.dimen.home_frame_y1) + 14;
            x = getResources().getDimensionPixelSize(R.dimen.home_frame_x_left);
            break;
        case 2:
            if (screenWidth <= 1000 || screenHeight <= 1000) {
                x = 21.0F;
                y = 429.0F;
                break;
            }
            x = getResources().getDimensionPixelSize(R.dimen.home_frame_x_left);
            y = getResources().getDimensionPixelSize(R.dimen.home_frame_y2) - 1;
            break;
        case 3:
            if (screenWidth <= 1000 || screenHeight <= 1000) {
                // On a small screen, slot 3's frame is 24 wider and 16 taller than the cover and
                // is placed at (342, 229).
                width += 24;
                height += 16;
                x = 342.0F;
                y = 229.0F;
                break;
            }
            width += 24;
            width += 14;
            height += 13;
            height += 8;
            x = getResources().getDimensionPixelSize(R.dimen.home_frame_x3) - 2;
            y = getResources().getDimensionPixelSize(R.dimen.home_frame_y3) + 1;
            break;
        case 4:
            if (screenWidth <= 1000 || screenHeight <= 1000) {
                width += 13;
                height += 8;
                x = 216.0F;
                y = 444.0F;
                break;
            }
            width += 13;
            width += 6;
            height += 7;
            height += 5;
            x = getResources().getDimensionPixelSize(R.dimen.home_frame_x4) - 2;
            y = getResources().getDimensionPixelSize(R.dimen.home_frame_y45) + 12;
            break;
        case 5:
            if (screenWidth <= 1000 || screenHeight <= 1000) {
                width += 13;
                height += 8;
                x = 458.0F;
                y = 444.0F;
                break;
            }
            width += 13;
            width += 6;
            height += 7;
            height += 5;
            x = getResources().getDimensionPixelSize(R.dimen.home_frame_x5) + 2;
            y = getResources().getDimensionPixelSize(R.dimen.home_frame_y45) + 12;
            break;
        case 6:
            if (screenWidth <= 1000 || screenHeight <= 1000) {
                width += 18;
                height += 26;
                x = 729.0F;
                y = 304.0F;
                break;
            }
            width += 15;
            width += 8;
            height += 22;
            height += 13;
            x = getResources().getDimensionPixelSize(R.dimen.home_frame_x6) + 3;
            y = getResources().getDimensionPixelSize(R.dimen.home_frame_y6) + 9;
            break;
        case 7:
            if (screenWidth <= 1000 || screenHeight <= 1000) {
                width += 17;
                height += 14;
                y = 197.0F;
                x = 1035.0F;
                break;
            }
            width += 17;
            width += 10;
            height += 12;
            height += 5;
            x = getResources().getDimensionPixelSize(R.dimen.home_frame_x78) + 73;
            y = getResources().getDimensionPixelSize(R.dimen.home_frame_y7) + 1;
            break;
        case 8:
            if (screenWidth <= 1000 || screenHeight <= 1000) {
                width += 17;
                height += 14;
                y = 412.0F;
                x = 1035.0F;
                break;
            }
            width += 17;
            width += 10;
            height += 12;
            height += 5;
            x = getResources().getDimensionPixelSize(R.dimen.home_frame_x78) + 73;
            y = getResources().getDimensionPixelSize(R.dimen.home_frame_y8) - 2;
            break;
        }

        Logger.debug("RecommendFragment", "X=" + x + "---Y=" + y);
        // The host activity moves and resizes its focus frame to the final width, height and
        // position.
        hostActivity.moveFocusFrame(width, height, x, y);

    }

    @Override
    public void onClick(View view) {

        Intent intent = null;

        // Slots 0 to 2 open fixed screens: history, search with TYPE "ALL", and the user screen.
        // Slots 3 to 8 open details for videos.get(slot - 3), only once the list holds that video.
        switch (view.getId()) {
        case R.id.img_cover_0:
            intent = new Intent();
            intent.setClass(hostActivity, HistoryActivity.class);
            break;
        case R.id.img_cover_1:
            intent = new Intent();
            intent.setClass(hostActivity, SearchActivity.class);
            intent.putExtra("TYPE", "ALL");
            break;
        case R.id.img_cover_2: // 个人中心
            intent = new Intent();
            intent.setClass(hostActivity, UserActivity.class);
            break;
        case R.id.img_cover_3:
            // Each video tile checks the list size before reading; with two videos, tiles 3 and 4
            // open details while tiles 5 to 8 start nothing.
            if(videos != null && videos.size() > 0) {
                intent = new Intent();
                intent.setClass(hostActivity, VodDetailsActivity.class);
                // The video type is turned into a String by concatenation, and the Video object is
                // put as an extra, which requires it to be Parcelable or Serializable for a
                // putExtra overload to accept it.
                intent.putExtra("vodtype", videos.get(0).getVideoType() + "");
                intent.putExtra("video", videos.get(0));
            }
            break;
        case R.id.img_cover_4:
            if(videos != null && videos.size() > 1) {
                intent = new Intent();
                intent.setClass(hostActivity, VodDetailsActivity.class);
                intent.putExtra("vodtype", videos.get(1).getVideoType() + "");
                intent.putExtra("video", videos.get(1));
            }
            break;
        case R.id.img_cover_5:
            if(videos != null && videos.size() > 2) {
                intent = new Intent();
                intent.setClass(hostActivity, VodDetailsActivity.class);
                intent.putExtra("vodtype", videos.get(2).getVideoType() + "");
                intent.putExtra("video", videos.get(2));
            }
            break;
        case R.id.img_cover_6:
            if(videos != null && videos.size() > 3) {
                intent = new Intent();
                intent.setClass(hostActivity, VodDetailsActivity.class);
                intent.putExtra("vodtype", videos.get(3).getVideoType() + "");
                intent.putExtra("video", videos.get(3));
            }
            break;
        case R.id.img_cover_7:
            if(videos != null && videos.size() > 4) {
                intent = new Intent();
                intent.setClass(hostActivity, VodDetailsActivity.class);
                intent.putExtra("vodtype", videos.get(4).getVideoType() + "");
                intent.putExtra("video", videos.get(4));
            }
            break;
        case R.id.img_cover_8:
            if(videos != null && videos.size() > 5) {
                intent = new Intent();
                intent.setClass(hostActivity, VodDetailsActivity.class);
                intent.putExtra("vodtype", videos.get(5).getVideoType() + "");
                intent.putExtra("video", videos.get(5));
            }
            break;
        default:
            break;
        }
        // A null intent means a video tile whose video is missing, so nothing is started; the
        // transition override below still runs after every click.
        if (intent != null)
            startActivity(intent);
        hostActivity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // An id that matches none of the cases keeps the default slot 0.
        int position = 0;
        switch (v.getId()) {
        case R.id.img_cover_0:
            position = 0;
            break;
        case R.id.img_cover_1:
            position = 1;
            break;
        case R.id.img_cover_2:
            position = 2;
            break;
        case R.id.img_cover_3:
            position = 3;
            break;
        case R.id.img_cover_4:
            position = 4;
            break;
        case R.id.img_cover_5:
            position = 5;
            break;
        case R.id.img_cover_6:
            position = 6;
            break;
        case R.id.img_cover_7:
            position = 7;
            break;
        case R.id.img_cover_8:
            position = 8;
            break;
        }

        // On gaining focus the tile grows, the focus frame becomes visible if the host has one,
        // and it is then moved over the tile; on losing focus the tile shrinks back.
        if (hasFocus) {
            highlightCover(position);

            if(hostActivity.focusFrame != null)
                hostActivity.focusFrame.setVisibility(View.VISIBLE);

            applyFocusLayout(position);
        } else {
            restoreCover(position);
        }

        // Every focus event, gain or loss, hides all titles; the newly focused tile's title comes
        // back through CoverAnimationListener when its grow animation finishes.
        for (TextView title : titles) {
            if(title != null) {
                // Entries are null-checked because titles may hold null when a title view is
                // missing, and the visibility check skips setting GONE on a title that is already
                // gone.
                if(title.getVisibility() != View.GONE)
                    title.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.debug(TAG, "onDestroy()........");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // recorded as one page session.
        MobclickAgent.onPageStart("RecommendFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommendFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Unlike onCreateView, this path also retries when the list is empty, so an empty response
        // is requested again each time the page becomes visible to the user.
        if (isVisibleToUser) {
            if (videos == null || videos.size() == 0) {
                requestRecommend();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Clears the support Fragment's private child manager so the next attach builds a new
            // one instead of reusing the one tied to the old activity.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If the field is missing or cannot be written, the exception is rethrown unchecked,
            // so detach fails loudly instead of continuing silently.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
