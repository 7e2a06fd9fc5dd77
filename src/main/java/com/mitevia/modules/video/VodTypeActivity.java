/*
 * Shows the videos of one category in a paged grid, with category, year and area lists that narrow
 * the results. onCreate maps the TYPE extra to the code in vodType, wires views and listeners, and
 * asks first for page 1 and then for the filter values; the presenter answers through onListLoaded
 * and onTypeLoaded. Picking a filter stores its text and asks for page 1 again, while the grid's
 * scroll listener asks for the next page at the bottom. Helper listeners in this package read
 * videoGrid, videos, lastIndex and the static vodType directly.
 */
package com.mitevia.modules.video;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mitevia.BaseActivity;
import com.mitevia.R;
import com.f0208.mitevia.modules.vod.adapter.SingleChoiceAdapter;
import com.f0208.mitevia.modules.vod.adapter.VideoListAdapter;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoListReq;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.modules.vod.entity.VideoTypeResp;
import com.f0208.mitevia.modules.vod.listener.VideoListCallback;
import com.f0208.mitevia.modules.vod.presenter.VideoListPresenter;
import com.f0208.mitevia.modules.vod.presenter.VideoListPresenterImpl;
import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler of all four filter-menu lists and as the presenter's callback for
 * list, type and error results.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class VodTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener, VideoListCallback {

    private final String TAG = "VodTypeActivity";

    private ImageView typeIcon;
    private TextView totalCount;
    private TextView typeTitle;
    private ImageView filterButton;
    GridView videoGrid;

    /**
     * While the menu is visible the grid is non-focusable; toggleFilterMenu and Back restore it.
     */
    LinearLayout filterLayout;
    private TextView filterTitle;
    private ListView categoryList;
    private ListView yearList;
    private ListView areaList;
    private ListView menuList;

    private VideoListAdapter videoAdapter;
    /**
     * firstPage tells showVideos whether to replace or append the response. loading drops any new
     * request until onListLoaded clears it; a first page asked for meanwhile is kept in
     * reloadPending.
     */
    private boolean firstPage = true;
    private boolean loading = false;
    private boolean reloadPending = false;
    /**
     * pageNum is the page last asked for: 1 on a fresh list, then 2, 3 and so on; each request
     * asks for 24 rows.
     */
    private int pageNum = 1;
    private int pageSize = 24;
    private String type = null;

    /**
     * These are the very lists handed to each filter adapter, so a clicked row position indexes
     * the same value here.
     */
    private List<String> categories = new ArrayList<>(); // 类型
    private List<String> years = new ArrayList<>();     // 年份
    private List<String> areas = new ArrayList<>();    // 地区

    /**
     * Static, so VodTypeItemClickListener reads it without an instance; a TYPE that matches no
     * case leaves whatever value it already held.
     */
    static String vodType;
    /**
     * Replaced by page 1 and appended to by later pages; the grid's click listener indexes it by
     * position.
     */
    List<Video> videos;     // 影片列表
    /**
     * The grid position selected last, starting at 0; VodTypeSelectListener compares each new
     * selection with it to tell up from down.
     */
    int lastIndex;

    // 搜索条件
    private String label = "";
    private String time = "";
    private String region = "";
    private String sort;

    private VideoListPresenter presenter;

    private int gridHeight;

    private String dataKey = "VOD_DATA";
    private String filterKey = "VOD_FILTER";
    /**
     * Stays false until a response says otherwise, so no next page is asked for before page 1 has
     * arrived.
     */
    private boolean hasNextPage;

    @Override
    public void hideLoading() {
        ToastUtil.cancel();
    }

    /**
     * The scroll listener calls this on every scroll event at the bottom. Repeats stop here once
     * the last page is in, or in requestVideos while a page is loading.
     */
    final void loadNextPage() {
        if(!hasNextPage){
            return;
        }

        reload(false);
    }

    /**
     * Used by filter clicks: any change of filter restarts at page 1.
     */
    private void refreshVideos() {

        reload(true);

    }

    @Override
    public void onListLoaded(VideoListResp resp) {

        // Cleared before anything else so that the reload below, and the next request, are not
        // dropped.
        loading = false;

        // Filters changed while this page loaded: it answers the old ones, so the new first page
        // goes out instead.
        if (reloadPending) {
            reloadPending = false;
            reload(true);
            return;
        }

        // 如果返回数据为空,则不显示任何数据
        if (resp == null) {
            return ;
        }

        showVideos(resp);
    }

    @Override
    public void onTypeLoaded(VideoTypeResp resp) {

        // A null response leaves the filter lists as they were.
        if (resp == null) {
            return;
        }

        showFilters(resp);

    }

    @Override
    public void onError(String result) {
        ToastUtil.show(this, R.string.load_failure);
    }

    @Override
    public void showLoading() {
    }

    /**
     * 显示分类图标或标题
     */
    private void showTypeIcon() {
        // Codes 10 to 40 swap the icon image, while 50 and 60 hide the icon and show a text title
        // instead; any other code leaves the layout as inflated.
        if (vodType.equals("20")) {
            typeIcon.setImageResource(R.drawable.teju_dianshiju);
        } else if (vodType.equals("40")) {
            typeIcon.setImageResource(R.drawable.teju_dongman);
        } else if (vodType.equals("30")) {
            typeIcon.setImageResource(R.drawable.teju_zongyi);
        } else if (vodType.equals("10")) {
            typeIcon.setImageResource(R.drawable.teju_dianying);
        } else if (vodType.equals("50")) {
            typeIcon.setVisibility(View.GONE);
            typeTitle.setVisibility(View.VISIBLE);
            typeTitle.setText("美剧专场");
        } else if(vodType.equals("60")) {
            typeIcon.setVisibility(View.GONE);
            typeTitle.setVisibility(View.VISIBLE);
            typeTitle.setText("韩剧专场");
        }
    }

    /**
     * Each field is a comma-separated string split into its list, e.g. "A,B,C" gives three rows. A
     * field of length 0 or 1 is skipped, which leaves that list and its adapter unchanged.
     */
    private void showFilters(VideoTypeResp resp) {
        if (resp.classtr.length() > 1) {
            String []classes = resp.classtr.split(",");
            // Cleared before filling, so a second response replaces the entries rather than
            // appending.
            categories.clear();
            for (int i = 0; i < classes.length; i++) {
                categories.add(classes[i]);
            }

            SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, categories);
            categoryList.setAdapter(adapter);
        }

        if (resp.year.length() > 1) {
            String []classes = resp.year.split(",");
            years.clear();
            for (int i = 0; i < classes.length; i++) {
                years.add(classes[i]);
            }

            SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, years);
            yearList.setAdapter(adapter);
        }

        if (resp.area.length() > 1) {
            String []classes = resp.area.split(",");
            areas.clear();
            for (int i = 0; i < classes.length; i++) {
                areas.add(classes[i]);
            }

            SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, areas);
            areaList.setAdapter(adapter);
        }

        // The menu gets these two rows in this order, because onItemClick treats position 0 as
        // search and 1 as clear.
        List<String> menus = new ArrayList<>();
        menus.add("搜索");
        menus.add("清空筛选");
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, menus);
        menuList.setAdapter(adapter);
    }

    private void showVideos(VideoListResp resp) {

        // firstPage was set by the request that produced this response; only one request runs at a
        // time, so the two match.
        this.hasNextPage = resp.isHasNextPage();

        List<Video> list = resp.getList();
        if (firstPage) {        // 如果是首页，则重新赋值
            videos = list;
        } else {                // 如果不是首页，则追加数据
            // Appends into the list object that page 1 returned.
            videos.addAll(list);
        }

        // The adapter is built once, on the first response; later responses hand it the list
        // through setVideos.
        if (videoAdapter == null) {
            videoAdapter = new VideoListAdapter(VodTypeActivity.this, videos);
            videoGrid.setAdapter(videoAdapter);
        }

        // The count shown is the response's total, not the number of rows loaded so far.
        totalCount.setText("共" + resp.getTotal() + "部");
        videoAdapter.setVideos(videos);
    }

    /**
     * Maps the TYPE extra to a code, e.g. MOVIE to "10"; a missing or unknown TYPE leaves vodType
     * unchanged.
     */
    private void parseTypeExtra() {

        type = getIntent().getStringExtra("TYPE");

        // 由传入的TYPE确定影片类型
        if (type != null && type.equals("TVPLAY")) {
            vodType = "20";
        } else if (type != null && type.equals("COMIC")) {
            vodType = "40";
        } else if (type != null && type.equals("TVSHOW")) {
            vodType = "30";
        } else if (type != null && type.equals("MOVIE")) {
            vodType = "10";
        } else if (type != null && type.equals("MEIJU")) {
            vodType = "50";
        } else if (type != null && type.equals("HANJU")) {
            vodType = "60";
        }

    }

    /**
     * Single entry point for list requests: the initial load, filter clicks, clearing, scrolling
     * and onListLoaded all end up here.
     */
    protected void reload(boolean isFirstPage) {

        requestVideos(isFirstPage);

    }

    /**
     * Clears the selection in all four lists, where -1 means none, and empties the three text
     * filters. sort is left as it is. Then it reloads from page 1. A list that never got an
     * adapter has no selection to clear.
     */
    private void resetFilters() {

        if (areaList.getAdapter() != null)
            ((SingleChoiceAdapter)areaList.getAdapter()).setSelected(-1);
        areaList.setItemChecked(-1, true);
        if (categoryList.getAdapter() != null)
            ((SingleChoiceAdapter)categoryList.getAdapter()).setSelected(-1);
        categoryList.setItemChecked(-1, true);
        if (yearList.getAdapter() != null)
            ((SingleChoiceAdapter)yearList.getAdapter()).setSelected(-1);
        yearList.setItemChecked(-1, true);
        ((SingleChoiceAdapter)menuList.getAdapter()).setSelected(-1);
        menuList.setItemChecked(-1, true);
        label = "";
        region = "";
        time = "";
        // If a page is still loading, this first page waits in reloadPending.
        reload(true);

    }

    private void requestVideos(boolean resetPageIndex) {

        // A request made while another is in flight is dropped, except a first page, which goes
        // out when the running one returns.
        if (loading) {
            // The OR keeps an earlier first-page request pending, so a filter click followed by a
            // scroll while loading still ends in a page 1 reload.
            reloadPending = reloadPending || resetPageIndex;
            return;
        }

        loading = true;
        // Kept for showVideos, which uses it to decide between replacing and appending when the
        // answer comes.
        this.firstPage = resetPageIndex;
        VideoListReq req = new VideoListReq();

        if(resetPageIndex){
            pageNum = 1;
        }else{
            // Incremented before sending, so pageNum names the page in flight.
            pageNum++;
        }

        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        req.setType("" + vodType);
        req.setKey("");
        req.setLable(this.label);
        req.setRegion(this.region);
        req.setTime(this.time);
        req.setSort(this.sort);
        presenter.loadVideoList(req);
    }

    /**
     * Asks for the filter values of the current category; the answer comes back in onTypeLoaded.
     */
    private void loadVodType() {
        presenter.loadVideoTypes(vodType);
    }

    private void initState() {

    }

    /**
     * The four filter lists are looked up inside filterLayout and set to single choice; the grid
     * gets a transparent selector, so no default highlight is drawn.
     */
    protected void bindViews(){

        typeIcon = (ImageView) findViewById(R.id.vod_type_icon);
        totalCount = (TextView) findViewById(R.id.vod_type_no);
        typeTitle = (TextView) findViewById(R.id.vod_type_title);
        filterButton = (ImageView) findViewById(R.id.vod_type_filter);
        videoGrid = (GridView) findViewById(R.id.vod_type_grid);
        videoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        filterLayout = (LinearLayout) findViewById(R.id.vod_type_menu);
        filterTitle = (TextView) filterLayout.findViewById(R.id.filter_title);
        categoryList = (ListView) filterLayout.findViewById(R.id.leixing);
        categoryList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE); // 设置ListView的选项模式，可以单选或多选
        yearList = (ListView) filterLayout.findViewById(R.id.nianfen);
        yearList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        areaList = (ListView) filterLayout.findViewById(R.id.diqu);
        areaList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        menuList = (ListView) filterLayout.findViewById(R.id.shuxing);
        menuList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

    }

    /**
     * The presenter is made before reload(true) uses it, and views are bound before listeners are
     * attached to them. vodType must already be set, which onCreate does through parseTypeExtra.
     */
    protected void initPage(){

        presenter = new VideoListPresenterImpl(this);
        presenter.setView(this);

        // init views
        bindViews();

        // setup extras
        setupExtras();

        // bind listeners
        bindListeners();

        reload(true);

        gridHeight = videoGrid.getHeight();
        Logger.info(TAG, "gHeight=" + gridHeight);
    }

    protected void setupExtras(){

    }

    /**
     * This activity handles clicks for all four lists; onItemClick tells them apart by parent.
     */
    protected void bindListeners(){

        categoryList.setOnItemClickListener(this);
        yearList.setOnItemClickListener(this);
        areaList.setOnItemClickListener(this);
        menuList.setOnItemClickListener(this);

        filterButton.setOnClickListener(new VodTypeClickListener(this));
        videoGrid.setOnItemLongClickListener(new VodTypeLongClickListener(this));
        videoGrid.setOnItemClickListener(new VodTypeItemClickListener(this));
        videoGrid.setOnScrollListener(new VodTypeScrollListener(this));

        videoGrid.setOnItemSelectedListener(new VodTypeSelectListener(this));

    }

    /**
     * Showing the menu drops grid focus and makes the grid non-focusable, so focus cannot move
     * back into it; hiding the menu makes the grid focusable again.
     */
    protected void toggleFilterMenu(){

        if(filterLayout.getVisibility() != View.VISIBLE){

            filterLayout.setVisibility(View.VISIBLE);
            videoGrid.clearFocus();
            videoGrid.setFocusable(false);
            filterLayout.requestFocus();

            Logger.info(TAG, "menulayout=GONE");
        }else{
            Logger.info(TAG, "menulayout=VISIBIE");

            filterLayout.clearFocus();
            filterLayout.setVisibility(View.GONE);
            videoGrid.setFocusable(true);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typevod);

        View container = findViewById(R.id.container_type_vod);
        container.setBackgroundResource(R.drawable.shape_layout_bg);

        // Must run before initPage, showTypeIcon and loadVodType, which all read vodType.
        parseTypeExtra();

        /** 初始化view */
        initPage();

        /** 设置分类图标或标题 */
        showTypeIcon();

        /** 初始化状态 */
        initState();

        /** 获取分类标签 */
        loadVodType();
    }

    /**
     * Menu row 0 opens SearchActivity with the category code and the raw TYPE, and row 1 clears
     * all filters. A filter row marks itself checked, highlights in its adapter, stores its text
     * as label, time or region, and reloads page 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.equals(menuList)) {
            if (position == 0) {
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("VOD_TYPE", vodType);
                intent.putExtra("TYPE", type);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (position == 1) {
                resetFilters();
            }
        }

        if (parent.equals(categoryList)) {
            categoryList.setItemChecked(position, true); // 点击某项即可选中
            ((SingleChoiceAdapter) categoryList.getAdapter()).setSelected(position);
            label = categories.get(position);

            refreshVideos();
        }

        if (parent.equals(yearList)) {
            yearList.setItemChecked(position, true);
            ((SingleChoiceAdapter) yearList.getAdapter()).setSelected(position);
            time = years.get(position);

            refreshVideos();
        }

        if (parent.equals(areaList)) {
            areaList.setItemChecked(position, true);
            ((SingleChoiceAdapter) areaList.getAdapter()).setSelected(position);
            region = areas.get(position);

            refreshVideos();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // MENU toggles the filter menu and is consumed. BACK first closes an open menu; with the
        // menu closed it sets the fade transition and falls through to the default Back handling,
        // as all other keys do.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                toggleFilterMenu();
                return true;
            case KeyEvent.KEYCODE_BACK:
                Logger.info(TAG, "KeyEvent.KEYCODE_BACK");
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    filterLayout.clearFocus();
                    filterLayout.setVisibility(View.GONE);
                    videoGrid.setFocusable(true);
                    return true;
                }else{
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page record begun in onResume, keyed by the class's local name.
        MobclickAgent.onPageEnd(this.getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
