/*
 * Builds a settings page of six image tiles and reacts to focus and clicks on them. onCreateView
 * inflates the layout once and runs createViews, bindViews and bindClickListeners in that order:
 * the arrays must exist before views are stored in them, and the views must be stored before
 * listeners and shadow visibility are set. Index i in frameLayouts, imageViews and
 * shadowImageViews refers to the same tile. onFocusChange uses that index to scale the tile, show
 * the host's focus frame and move it over the tile, while a click opens the tile's screen or shows
 * a toast.
 */
package com.f0208.mitevia.modules.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.base.BaseFragment;
import com.f0208.mitevia.util.AnimationHelper;
import com.f0208.mitevia.util.SharedPrefs;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.util.image.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class SettingFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
    private View rootView;
    /**
     * Per-tile arrays of six, filled by bindViews. The shadow views start hidden and are hidden
     * again whenever a tile loses focus.
     */
    ImageView[] shadowImageViews;
    public ImageView[] imageViews;
    private FrameLayout[] frameLayouts;
    /**
     * One helper serves every tile, so each scale call reconfigures it before getAnimation is
     * read.
     */
    AnimationHelper animHelper;

    private ImageView qrImage;

    /**
     * Computes the focus frame's rectangle for a tile and passes it to the host activity. The size
     * is the tile's measured size plus a margin. The position comes from fixed per-tile
     * coordinates; the on-screen location read first is kept only for an index outside 0 to 5.
     */
    private void updateFocusFrame(int index) {
        int[] location = new int[2];
        imageViews[index].getLocationOnScreen(location);
        int width = imageViews[index].getWidth();
        int height = imageViews[index].getHeight();
        float startX = location[0];
        float startY = location[1];

        // 大分辨率与小分辨率使用不同的焦点框坐标
        if (screenWidth > 1000 && screenHeight > 1000) {
            // Tiles form two rows of three: even indices sit in the top row and odd ones in the
            // bottom row, and each pair (0-1, 2-3, 4-5) shares a column. Example: index 3 on a
            // large screen gives a frame 23 wider and taller than the tile, at x 767, y 636.
            switch (index) {
                case 0:
                    width += 23;
                    height += 23;
                    startY = 340;
                    startX = 475;
                    break;
                case 1:
                    width += 23;
                    height += 23;
                    startY = 636;
                    startX = 475;
                    break;
                case 2:
                    width += 23;
                    height += 23;
                    startY = 340;
                    startX = 767;
                    break;
                case 3:
                    width += 23;
                    height += 23;
                    startY = 636;
                    startX = 767;
                    break;
                case 4:
                    width += 23;
                    height += 23;
                    startY = 340;
                    startX = 1060;
                    break;
                case 5:
                    width += 23;
                    height += 23;
                    startY = 636;
                    startX = 1060;
                    break;
                default:
                    break;
            }
        } else {
            // Used when either screen dimension is 1000 or less, with the same grid and a margin
            // of 15. Example: index 4 gives x 685, y 205.
            switch (index) {
                case 0:
                    width += 15;
                    height += 15;
                    startY = 205;
                    startX = 295;
                    break;
                case 1:
                    width += 15;
                    height += 15;
                    startY = 402;
                    startX = 295;
                    break;
                case 2:
                    width += 15;
                    height += 15;
                    startY = 205;
                    startX = 490;
                    break;
                case 3:
                    width += 15;
                    height += 15;
                    startY = 402;
                    startX = 490;
                    break;
                case 4:
                    width += 15;
                    height += 15;
                    startY = 205;
                    startX = 685;
                    break;
                case 5:
                    width += 15;
                    height += 15;
                    startY = 402;
                    startX = 685;
                    break;
                default:
                    break;
            }
        }

        hostActivity.moveFocusFrame(width, height, startX, startY);
    }

    /**
     * Plays the enlargement in reverse for a tile that lost focus. The shadow is hidden at once,
     * before the animation starts, not after it.
     */
    private void scaleDownFocus(int index) {
        // scale configures the helper's animation, so getAnimation is read only after it.
        animHelper.scale(1.1f, 1, 1.1f, 1, 200);
        Animation animation = animHelper.getAnimation();
        shadowImageViews[index].setVisibility(View.GONE);
        imageViews[index].startAnimation(animation);
    }

    private void scaleUpFocus(int index) {
        // Brought to the front first so the enlarged tile draws over its neighbours instead of
        // under them.
        frameLayouts[index].bringToFront();
        animHelper.scale(1, 1.1f, 1, 1.1f, 200);
        Animation animation = animHelper.getAnimation();
        // The listener gets the fragment and the tile index, and is attached before startAnimation
        // so it is in place for this animation's callbacks.
        animation.setAnimationListener(new AnimationEndVisibilityListener(this, index));
        imageViews[index].startAnimation(animation);
    }

    /**
     * Needs rootView inflated and the arrays from createViews. The view ids ending in n go to
     * index n-1, which must match the id mapping in onFocusChange and onClick.
     */
    protected void bindViews() {
        qrImage = (ImageView) rootView.findViewById(R.id.qrImage);

        frameLayouts[0] = (FrameLayout) rootView.findViewById(R.id.layout_item_1);
        frameLayouts[1] = (FrameLayout) rootView.findViewById(R.id.layout_item_2);
        frameLayouts[2] = (FrameLayout) rootView.findViewById(R.id.layout_item_3);
        frameLayouts[3] = (FrameLayout) rootView.findViewById(R.id.layout_item_4);
        frameLayouts[4] = (FrameLayout) rootView.findViewById(R.id.layout_item_5);
        frameLayouts[5] = (FrameLayout) rootView.findViewById(R.id.layout_item_6);
        imageViews[0] = (ImageView) rootView.findViewById(R.id.item_1);
        imageViews[1] = (ImageView) rootView.findViewById(R.id.item_2);
        imageViews[2] = (ImageView) rootView.findViewById(R.id.item_3);
        imageViews[3] = (ImageView) rootView.findViewById(R.id.item_4);
        imageViews[4] = (ImageView) rootView.findViewById(R.id.item_5);
        imageViews[5] = (ImageView) rootView.findViewById(R.id.item_6);
        shadowImageViews[0] = (ImageView) rootView.findViewById(R.id.shadow_item_1);
        shadowImageViews[1] = (ImageView) rootView.findViewById(R.id.shadow_item_2);
        shadowImageViews[2] = (ImageView) rootView.findViewById(R.id.shadow_item_3);
        shadowImageViews[3] = (ImageView) rootView.findViewById(R.id.shadow_item_4);
        shadowImageViews[4] = (ImageView) rootView.findViewById(R.id.shadow_item_5);
        shadowImageViews[5] = (ImageView) rootView.findViewById(R.id.shadow_item_6);
    }

    void initViews() {
        createViews();
        bindViews();
        bindClickListeners();
    }

    /**
     * Fixed arrays of six. Adding a tile means growing these and updating bindViews, onFocusChange
     * and both coordinate tables in updateFocusFrame.
     */
    protected void createViews() {
        frameLayouts = new FrameLayout[6];
        imageViews = new ImageView[6];
        shadowImageViews = new ImageView[6];
        animHelper = new AnimationHelper();
    }

    protected void bindClickListeners() {

        // The loop runs over imageViews.length, so all three arrays must be the same length and
        // fully bound before this runs.
        for (int i = 0; i < imageViews.length; i++) {
            shadowImageViews[i].setVisibility(View.GONE);
            imageViews[i].setOnClickListener(this);
            imageViews[i].setOnFocusChangeListener(this);
        }


    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // An unknown id starts nothing, and item_3 only shows a toast. The fade transition after
        // the switch is still requested in those cases.
        switch (v.getId()) {
            case R.id.item_1:
                //播放设置
                intent.setClass(getActivity(), SettingPlayActivity.class);
                startActivity(intent);
                break;
            case R.id.item_2:
                //清除缓存
                intent.setClass(getActivity(), ClearActivity.class);
                startActivity(intent);
                break;
            case R.id.item_3:
                //暂未开放
                ToastUtil.show(getContext(), "功能暂未开放，敬请期待！", R.drawable.toast_icon);
                break;
            case R.id.item_4:
                //其它设置
                intent.setClass(getActivity(), OtherActivity.class);
                startActivity(intent);
                break;
            case R.id.item_5:
                intent.setClass(getActivity(), SettingActActvity.class);
                startActivity(intent);
                break;
            case R.id.item_6:
                //关于
                intent.setClass(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
        }
        // 界面切换使用淡入淡出动画
        hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container, no view is inflated and the fields stay unset, so setUserVisibleHint
        // finds qrImage null.
        if (container == null) {
            return null;
        }
        // The inflated view is cached in rootView, so a recreated view reuses it and initViews
        // runs only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_setting_layout, container, false);
            initViews();
        }

        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空子 FragmentManager
        try {
            // Depends on the private field name in the support Fragment class. If the field is
            // missing or cannot be written, detaching ends in a RuntimeException.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Maps tile ids to the same indices bindViews used, from item_1 to 0 through item_6 to 5.
        // Only the six tiles get this listener in bindClickListeners.
        int i = -1;
        switch (v.getId()) {
            case R.id.item_1:
                i = 0;
                break;
            case R.id.item_2:
                i = 1;
                break;
            case R.id.item_3:
                i = 2;
                break;
            case R.id.item_4:
                i = 3;
                break;
            case R.id.item_5:
                i = 4;
                break;
            case R.id.item_6:
                i = 5;
                break;
            default:
                break;
        }
        // On gain, the tile is enlarged, the host's focus frame (if it has one) is made visible,
        // and then the frame is moved over the tile. On loss, only the tile shrinks, and the frame
        // stays for the next focused tile to move.
        if (hasFocus) {
            scaleUpFocus(i);
            if (hostActivity.focusFrame != null) {
                hostActivity.focusFrame.setVisibility(View.VISIBLE);
            }
            updateFocusFrame(i);
        } else {
            scaleDownFocus(i);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume, so the analytics start and end calls pair up.
        MobclickAgent.onPageEnd("SettingFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may be called before onCreateView has bound qrImage, in which case nothing loads.
        // Each time the page becomes visible, the image is loaded again from the URL stored under
        // GZH_URL, and nothing happens if none is saved.
        if (isVisibleToUser && qrImage != null) {
            String url = SharedPrefs.getString(getContext(), "GZH_URL", null);
            if (url != null) {
                ImageLoader.with(MyApplication.instance).load(url).into(qrImage);
            }
        }
    }

}
