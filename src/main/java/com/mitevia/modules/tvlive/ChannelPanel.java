/*
 * Builds its views once and reuses them whenever the pager asks for the view again. The tile and
 * overlay arrays are indexed by focus position, 1 to 14. Favourites are re-read from CollectDb on
 * resume and whenever the page becomes visible, and each slot takes the favourite whose tvindex
 * equals its number. The shared click, focus and long-click listeners are created with this panel,
 * which offers them openCollect, showCollectDialog, focusItem, unfocusItem and onItemFocused. The
 * focus frame itself belongs to HomeActivity.
 */
package com.mitevia.modules.tvlive;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.app.mitevia.dao.bean.TVSCollect;
import com.f0208.mitevia.base.BaseFragment;
import com.f0208.mitevia.db2.CollectDb;
import com.f0208.mitevia.util.AnimationHelper;
import com.f0208.mitevia.util.image.ImageLoader;
import com.mitevia.HomeActivity;
import com.mitevia.R;

import java.util.List;

/**
 * The home's live-TV page: the live tile, the catch-up tile and twelve favourite channel slots.
 * Focus position 1 is the live tile, 2 the catch-up tile and n + 2 favourite slot n.
 */
public class ChannelPanel extends BaseFragment {

    /**
     * Slot n's id is at index n - 1, and its tile goes to position n + 2.
     */
    private static final int[] SLOT_IDS = {R.id.collect1, R.id.collect2, R.id.collect3, R.id.collect4,
            R.id.collect5, R.id.collect6, R.id.collect7, R.id.collect8, R.id.collect9, R.id.collect10,
            R.id.collect11, R.id.collect12};
    /**
     * Parallel to SLOT_IDS: overlay n belongs to slot n.
     */
    private static final int[] OVERLAY_IDS = {R.id.collect_overlay1, R.id.collect_overlay2, R.id.collect_overlay3,
            R.id.collect_overlay4, R.id.collect_overlay5, R.id.collect_overlay6, R.id.collect_overlay7,
            R.id.collect_overlay8, R.id.collect_overlay9, R.id.collect_overlay10, R.id.collect_overlay11,
            R.id.collect_overlay12};

    /** The home, as the listeners name it. */
    HomeActivity activity;
    CollectDb collectDb;
    /**
     * Null until loadCollects first runs; getCollect needs it to be set.
     */
    List<TVSCollect> collects;
    /**
     * Sized 15 for positions 1 to 14; index 0 is never filled, so every loop starts at 1.
     */
    ImageView[] collectImages = new ImageView[15];
    View[] overlayViews = new View[15];
    private final AnimationHelper animHelper = new AnimationHelper();
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are built only on the first call; later calls return the same root
        // view.
        if (rootView == null) {
            activity = hostActivity;
            collectDb = CollectDb.getInstance(context);
            rootView = inflater.inflate(R.layout.fragment_channel_panel, container, false);
            collectImages[1] = (ImageView) rootView.findViewById(R.id.btnLiveTV);
            collectImages[2] = (ImageView) rootView.findViewById(R.id.btnTvBack);
            overlayViews[1] = rootView.findViewById(R.id.live_overlay);
            overlayViews[2] = rootView.findViewById(R.id.back_overlay);
            for (int i = 0; i < SLOT_IDS.length; i++) {
                // SLOT_IDS[0] becomes position 3, right after the live and catch-up tiles.
                collectImages[i + 3] = (ImageView) rootView.findViewById(SLOT_IDS[i]);
                overlayViews[i + 3] = rootView.findViewById(OVERLAY_IDS[i]);
            }
            ChannelClickListener click = new ChannelClickListener(this);
            ChannelFocusListener focus = new ChannelFocusListener(this);
            ChannelLongClickListener longClick = new ChannelLongClickListener(this);
            // All 14 tiles share one instance of each listener, and every overlay starts hidden.
            for (int i = 1; i < collectImages.length; i++) {
                collectImages[i].setOnClickListener(click);
                collectImages[i].setOnFocusChangeListener(focus);
                collectImages[i].setOnLongClickListener(longClick);
                overlayViews[i].setVisibility(View.GONE);
            }
            // Set after the loop so it replaces the shared click listener on the catch-up tile;
            // that tile's focus and long-click listeners stay shared.
            collectImages[2].setOnClickListener(new TvBackClickListener(this));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so favourites changed on another screen show up on return.
        loadCollects();
    }

