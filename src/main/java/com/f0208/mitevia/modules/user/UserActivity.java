/*
 * Runs a user screen whose grid shows one of three lists: collected videos paged from the server,
 * watch history paged from a local database, or favourite launcher apps. It also offers login,
 * registration and logout dialogs. Requests go out through HttpClient, and callbacks in this
 * package return through package-level methods such as onVideosLoaded, handleLoginResponse and
 * hideProgress. Login state is kept in SharedPrefs keys ("isUserLogin", "user_id", "user_name"),
 * which gate collection loading and label the header. One loading flag and per-list page counters
 * and hasMore flags decide whether refreshByTab fetches another page.
 */
package com.f0208.mitevia.modules.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mitevia.BaseActivity;
import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.app.mitevia.dao.bean.AppInfo;
import com.app.mitevia.db.DatabaseOperator;
import com.app.mitevia.db.HistoryDBUtil;
import com.app.mitevia.db.HistoryDataBean;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.util.SharedPrefs;
import com.f0208.mitevia.util.Logger;
import com.f0208.mitevia.util.PhoneUtil;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.adapter.MixedListAdapter;
import com.f0208.mitevia.modules.vod.adapter.VideoListAdapter;
import com.draradex.mitevia.modules.app.AppManageActivity;
import com.f0208.mitevia.modules.vod.entity.CollectionSourceReq;
import com.f0208.mitevia.modules.vod.entity.RegistReq;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.f0208.mitevia.okhttp.entity.NetUtil;
import com.f0208.mitevia.okhttp.entity.UserResp;
import com.f0208.mitevia.view.WiFiDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import lib.net.http.client.HttpClient;

