/*
 * Shows the watch history in a grid, read page by page from HistoryDBUtil, with a right-side popup
 * menu opened by the remote's menu key. onCreate runs initViews, which builds the popup, finds the
 * views, attaches the grid listeners and loads page 1. onResume loads page 1 again. loadHistory
 * picks the page and reads the database, and showHistory replaces or extends historyList and
 * switches between the grid and the empty text. The page, hasMore and loading fields decide
 * whether another page may be read.
 */
package com.mitevia.modules.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitevia.BaseActivity;
import com.mitevia.R;
import com.f0208.mitevia.adapter.MixedListAdapter;
import com.app.mitevia.db.HistoryDBUtil;
import com.app.mitevia.db.HistoryDataBean;
import com.f0208.mitevia.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    private GridView gridView;

    private TextView emptyView;

    private RelativeLayout anchorLayout;

    /**
     * Set only around the database read in loadHistory, so a load started while another is running
     * returns at once.
     */
    private boolean loading;

    private MixedListAdapter historyAdapter = null;
    int selectedPosition = -1;

    private ListView popupList;

    private PopupAdapter popupAdapter = null;
    PopupWindow popupWindow;

    /**
     * Null until the first non-empty page 1; later pages are appended to this same list.
     */
    List<HistoryDataBean> historyList = null;
    /**
     * False once a page returns fewer than pageSize rows or a later page is empty; after that only
     * a fill load reads again.
     */
    private boolean hasMore = true;

    /**
     * 1-based page number passed to getHistoryAll; a fill load resets it to 1 and each follow-on
     * load increments it.
     */
    private int page = 1;

    private int pageSize = 20;

    /**
     * A non-empty page 1 replaces the list and adapter, a non-empty later page is appended, an
     * empty later page ends paging, and an empty page 1 shows the empty text. Null counts as
     * empty.
     */
    private void showHistory(List<HistoryDataBean> histories) {
        if (histories != null && histories.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            this.gridView.setVisibility(View.VISIBLE);
            if (this.page > 1) {
                this.historyList.addAll(histories);
            } else {
                // Dropping the adapter makes the check below build a new one bound to the
                // replacement list.
                this.historyAdapter = null;
                this.historyList = histories;
            }
            // With pageSize 20, page 1 of 20 rows keeps hasMore true; page 2 of 7 rows appends to
            // 27 and sets it false, so later scroll loads stop.
            this.hasMore = (histories.size() == this.pageSize);
            if (this.historyAdapter == null) {
                this.historyAdapter = new MixedListAdapter<>(this, this.historyList, false);
                this.gridView.setAdapter(this.historyAdapter);
            }
            if (this.gridView.getVisibility() != View.VISIBLE) {
                this.gridView.setVisibility(View.VISIBLE);
            }
            this.historyAdapter.setList(this.historyList);
        } else if (this.page > 1) {
            // A later page that comes back empty only ends the paging.
            this.hasMore = false;
        } else {
            // No history at all: show the empty text, hide the grid and clear any adapter left
            // from an earlier load.
            this.emptyView.setText("小伙伴！你还没有观看记录哦！");
            this.emptyView.setVisibility(View.VISIBLE);
            this.gridView.setVisibility(View.GONE);
            if (this.historyAdapter != null) {
                this.historyAdapter.clear();
                this.historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * fillView true reloads from page 1 and replaces the grid; false asks for the next page and
     * appends it. The read runs synchronously on the calling thread.
     */
    final void loadHistory(boolean fillView) {
        // A follow-on load is skipped while loading or once hasMore is false; a fill load ignores
        // hasMore, which is how paging restarts.
        if (this.loading || !this.hasMore && !fillView) {
            return;
        }
        if (fillView) {
            this.page = 1;
        } else {
            this.page++;
        }
        this.loading = true;
        List<HistoryDataBean> histories = HistoryDBUtil.getInstance().getHistoryAll(this.pageSize, this.page);
        this.loading = false;
        showHistory(histories);
    }

    /**
     * Reloads from page 1, so pages already appended are dropped and paging starts over.
     */
    final void deleteHistory(String id) {
        HistoryDBUtil.getInstance().deleteRaw(id);
        loadHistory(true);
    }

    //=======================删除弹出框======================
    /**
     * 消除弹出框
     */
    final void dismissPopup() {
        // Assumes createPopup has already built popupWindow; initViews does this first in
        // onCreate.
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    final void showPopup() {
        if (this.popupWindow != null) {
            this.popupAdapter = new PopupAdapter(this, ToastUtil.getItems(0));
            this.popupList.setAdapter(this.popupAdapter);

            this.popupWindow.setAnimationStyle(R.style.PopupAnimRight);
            this.popupWindow.showAtLocation(this.anchorLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
            // Shown at the top right of the history layout, then resized to the
            // history_popup_width dimension and the full screenHeight.
            this.popupWindow.update(0, 0, getResources().getDimensionPixelSize(R.dimen.history_popup_width), this.screenHeight);
        }
    }

    //=================== 视图初始化 ======================
    /**
     * 查找对应的视图
     */
    protected void findViews() {
        this.emptyView = (TextView) this.findViewById(R.id.empty_history);
        this.gridView = (GridView) this.findViewById(R.id.gv_history);
        this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.anchorLayout = (RelativeLayout) this.findViewById(R.id.history_layout);
    }

    /**
     * findViews must come before bindListeners and loadHistory, which use gridView and emptyView;
     * initPopup goes first so popupWindow exists for the key handlers.
     */
    protected void initViews() {
        initPopup();
        findViews();
        bindListeners();
        loadHistory(true);
    }

    /**
     * 处理遥控器菜单键与返回键事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                showPopup();
                break;
            case KeyEvent.KEYCODE_BACK:
                dismissPopup();
                break;
        }
        // The event reaches the superclass in every case, so menu and back keep their default
        // handling after the popup is shown or dismissed.
        return super.dispatchKeyEvent(keyEvent);
    }

    //=======================弹出框相关操作===================

    /**
     * 创建弹出菜单框
     */
    protected void initPopup() {
        createPopup();
    }

    public void createPopup() {

        View view = View.inflate(this, R.layout.popup_menu, null);
        this.popupList = (ListView) view.findViewById(R.id.popup_list);
        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);

        //按键监听
        this.popupList.setOnKeyListener(new HistoryKeyListener(this));

        this.popupList.setOnItemClickListener(new HistoryMenuClickListener(this));
    }

    //===========================结果事件监听开始======================
    /**
     * 绑定监听器
     */
    protected void bindListeners() {
        this.gridView.setOnItemSelectedListener(new HistorySelectListener(this));
        this.gridView.setOnItemLongClickListener(new HistoryLongClickListener(this));
        this.gridView.setOnItemClickListener(new HistoryItemClickListener(this));
        this.gridView.setOnScrollListener(new HistoryScrollListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initViews();
    }

    //================================Activity生命周期=================================

    /**
     * @功能:onPause() - 限制用户不能再前台使用，但是Activity仍然可见的情况下触发该回调
     */
    @Override
    protected void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    /**
     * @功能:onResume() - 让用户能操作前台Activity UI时触发
     */
    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);

        // Rereads page 1 each time the activity returns to the foreground; on first start this
        // repeats the load done in initViews.
        loadHistory(true);
    }

    //==================================== 自定义类 ===========================

    class PopupAdapter extends BaseAdapter {

        private Context context;

        ArrayList<String> items;

        public PopupAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layout = LayoutInflater.from(this.context).inflate(R.layout.popup_item, null);
            TextView titleText = (TextView) layout.findViewById(R.id.popup_item_title);
            titleText.setText(this.items.get(position));
            return layout;
        }
    }
}