    /** The saved favourites, each slot showing its channel's picture or the add picture. */
    void loadCollects() {
        collects = collectDb.loadAll();
        // Slots 1 to 12; slot n's tile is at n + 2, so slot 1 fills position 3.
        for (int slot = 1; slot <= SLOT_IDS.length; slot++) {
            TVSCollect collect = getCollect(slot);
            if (collect == null) {
                collectImages[slot + 2].setImageResource(R.drawable.add);
            } else {
                // The placeholder shows while the channel picture loads.
                ImageLoader.with(context).load(collect.getChannelpic()).placeholder(R.drawable.tile_slot).into(collectImages[slot + 2]);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is null before the first onCreateView; in that case onResume does the loading.
        if (isVisibleToUser && rootView != null) {
            loadCollects();
        }
    }

    TVSCollect getCollect(int slot) {
        // A linear search: if two favourites share a tvindex, the first one wins.
        for (TVSCollect collect : collects) {
            if (collect.getTvindex() == slot) {
                return collect;
            }
        }
        return null;
    }

    /** A filled slot plays its channel; an empty one opens the picker for it. */
    void openCollect(Intent intent, int slot) {
        TVSCollect collect = getCollect(slot);
        if (collect != null) {
            // A filled slot sends its channel name under KEYCHANNE; an empty slot instead passes
            // its slot number as index.
            intent.putExtra("KEYCHANNE", collect.getChannelname());
            intent.setClass(activity, TVLivePlayer.class);
        } else {
            intent.putExtra("index", slot);
            intent.setClass(activity, TvStationActivity.class);
        }
        // The caller's intent is reused, so any extras or flags it already holds go along.
        startActivity(intent);
    }

    /** Edit or delete a filled slot; an empty slot has nothing to edit. */
    void showCollectDialog(TVSCollect collect) {
        if (collect == null) {
            // A long press on an empty slot does nothing.
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(collect.getChannelname())
                .setPositiveButton("编辑", new EditFavoriteListener(this, collect))
                .setNegativeButton("删除", new DeleteFavoriteListener(this, collect))
                .show();
    }

    void focusItem(int position) {
        // Brought to the front first, so the enlarged tile draws over its neighbours.
        collectImages[position].bringToFront();
        // The 1.1 factor matches onItemFocused, which grows the frame by a tenth of the tile's
        // size.
        Animation animation = animHelper.scale(1.0f, 1.1f, 1.0f, 1.1f, 200L);
        animation.setAnimationListener(new ShowAnimationListener(this, position));
        collectImages[position].startAnimation(animation);
    }

    void unfocusItem(int position) {
        Animation animation = animHelper.scale(1.1f, 1.0f, 1.1f, 1.0f, 200L);
        // The reverse of focusItem, from 1.1 back to 1.0 over the same 200 ms.
        animation.setAnimationListener(new HideAnimationListener(this, position));
        collectImages[position].startAnimation(animation);
    }

    /** The home's focus frame around the focused tile, grown as the tile grows. */
    void onItemFocused(int position) {
        View tile = collectImages[position];
        int[] location = new int[2];
        // The tile's top-left corner, in screen pixels.
        tile.getLocationOnScreen(location);
        // A 300 x 200 tile gives dw 30 and dh 20, so the frame is 330 x 220 and starts 15 pixels
        // left and 10 pixels above the tile, matching a tenth of growth about the centre; below 10
        // pixels, integer division makes the margin 0.
        int dw = tile.getWidth() / 10;
        int dh = tile.getHeight() / 10;
        activity.moveFocusFrame(tile.getWidth() + dw, tile.getHeight() + dh, location[0] - dw / 2f, location[1] - dh / 2f);
    }
}