public class UserActivity
    extends BaseActivity
{

  /**
   * Built once by createPopup during initialize; showPopup does nothing while it is null.
   */
  PopupWindow popupWindow;
  private ListView popupListView;
  private DatabaseOperator databaseOperator;
  TextView userNameView;
  private Dialog dialog;

  /**
   * Shared guard for both paged loaders: while it is set, neither the collection nor the history
   * loader starts another page.
   */
  boolean loading;
  /**
   * Holds every collection page fetched so far: page 1 replaces it and later pages append to it.
   */
  List<Video> videos;
  VideoListAdapter videoAdapter;

  private RadioGroup tabGroup;
  private RadioButton firstTab;
  private RadioButton secondTab;
  private RadioButton thirdTab;
  private RadioButton fourthTab;
  private RadioButton fifthTab;

  private ProgressBar progressBar;
  private LinearLayout contentLayout;

  /**
   * Shared by the history and app lists, each of which builds a fresh MixedListAdapter.
   * loadCollection empties it before the video grid is rebound.
   */
  MixedListAdapter gridAdapter = null;

  TextView emptyView;

  TextView countView;

  private GridView gridView;
  int menuPosition = -1;

  private PopupAdapter popupAdapter = null;

  private final String TAG = "UserActivity";
  private List<AppInfo> appInfos = new ArrayList<>();

  /**
   * Starts true. In that state the menu key opens AppManageActivity and never the popup. Every new
   * MixedListAdapter receives this value.
   */
  Boolean editMode = true;
  /**
   * onStart reloads the favourite apps only while this is true.
   */
  Boolean needsReload = false;
  List<HistoryDataBean> historyList = null;

  /**
   * Collection paging is 1-based with 20 items per page; the server's hasNextPage value decides
   * whether more pages exist.
   */
  private boolean hasMoreVideos = true;
  int videoPage = 1;
  private int videoPageSize = 20;

  /**
   * History paging is also 1-based with 20 rows per page. More pages are assumed only while a full
   * page comes back.
   */
  private boolean hasMoreHistory = true;
  private int historyPage = 1;
  private int historyPageSize = 20;

  /**
   * refreshByTab reads this value: 1 loads the next collection page, 2 the next history page, and
   * any other value does nothing.
   */
  int tabType = 0;

  /**
   * Loads one page of the logged-in user's collection and posts it to VideoListCallback. With
   * reload the page goes back to 1; otherwise it moves forward. For example, videoPage 1,
   * hasMoreVideos true and reload false request page 2. A reload ignores hasMoreVideos but is
   * still blocked while loading is set.
   */
  final void loadCollection(boolean reload)
  {
    if (this.gridAdapter != null)
    {
      this.gridAdapter.clear();
      this.gridAdapter.notifyDataSetChanged();
    }
    // Without a login there is no user_id to send, so the screen shows the login prompt and no
    // request is made.
    if (!SharedPrefs.getBoolean(this, "isUserLogin", false))
    {
      this.emptyView.setText("登录以后查看吧~");
      this.emptyView.setVisibility(View.VISIBLE);
      return;
    }
    if ((!this.loading) && ((this.hasMoreVideos) || (reload)))
    {
      if (reload) {
        this.videoPage = 1;
      } else {
        this.videoPage += 1;
      }
      showProgress();
      // Set before the async post so that scrolling or tab events cannot start a second request
      // for the same page.
      this.loading = true;
      CollectionSourceReq request = new CollectionSourceReq();
      request.setPageNum(this.videoPage);
      request.setPageSize(this.videoPageSize);
      request.setUserId(SharedPrefs.getString(this, "user_id", null));
      HttpClient.post().url("http://api.example:18085/app/videos/getCollection")
          .headers(ResponseHandler.buildHeaders())
          .addHeader("x_app_name", MyApplication.instance.getPackageName())
          .params(NetUtil.beanToMap(request))
          .build().execute(new VideoListCallback(this, new GsonParser()));
    }
  }

  /**
   * Applies a parsed collection page to the grid and the count label. A null response changes
   * nothing. Each non-empty result rebinds a new VideoListAdapter over the whole list. For
   * example, page 2 returning 20 videos on top of 20 gives 40 and the label "共 40 部影片".
   */
  private void showVideos(VideoListResp resp)
  {
    if (resp == null) {
      return;
    }
    // Appending assumes an earlier page 1 has already set videos to a list.
    if (this.videoPage > 1) {
      this.videos.addAll(resp.getList());
    } else {
      this.videos = resp.getList();
    }
    // Taken from the server's flag rather than from the page size, unlike history paging.
    this.hasMoreVideos = resp.isHasNextPage();
    if ((this.videos != null) && (this.videos.size() != 0))
    {
      this.countView.setText("共 " + this.videos.size() + " 部影片");
      this.countView.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(View.GONE);
      this.videoAdapter = new VideoListAdapter(this, this.videos);
      if (this.gridView.getVisibility() != View.VISIBLE) {
        this.gridView.setVisibility(View.VISIBLE);
      }
      this.gridView.setAdapter(this.videoAdapter);
      return;
    }
    this.emptyView.setVisibility(View.VISIBLE);
    this.countView.setText("共 0 部影片");
    this.countView.setVisibility(View.VISIBLE);
    // An empty result also empties an adapter that is already bound, so stale videos do not remain
    // visible.
    if (this.videoAdapter != null)
    {
      this.videoAdapter.setVideos(new ArrayList<>());
      this.videoAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Shows one page of history rows. Page 1 replaces the list and rebinds a new adapter; later
   * pages append and refresh the current adapter. An empty first page shows the empty state.
   */
  private void showHistory(List<HistoryDataBean> histories)
  {
    if ((histories != null) && (histories.size() > 0))
    {
      this.countView.setVisibility(View.GONE);
      this.emptyView.setVisibility(View.GONE);
      if (this.historyPage > 1)
      {
        this.historyList.addAll(histories);
      }
      else
      {
        // Dropping the adapter forces the check below to build a new MixedListAdapter bound to the
        // replacement list.
        this.gridAdapter = null;
        this.historyList = histories;
      }
      // A full page implies that more may follow. For example, 20 rows out of 20 keeps paging on,
      // while 7 rows ends it.
      this.hasMoreHistory = histories.size() == this.historyPageSize;
      if (this.gridAdapter == null)
      {
        this.gridAdapter = new MixedListAdapter(this, this.historyList, this.editMode);
        this.gridView.setAdapter(this.gridAdapter);
      }
      if (this.gridView.getVisibility() != View.VISIBLE) {
        this.gridView.setVisibility(View.VISIBLE);
      }
      this.gridAdapter.setList(this.historyList);
      return;
    }
    if (this.historyPage > 1)
    {
      // A later page that comes back empty only ends the paging.
      this.hasMoreHistory = false;
      return;
    }
    this.emptyView.setVisibility(View.VISIBLE);
    this.countView.setText("共 0 部影片");
    this.countView.setVisibility(View.VISIBLE);
    if (this.gridAdapter != null)
    {
      this.gridAdapter.clear();
      this.gridAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Asks the server to remove one video from the stored user's collection. The progress bar is
   * shown first, and DeleteCallback handles the reply.
   */
  final void deleteCollection(String videoId)
  {
    showProgress();
    HttpClient.post().url("http://api.example:18085/app/videos/deleteCollection")
        .headers(ResponseHandler.buildHeaders())
        .addHeader("x_app_name", MyApplication.instance.getPackageName())
        .addParams("userId", SharedPrefs.getString(this, "user_id", null))
        .addParams("videoId", videoId)
        .build().execute(new DeleteCallback(this, new GsonParser()));
  }

  /**
   * Advances the list on the current tab by one page without resetting it. The loaders' own guards
   * decide whether anything is fetched.
   */
  final void refreshByTab()
  {
    switch (this.tabType)
    {
    case 1: 
      loadCollection(false);
      return;
    case 2: 
      loadHistory(false);
      return;
    default: 
      return;
    }
  }

  /**
   * Reads a history page straight from HistoryDBUtil on the calling thread. loading is set and
   * cleared around the query, so the same guard as network paging applies. It calls getHistoryAll
   * with the page size first and the page number second.
   */
  private void loadHistory(boolean reload)
  {
    if ((!this.loading) && ((this.hasMoreHistory) || (reload)))
    {
      if (reload) {
        this.historyPage = 1;
      } else {
        this.historyPage += 1;
      }
      this.loading = true;
      List<HistoryDataBean> histories = HistoryDBUtil.getInstance().getHistoryAll(this.historyPageSize, this.historyPage);
      this.loading = false;
      showHistory(histories);
    }
  }

  /**
   * Deletes the row locally and then reloads from page 1, so paging restarts with the remaining
   * rows.
   */
  final void deleteHistory(String id)
  {
    HistoryDBUtil.getInstance().deleteRaw(id);
    loadHistory(true);
  }

  /**
   * Adapter for the popup menu's string items. It inflates a user_popup_item row on each getView
   * call and uses the item's position as its id.
   */
  class PopupAdapter extends BaseAdapter
  {
    private Context context;
    ArrayList<String> items;

    public PopupAdapter(Context context, ArrayList<String> items)
    {
      this.context = context;
      this.items = items;
    }

    @Override
    public int getCount()
    {
      return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
      return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      convertView = View.inflate(this.context, R.layout.user_popup_item, null);
      ((TextView)convertView.findViewById(R.id.user_popup_text)).setText(this.items.get(position));
      return convertView;
    }
  }

  /**
   * Checks that both fields are non-empty, checking the account first, then posts the trimmed
   * phone and password with the stored device UUID. LoginCallback receives the reply, and the
   * result is applied in handleLoginResponse.
   */
  final void login(EditText usernameEdit, EditText passwordEdit)
  {
    if (TextUtils.isEmpty(usernameEdit.getText()))
    {
      ToastUtil.show(this, "账号不可为空！", R.drawable.toast_icon);
      return;
    }
    if (TextUtils.isEmpty(passwordEdit.getText()))
    {
      ToastUtil.show(this, "密码不可为空！", R.drawable.toast_icon);
      return;
    }
    showProgress();
    Map<String, String> params = new HashMap<>();
    params.put("phone", usernameEdit.getText().toString().trim());
    params.put("password", passwordEdit.getText().toString().trim());
    // Read from app-wide prefs; it is null when USER_UUID was never stored.
    params.put("uuid", SharedPrefs.getString(MyApplication.instance, "USER_UUID", null));
    HttpClient.post().url("http://api.example:18085/app/users/v2/login")
        .headers(ResponseHandler.buildHeaders())
        .addHeader("x_app_name", MyApplication.instance.getPackageName())
        .params(params)
        .build().execute(new LoginCallback(this, new GsonParser()));
  }

  /**
   * Applies a login reply. A parsed reply that is not successful is also handed to
   * ResponseHandler.dispatchResponse. Malformed JSON leaves resp null and returns with no message.
   * A "0000" code stores the session and updates the header. Any other code clears the login flag
   * and account and shows the server message as an error.
   */
  final void handleLoginResponse(String response)
  {
    BaseResp<UserResp> resp = null;
    try
    {
      // UserRespTypeToken supplies the full generic type, so Gson fills data as a UserResp instead
      // of a generic map.
      resp = new Gson().fromJson(response, new UserRespTypeToken(this).getType());
      if ((resp != null) && (!resp.isSuccess())) {
        ResponseHandler.dispatchResponse(resp);
      }
    }
    catch (JsonSyntaxException e) {}
    if (resp == null) {
      return;
    }
    if ((resp.getCode() != null) && ("0000".equals(resp.getCode())))
    {
      SharedPrefs.putBoolean(this, "isUserLogin", true);
      SharedPrefs.putString(this, "user_account", resp.getData().getPhone());
      // The id is stored as text because loadCollection and deleteCollection later send user_id as
      // a string parameter.
      SharedPrefs.putString(this, "user_id", resp.getData().getId() + "");
      SharedPrefs.putString(this, "auth_token", resp.getData().getToken());
      SharedPrefs.putString(this, "user_name", resp.getData().getName());
      ToastUtil.show(this, resp.getMsg(), R.drawable.toast_icon);
      // The dialog field may be null or already closed, for example when no login dialog was
      // opened on this screen.
      if ((this.dialog != null) && (this.dialog.isShowing())) {
        this.dialog.dismiss();
      }
      this.userNameView.setText(resp.getData().getName());
      this.emptyView.setText("您已成功登录");
      return;
    }
    SharedPrefs.putBoolean(this, "isUserLogin", false);
    SharedPrefs.putString(this, "user_account", null);
    ToastUtil.show(this, resp.getMsg(), R.drawable.toast_err);
  }

  /**
   * Builds the favourite-app list by matching the package names stored in databaseOperator against
   * the launcher activities installed on the device. The order follows the stored favourites. A
   * package with several launcher activities adds one entry per activity. The shared appInfos list
   * is cleared, refilled and returned.
   */
  private List<AppInfo> loadLovedApps()
  {
    this.appInfos.clear();
    List<String> lovedPackages = this.databaseOperator.queryAll();
    Intent intent = new Intent("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.LAUNCHER");
    List<ResolveInfo> launchers = getPackageManager().queryIntentActivities(intent, 0);
    // Find this app's own launcher entry and leave it out of the list
    Iterator<ResolveInfo> iterator = launchers.iterator();
    ResolveInfo resolveInfo;
    // Stops at the first activity of this app's own package; if the list runs out first,
    // resolveInfo ends as null.
    do
    {
      if (!iterator.hasNext())
      {
        resolveInfo = null;
        break;
      }
      resolveInfo = iterator.next();
    } while (!"com.f0208.mitevia".equals(resolveInfo.activityInfo.packageName));
    launchers.remove(resolveInfo);
    for (String pack : lovedPackages)
    {
      for (ResolveInfo launcher : launchers)
      {
        if (pack.equals(launcher.activityInfo.packageName))
        {
          AppInfo appInfo = new AppInfo();
          appInfo.setAppicon(launcher.loadIcon(getPackageManager()));
          appInfo.setAppname(launcher.loadLabel(getPackageManager()).toString());
          appInfo.setApppack(launcher.activityInfo.packageName);
          appInfo.setLove(true);
          this.appInfos.add(appInfo);
        }
      }
    }
    return this.appInfos;
  }

  final void reloadApps()
  {
    this.countView.setVisibility(View.GONE);
    loadLovedApps();
    // appInfos was just refilled by loadLovedApps, so this check sees the current favourites.
    if ((this.appInfos != null) && (this.appInfos.size() > 0))
    {
      this.emptyView.setVisibility(View.GONE);
      this.gridView.setVisibility(View.VISIBLE);
      // Each reload binds a new adapter rather than updating the previous one.
      this.gridAdapter = new MixedListAdapter(this, this.appInfos, this.editMode);
      this.gridView.setAdapter(this.gridAdapter);
      return;
    }
    this.emptyView.setVisibility(View.VISIBLE);
    this.gridView.setVisibility(View.GONE);
    if (this.gridAdapter != null)
    {
      this.gridAdapter.clear();
      this.gridAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Builds the login dialog. Both buttons share the same two EditTexts, so a register followed by
   * an automatic login uses identical input. The dialog is kept in the dialog field so that a
   * successful login can close it.
   */
  final void showLoginDialog()
  {
    WiFiDialog.Builder builder = new WiFiDialog.Builder(this.context);
    View view = View.inflate(this.context, R.layout.login_dialog, null);
    EditText usernameEdit = view.findViewById(R.id.login_account);
    EditText passwordEdit = view.findViewById(R.id.login_password);
    builder.setContentView(view);
    builder.setPositiveButton("登录", new LoginClickListener(this, usernameEdit, passwordEdit));
    builder.setNeutralButton("注册", new RegisterClickListener(this, usernameEdit, passwordEdit));
    this.dialog = builder.create();
    this.dialog.show();
  }

  /**
   * Replaces the dialog field with the logout dialog; only its buttons close it.
   */
  final void showLogoutDialog()
  {
    WiFiDialog.Builder builder = new WiFiDialog.Builder(this.context);
    builder.setContentView(View.inflate(this.context, R.layout.logout_dialog, null));
    builder.setPositiveButton("注销", new LogoutClickListener(this));
    builder.setNeutralButton("取消", new CancelClickListener(this));
    this.dialog = builder.create();
    this.dialog.show();
  }

  /**
   * Rebuilds the popup adapter from ToastUtil.getItems(0) on every show. The popup is anchored at
   * the top-right corner, with its width taken from the history_popup_width dimension and its
   * height equal to screenHeight.
   */
  final void showPopup()
  {
    if (this.popupWindow != null)
    {
      this.popupAdapter = new PopupAdapter(this, ToastUtil.getItems(0));
      this.popupListView.setAdapter(this.popupAdapter);
      this.popupWindow.setAnimationStyle(R.style.PopupAnimRight);
      this.popupWindow.showAtLocation(this.contentLayout, Gravity.TOP | Gravity.RIGHT, 0, 0);
      this.popupWindow.update(0, 0, getResources().getDimensionPixelSize(R.dimen.history_popup_width), this.screenHeight);
    }
  }

  /**
   * Assumes createPopup has already run; initialize creates the popup before any key handling.
   */
  final void dismissPopup()
  {
    if (this.popupWindow.isShowing()) {
      this.popupWindow.dismiss();
    }
  }

  /**
   * progressBar is null until findViews runs, so both progress methods check for it first.
   */
  private void showProgress()
  {
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.VISIBLE);
    }
  }

  final void hideProgress()
  {
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Sets the header and empty-view text from the stored login flag, using "未登录" when no user_name
   * is stored. The empty view is always made visible, because no list is loaded at this point.
   */
  private void updateLoginState()
  {
    if (SharedPrefs.getBoolean(this, "isUserLogin", false))
    {
      this.userNameView.setText(SharedPrefs.getString(this, "user_name", "未登录"));
      this.emptyView.setText("您已成功登录");
    }
    else
    {
      this.emptyView.setText("您还没有登录哦~");
    }
    this.emptyView.setVisibility(View.VISIBLE);
  }

  /**
   * Validates in order: a non-empty account, a phone number accepted by PhoneUtil, then a
   * non-empty password. The first failure shows its toast and stops. The account serves as both
   * user name and phone number, and only the password is trimmed. RegisterCallback handles the
   * reply.
   */
  private void register(EditText usernameEdit, EditText passwordEdit)
  {
    if (TextUtils.isEmpty(usernameEdit.getText()))
    {
      ToastUtil.show(this, "账号不可为空！", R.drawable.toast_icon);
      return;
    }
    if (!PhoneUtil.isValidPhone(usernameEdit.getText().toString()))
    {
      ToastUtil.show(this, "请输入合法手机号！", R.drawable.toast_icon);
      return;
    }
    if (TextUtils.isEmpty(passwordEdit.getText()))
    {
      ToastUtil.show(this, "密码不可为空！", R.drawable.toast_icon);
      return;
    }
    RegistReq request = new RegistReq();
    request.setPassword(passwordEdit.getText().toString().trim());
    request.setPhoneNo(usernameEdit.getText().toString());
    request.setUserName(usernameEdit.getText().toString());
    request.setUuid(SharedPrefs.getString(MyApplication.instance, "USER_UUID", null));
    HttpClient.post().url("http://api.example:18085/app/users/register")
        .headers(ResponseHandler.buildHeaders())
        .addHeader("x_app_name", MyApplication.instance.getPackageName())
        .addParams("name", request.getUserName())
        .addParams("phone", request.getPhoneNo())
        .addParams("password", request.getPassword())
        .params(NetUtil.beanToMap(request))
        .build().execute(new RegisterCallback(this, new GsonParser(), usernameEdit, passwordEdit));
  }

  // Entry points to private members for the listener and callback classes of this package
  static void onVideosLoaded(UserActivity activity, VideoListResp resp)
  {
    activity.showVideos(resp);
  }

  /**
   * RegisterClickListener's route into the private register method.
   */
  static void requestRegister(UserActivity activity, EditText usernameEdit, EditText passwordEdit)
  {
    activity.register(usernameEdit, passwordEdit);
  }

  /**
   * Gives classes outside UserActivity a way to start or reset history paging.
   */
  static void requestHistory(UserActivity activity, boolean reload)
  {
    activity.loadHistory(reload);
  }

  /**
   * Binds every view field. The first tab is checked here, before setListeners runs, so no tab
   * listener reacts to this initial selection.
   */
  protected void findViews()
  {
    this.userNameView = findViewById(R.id.user_name);
    this.tabGroup = findViewById(R.id.user_tabs);
    this.firstTab = findViewById(R.id.tab_account);
    this.secondTab = findViewById(R.id.tab_follow);
    this.thirdTab = findViewById(R.id.tab_history);
    this.fourthTab = findViewById(R.id.tab_apps);
    this.fifthTab = findViewById(R.id.tab_collect);
    this.gridView = findViewById(R.id.user_grid);
    this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    this.contentLayout = findViewById(R.id.user_content);
    this.emptyView = findViewById(R.id.user_empty);
    this.countView = findViewById(R.id.user_count);
    this.progressBar = findViewById(R.id.user_progress);
    this.firstTab.setChecked(true);
  }

  /**
   * Listeners can only be attached after findViews has set the tab group and grid.
   */
  protected void initialize()
  {
    initPopup();
    findViews();
    setListeners();
  }

  /**
   * Handles only key-down events, and every event still reaches the default handling. Back closes
   * an open popup and then continues with normal back behaviour. Menu shows the popup when
   * editMode is false and opens AppManageActivity otherwise.
   */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    int keyCode = event.getKeyCode();
    if (event.getAction() != KeyEvent.ACTION_DOWN) {
      return super.dispatchKeyEvent(event);
    }
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      dismissPopup();
    }
    else if (keyCode == KeyEvent.KEYCODE_MENU)
    {
      if (!this.editMode) {
        showPopup();
      } else {
        openActivity(AppManageActivity.class);
      }
    }
    return super.dispatchKeyEvent(event);
  }

  protected void initPopup()
  {
    createPopup();
  }

  /**
   * Builds the popup and its list once. The popup is focusable so the list can receive key events.
   * Key presses go to BackKeyListener and item clicks to DeleteMenuClickListener.
   */
  public void createPopup()
  {
    View view = View.inflate(this, R.layout.user_popup, null);
    this.popupListView = view.findViewById(R.id.user_popup_list);
    this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setTouchable(true);
    this.popupWindow.setFocusable(true);
    this.popupListView.setOnKeyListener(new BackKeyListener(this));
    this.popupListView.setOnItemClickListener(new DeleteMenuClickListener(this));
  }

  /**
   * Each tab gets both a check-change listener and a click listener, so pressing a tab that is
   * already checked still triggers a handler.
   */
  protected void setListeners()
  {
    this.tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
    for (int i = 0; i < this.tabGroup.getChildCount(); i++) {
      // A TabClickListener is attached to every child of the group, whatever type the child is.
      this.tabGroup.getChildAt(i).setOnClickListener(new TabClickListener(this));
    }
    this.gridView.setOnItemSelectedListener(new ItemSelectedListener(this));
    this.gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
    this.gridView.setOnItemClickListener(new ItemClickListener(this));
    this.gridView.setOnScrollListener(new ListScrollListener(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_layout);
    findViewById(R.id.user_root).setBackgroundResource(R.drawable.user_bg);
    // Created before initialize, because loadLovedApps queries it whenever the apps list is
    // rebuilt.
    this.databaseOperator = new DatabaseOperator(this);
    initialize();
    // Runs after the views exist, because it writes to userNameView and emptyView.
    updateLoginState();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Analytics page and session tracking are ended here and restarted in onResume.
    MobclickAgent.onPageEnd(getLocalClassName());
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart(getLocalClassName());
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    // The favourite apps are rebuilt on start only when needsReload has been set.
    if (this.needsReload) {
      reloadApps();
    }
    Logger.debug("UserActivity", "onStart()...");
  }
}
