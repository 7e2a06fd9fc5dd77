/*
 * A search screen that builds its query from on-screen key taps, echoes it into the input field
 * and posts it as a paged search, showing the videos in a grid. doClick edits queryBuilder and
 * calls doSearch. doSearch raises the loading flag, sets pageNum and calls requestSearch. The
 * response goes through SearchCallback to handleResult and showResult, which replace or extend the
 * list. queryBuilder, loading, pageNum and hasNextPage are shared by these methods and by the
 * listener classes given the activity in bindListeners. onCreate must run initViews first, because
 * it creates queryBuilder.
 */
package com.mitevia.modules.video;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitevia.BaseActivity;
import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.vod.adapter.VideoAdapter;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.modules.vod.entity.VideoSearchReq;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.NetUtil;
import com.f0208.mitevia.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import lib.net.http.client.HttpClient;

import java.util.List;

public class SearchActivity extends BaseActivity{

    EditText searchInput;
    private TextView hintText;
    private TextView titleText;
    private TextView countText;
    GridView resultGrid;

    private LinearLayout keypadLayout;
    /**
     * The text being typed. del_btn and a full input replace it with a new builder rather than
     * clearing it, and doSearch reads it on every call.
     */
    StringBuilder queryBuilder;

    private String pendingQuery = null;
    private boolean refresh =true;

    List<Video> videos;
    private VideoAdapter adapter;
    /**
     * Set true by doSearch and false by handleResult, so at most one search request is in flight.
     */
    boolean loading = false;

    private boolean hasNextPage;
    /**
     * The page last requested. It starts at 1, returns to 1 on each refresh and grows by one per
     * extra page, with pageSize items asked for each time.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int searchColumn = 0;
    int totalPages;
    /** The result last selected, to tell a move down from a move up. */
    int lastIndex;


    private void initParams() {

    }

    /**
     * Sends the query held in queryBuilder. refresh=true starts again from page 1 and false asks
     * for the next page. Only one request runs at a time: loading stays true until SearchCallback
     * runs, which then sends a query typed meanwhile.
     */
    final void doSearch(boolean refresh) {

        String query = queryBuilder.toString();

        // The field is overwritten even when the query is empty, so deleting everything also
        // clears the visible input before the early return.
        searchInput.setText(query);

        if (TextUtils.isEmpty(query)) {
            return;
        }

        if (loading) {
            return; // Request pending
        }

        loading = true;
        this.refresh = refresh;

        VideoSearchReq req = new VideoSearchReq();
        if (refresh) {
            // For example, with pages 1 and 2 loaded, loadMore makes this 3, and any new
            // keystroke's refresh sets it back to 1.
            pageNum = 1;
        }else{
            pageNum++;
        }
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);

        req.setKey(query);

        req.setLine("");

        req.setColumm(searchColumn);

        requestSearch(req);

    }

    final void loadMore() {
        // hasNextPage starts false and is only set from a response, so this does nothing until a
        // first page has arrived.
        if (!hasNextPage) {
            return; // No more pages
        }

        if (loading) {
            return; // Request pending
        }

        doSearch(false);
    }

    public void handleResult(VideoListResp result) {

        // Cleared before the null check, so a failed or empty response still frees the next
        // search.
        loading = false;

        if (result == null){
            return;
        }

        showResult(result);
    }

    void showResult(VideoListResp result) {

        hasNextPage = result.isHasNextPage();

        // Page 1 replaces the list, and later pages are appended to the same list object, which is
        // then passed to the adapter again.
        if (pageNum == 1 ){
            videos = result.getList();
        }else{
            videos.addAll(result.getList());
        }



        // The adapter is created on the first result only, and later results just hand it the
        // current list.
        if (adapter == null) {
            adapter = new VideoAdapter(this,videos);
            resultGrid.setAdapter(adapter);
        }
        adapter.setVideos(videos);

        // Shows the server's total count, not the number of items loaded so far.
        countText.setText("共"+ result.getTotal() + "部");

        if (videos == null || videos.size() == 0){
            ToastUtil.show(SearchActivity.this,"亲，没有搜索到相关内容！", R.drawable.notice_img);
        }


    }

    public void requestSearch(VideoSearchReq sreq) {

        showLoading();

        // The request bean is turned into form parameters, and the callback is given the query
        // text as it was when the request was sent.
        HttpClient.post().url("http://vod.example:18085/app/videos/v2/searchVideos")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(sreq))
                .build().execute(new SearchCallback(this, new GsonParser(), queryBuilder.toString()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initParams();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void init() {
        initViews();
        this.initExtras();
        this.bindListeners();
    }

    /**
     * queryBuilder is created here, so doClick and doSearch depend on this having run.
     */
    protected void initViews() {

        queryBuilder = new StringBuilder();

        searchInput = (EditText) findViewById(R.id.input);
        searchInput.setOnEditorActionListener(
            new SearchEditorActionListener(this));
        hintText = (TextView) findViewById(R.id.hint);
        titleText = (TextView) findViewById(R.id.title);
        countText = (TextView) findViewById(R.id.text_search_count);

        keypadLayout = (LinearLayout) findViewById(R.id.keypad);
        resultGrid = (GridView) findViewById(R.id.grid);
        resultGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void initExtras() {
      
    }

    protected void bindListeners() {
        resultGrid.setOnItemClickListener(
            new SearchItemClickListener(this));

        resultGrid.setOnScrollListener(new SearchScrollListener(this));

        resultGrid.setOnItemSelectedListener(new SearchItemSelectedListener(this));


    }

    protected void hideLoading() {
        ToastUtil.dismissLoading();
    }

    protected void showLoading() {
        ToastUtil.showLoading(this,R.string.text_loading);
    }

    /**
     * Each key edits the query and restarts the search from page 1. del_btn empties the builder
     * and then falls through to the final doSearch, which only clears the field. Any other view is
     * a character key whose tag is appended. For example, "AB" plus a key tagged "C" searches
     * "ABC".
     */
    public void doClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.del_btn) {
            queryBuilder = new StringBuilder();
        } else if (viewId == R.id.backspace) {
            if (queryBuilder.length() > 0) {
                queryBuilder.deleteCharAt(queryBuilder.length() - 1);
            }
            doSearch(true);
            return;
        } else if (viewId == R.id.btn_search) {
            doSearch(true);
            return;
        } else if (viewId == R.id.error_layout) {
            doSearch(true);
            return;
        } else {
            // When ToastUtil.isFullInput judges the current text full, the next key starts a new
            // query instead of extending it.
            if (queryBuilder.length() > 0 && ToastUtil.isFullInput(queryBuilder.toString())) {
                queryBuilder = new StringBuilder();
            }
            Object value = v.getTag();
            // StringBuilder.append(Object) appends String.valueOf(tag), so a view with no tag adds
            // the text "null".
            queryBuilder.append(value);
        }


        doSearch(true);

    }
}
