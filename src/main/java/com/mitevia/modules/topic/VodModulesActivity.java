/*
 * Shows a paged grid of video modules for one platform and opens details for tapped videos.
 * loadPage asks the presenter for a page of three modules, and the presenter reports back through
 * onHomeLoaded or onError, both of which clear the loading flag. onHomeLoaded turns the modules
 * into grid items with VideoHomeItemBuilder, replacing the list on the first page and appending
 * afterwards. Scrolling near the end asks for the next page while hasMore is true and no load is
 * running.
 */
package com.mitevia.modules.topic;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.mitevia.BaseActivity;
import com.mitevia.R;
import com.mitevia.modules.video.VodDetailsActivity;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoHomeItem;
import com.f0208.mitevia.modules.vod.entity.VideoModuleReq;
import com.f0208.mitevia.modules.topic.adapter.TopicVideoAdapter;
import com.f0208.mitevia.modules.vod.listener.VideoHomeCallback;
import com.f0208.mitevia.modules.vod.presenter.VideoModulePresenter;
import com.f0208.mitevia.modules.vod.presenter.VideoModulePresenterImpl;
import com.f0208.mitevia.util.VideoHomeItemBuilder;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class VodModulesActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, TopicVideoAdapter.OnItemClickListener,
        VideoHomeCallback {
    private RecyclerView recyclerView;
    private TopicVideoAdapter adapter;
    GridLayoutManager layoutManager;
    private int page = 1;
    private boolean hasMore = true;
    private VideoModulePresenter presenter;
    private boolean loading = false;
    /**
     * Mixed grid items from VideoHomeItemBuilder. onItemClick reads them by adapter position, so
     * they must stay in the order given to the adapter.
     */
    List<Object> items = new ArrayList<Object>();
    private ProgressBar progressBar;

    private int platId = 1;


    // 加载列表
    private void loadPage(boolean first) {
        // Returns early if there is no presenter yet (before initViews) or a request is still
        // running. Only onHomeLoaded and onError clear the loading flag.
        if (presenter == null)
            return;
        if (loading)
            return;
        loading = true;
        // A first load resets paging. Otherwise the page number advances before the request, so
        // after page 2 the next call asks for page 3.
        if (first) {
            hasMore = true;
            page = 1;
        } else
            page += 1;
        VideoModuleReq params = new VideoModuleReq();
        params.pageNum = page;
        params.pageSize = 3;
        params.platId = platId;
        // The tag is built from platId, giving TAG_VIDEO_HOME1 for the default.
        presenter.loadModule(params, "TAG_VIDEO_HOME" + platId);
    }

    private void initRecycler() {
        // Any exception during setup is printed and the remaining setup steps are skipped.
        try {
            // Twelve spans per row, with VodSpanSizeLookup setting how many each item takes.
            layoutManager = new GridLayoutManager(this, 12);
            layoutManager.setSpanSizeLookup(new VodSpanSizeLookup(this));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setOnFocusChangeListener(new VodFocusListener(this));

            if (adapter == null) {
                adapter = new TopicVideoAdapter(this);
                adapter.setOnItemClickListener(this);
                adapter.setHasStableIds(true);
                recyclerView.setAdapter(adapter);
            }

            recyclerView.setFocusable(true);
            recyclerView.addOnScrollListener(new PagingScrollListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress bar; showLoading shows it again.
     */
    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * A failed load ends the loading state, so scrolling can ask again.
     */
    @Override
    public void onError(String msg) {
        progressBar.setVisibility(View.GONE);
        loading = false;
    }

    // 点击监听
    @Override
    public void onItemClick(int position) {

        Video video = null;
        // Only video and ad entries carry a Video; any other item type is ignored.
        if (items.get(position) instanceof VideoHomeItemBuilder.VideoItem) {
            video = ((VideoHomeItemBuilder.VideoItem) items.get(position)).video;
        } else if (items.get(position) instanceof VideoHomeItemBuilder.VideoAdItem) {
            video = ((VideoHomeItemBuilder.VideoAdItem) items.get(position)).video;
        }
        if (video == null)
            return;

        Intent intent = new Intent();
        intent.setClass(this, VodDetailsActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("vodtype", video.getVideoType() + "");
        startActivity(intent);
    }


    class PagingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // Prefetches when the last visible position is within six of the end: with 20 items,
            // reaching position 14 requests the next page.
            if ((layoutManager.findLastVisibleItemPosition() >= (items.size() - 6))
                    && hasMore && !loading) {
                loadPage(false);
            }
        }
    }

    @Override
    public void onHomeLoaded(List<VideoHomeItem> data, Object tag) {
        // Loading is cleared before the null check, so a null result still ends the request, but
        // it also stops further paging.
        hideLoading();
        loading = false;
        if (data == null) {
            hasMore = false;
            return;
        }
        // A first page, or an empty list, replaces items with a new list; otherwise the new items
        // are appended. The adapter is given the current list in both cases.
        if (page == 1 || items.size() == 0) {
            items = VideoHomeItemBuilder.buildHomeItems(data, true);
        } else {
            items.addAll(VideoHomeItemBuilder.buildHomeItems(data, true));
        }
        adapter.setItems(items);
        // Fewer than the three modules requested means this was the last page.
        if (data.size() < 3)
            hasMore = false;
        else
            hasMore = true;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);


        // The presenter must exist before loadPage runs in onCreate, which would otherwise return
        // without loading.
        presenter = new VideoModulePresenterImpl(this);
        presenter.setView(this);
        initRecycler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_more);
        initViews();

        loadPage(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadPage(true);
    }


}
