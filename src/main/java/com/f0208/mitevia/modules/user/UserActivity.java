package com.f0208.mitevia.modules.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import lib.net.http.client.builder.PostRequestBuilder;
import lib.net.http.client.builder.RequestBuilder;

public class UserActivity
    extends BaseActivity
{

  PopupWindow popupWindow;
  private ListView popupListView;
  private DatabaseOperator databaseOperator;
  TextView userNameView;
  private Dialog dialog;

  boolean loading;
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

  MixedListAdapter gridAdapter = null;

  TextView emptyView;

  TextView countView;

  private GridView gridView;
  int menuPosition = -1;

  private UserActivity.AppListAdapter popupAdapter = null;

  private final String TAG = "UserActivity";
  private List<AppInfo> appInfos = new ArrayList<>();

  Boolean editMode = true;
  Boolean needsReload = false;
  List<HistoryDataBean> historyList = null;

  private boolean hasMoreVideos = true;
  int videoPage = 1;
  private int videoPageSize = 20;

  private boolean hasMoreHistory = true;
  private int historyPage = 1;
  private int historyPageSize = 20;

  int tabType = 0;

  final void loadCollection(boolean paramBoolean)
  {
    if (this.gridAdapter != null)
    {
      this.gridAdapter.clear();
      this.gridAdapter.notifyDataSetChanged();
    }
    if (!SharedPrefs.getBoolean(this, "isUserLogin", false))
    {
      this.emptyView.setText("登录以后查看吧~");
      this.emptyView.setVisibility(View.VISIBLE);
      return;
    }
    if ((!this.loading) && ((this.hasMoreVideos) || (paramBoolean)))
    {
      if (paramBoolean) {
        this.videoPage = 1;
      } else {
        this.videoPage += 1;
      }
      showProgress();
      this.loading = true;
      CollectionSourceReq localCollectionSourceReq = new CollectionSourceReq();
      localCollectionSourceReq.setPageNum(this.videoPage);
      localCollectionSourceReq.setPageSize(this.videoPageSize);
      localCollectionSourceReq.setUserId(SharedPrefs.getString(this, "user_id", null));
      RequestBuilder localBuilder = HttpClient.post();
      localBuilder.url("http://api.example:18085/app/videos/getCollection");
      localBuilder.headers(ResponseHandler.buildHeaders());
      localBuilder.addHeader("x_app_name", MyApplication.instance.getPackageName());
      PostRequestBuilder localFormBuilder = (PostRequestBuilder)localBuilder;
      localFormBuilder.params(NetUtil.beanToMap(localCollectionSourceReq));
      localFormBuilder.build().execute(new VideoListCallback(this, new GsonParser()));
    }
  }

  private void showVideos(VideoListResp paramVideoListResp)
  {
    if (paramVideoListResp == null) {
      return;
    }
    if (this.videoPage > 1) {
      this.videos.addAll(paramVideoListResp.getList());
    } else {
      this.videos = paramVideoListResp.getList();
    }
    this.hasMoreVideos = paramVideoListResp.isHasNextPage();
    if ((this.videos != null) && (this.videos.size() != 0))
    {
      this.countView.setText("共 " + this.videos.size() + " 部影片");
      this.countView.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(8);
      this.videoAdapter = new VideoListAdapter(this, this.videos);
      if (this.gridView.getVisibility() != 0) {
        this.gridView.setVisibility(View.VISIBLE);
      }
      this.gridView.setAdapter(this.videoAdapter);
      return;
    }
    this.emptyView.setVisibility(View.VISIBLE);
    this.countView.setText("共 0 部影片");
    this.countView.setVisibility(View.VISIBLE);
    if (this.videoAdapter != null)
    {
      this.videoAdapter.setVideos(new ArrayList<>());
      this.videoAdapter.notifyDataSetChanged();
    }
  }

  private void showHistory(List<HistoryDataBean> paramList)
  {
    if ((paramList != null) && (paramList.size() > 0))
    {
      this.countView.setVisibility(8);
      this.emptyView.setVisibility(8);
      if (this.historyPage > 1)
      {
        this.historyList.addAll(paramList);
      }
      else
      {
        this.gridAdapter = null;
        this.historyList = paramList;
      }
      this.hasMoreHistory = paramList.size() == this.historyPageSize;
      if (this.gridAdapter == null)
      {
        this.gridAdapter = new MixedListAdapter(this, this.historyList, this.editMode);
        this.gridView.setAdapter(this.gridAdapter);
      }
      if (this.gridView.getVisibility() != 0) {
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

  final void deleteCollection(String paramString)
  {
    showProgress();
    RequestBuilder localBuilder = HttpClient.post();
    localBuilder.url("http://api.example:18085/app/videos/deleteCollection");
    localBuilder.headers(ResponseHandler.buildHeaders());
    localBuilder.addHeader("x_app_name", MyApplication.instance.getPackageName());
    PostRequestBuilder localFormBuilder = (PostRequestBuilder)localBuilder;
    localFormBuilder.addParams("userId", SharedPrefs.getString(this, "user_id", null));
    localFormBuilder.addParams("videoId", paramString);
    localFormBuilder.build().execute(new DeleteCallback(this, new GsonParser()));
  }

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

  private void loadHistory(boolean paramBoolean)
  {
    if ((!this.loading) && ((this.hasMoreHistory) || (paramBoolean)))
    {
      if (paramBoolean) {
        this.historyPage = 1;
      } else {
        this.historyPage += 1;
      }
      this.loading = true;
      List<HistoryDataBean> localList = HistoryDBUtil.getInstance().getHistoryAll(this.historyPageSize, this.historyPage);
      this.loading = false;
      showHistory(localList);
    }
  }

  final void deleteHistory(String paramString)
  {
    HistoryDBUtil.getInstance().deleteRaw(paramString);
    loadHistory(true);
  }

  class AppListAdapter extends BaseAdapter
  {
    private Context context;
    ArrayList<String> items;

    public AppListAdapter(Context paramContext, ArrayList<String> paramArrayList)
    {
      this.context = paramContext;
      this.items = paramArrayList;
    }

    @Override
    public int getCount()
    {
      return this.items.size();
    }

    @Override
    public Object getItem(int paramInt)
    {
      return this.items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
      return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      paramView = View.inflate(this.context, 2131361858, null);
      ((TextView)paramView.findViewById(2131231315)).setText((CharSequence)this.items.get(paramInt));
      return paramView;
    }
  }

  final void login(EditText paramEditText1, EditText paramEditText2)
  {
    if (TextUtils.isEmpty(paramEditText1.getText()))
    {
      ToastUtil.show(this, "账号不可为空！", 2131165564);
      return;
    }
    if (TextUtils.isEmpty(paramEditText2.getText()))
    {
      ToastUtil.show(this, "密码不可为空！", 2131165564);
      return;
    }
    showProgress();
    String localPhone = paramEditText1.getText().toString().trim();
    Map<String, String> localHashMap = new HashMap<>();
    localHashMap.put("phone", localPhone);
    localHashMap.put("password", paramEditText2.getText().toString().trim());
    localHashMap.put("uuid", SharedPrefs.getString(MyApplication.instance, "USER_UUID", null));
    RequestBuilder localBuilder = HttpClient.post();
    localBuilder.url("http://api.example:18085/app/users/v2/login");
    localBuilder.headers(ResponseHandler.buildHeaders());
    localBuilder.addHeader("x_app_name", MyApplication.instance.getPackageName());
    PostRequestBuilder localFormBuilder = (PostRequestBuilder)localBuilder;
    localFormBuilder.params(localHashMap);
    localFormBuilder.build().execute(new LoginCallback(this, new GsonParser()));
  }

  final void handleLoginResponse(String paramString)
  {
    BaseResp localResp = null;
    try
    {
      localResp = (BaseResp)new Gson().fromJson(paramString, new UserRespTypeToken(this).getType());
      if ((localResp != null) && (!localResp.isSuccess())) {
        ResponseHandler.dispatchResponse(localResp);
      }
    }
    catch (JsonSyntaxException localJsonSyntaxException) {}
    if (localResp == null) {
      return;
    }
    if ((localResp.getCode() != null) && ("0000".equals(localResp.getCode())))
    {
      SharedPrefs.putBoolean(this, "isUserLogin", true);
      SharedPrefs.putString(this, "user_account", ((UserResp)localResp.getData()).getPhone());
      SharedPrefs.putString(this, "user_id", ((UserResp)localResp.getData()).getId() + "");
      SharedPrefs.putString(this, "auth_token", ((UserResp)localResp.getData()).getToken());
      SharedPrefs.putString(this, "user_name", ((UserResp)localResp.getData()).getName());
      ToastUtil.show(this, localResp.getMsg(), 2131165564);
      if ((this.dialog != null) && (this.dialog.isShowing())) {
        this.dialog.dismiss();
      }
      this.userNameView.setText(((UserResp)localResp.getData()).getName());
      this.emptyView.setText("您已成功登录");
      return;
    }
    SharedPrefs.putBoolean(this, "isUserLogin", false);
    SharedPrefs.putString(this, "user_account", null);
    ToastUtil.show(this, localResp.getMsg(), 2131165562);
  }

  private List<AppInfo> loadLovedApps()
  {
    this.appInfos.clear();
    List<String> localList2 = this.databaseOperator.queryAll();
    Intent localIntent = new Intent("android.intent.action.MAIN");
    localIntent.addCategory("android.intent.category.LAUNCHER");
    List<ResolveInfo> localList1 = getPackageManager().queryIntentActivities(localIntent, 0);
    // Find this app's own launcher entry and leave it out of the list
    Iterator<ResolveInfo> localIterator = localList1.iterator();
    ResolveInfo resolveInfo;
    do
    {
      if (!localIterator.hasNext())
      {
        resolveInfo = null;
        break;
      }
      resolveInfo = localIterator.next();
    } while (!"com.f0208.mitevia".equals(resolveInfo.activityInfo.packageName));
    localList1.remove(resolveInfo);
    for (String str : localList2)
    {
      for (ResolveInfo localResolveInfo : localList1)
      {
        if (str.equals(localResolveInfo.activityInfo.packageName))
        {
          AppInfo localAppInfo = new AppInfo();
          localAppInfo.setAppicon(localResolveInfo.loadIcon(getPackageManager()));
          localAppInfo.setAppname(localResolveInfo.loadLabel(getPackageManager()).toString());
          localAppInfo.setApppack(localResolveInfo.activityInfo.packageName);
          localAppInfo.setLove(true);
          this.appInfos.add(localAppInfo);
        }
      }
    }
    return this.appInfos;
  }

  final void reloadApps()
  {
    this.countView.setVisibility(8);
    loadLovedApps();
    if ((this.appInfos != null) && (this.appInfos.size() > 0))
    {
      this.emptyView.setVisibility(8);
      this.gridView.setVisibility(View.VISIBLE);
      this.gridAdapter = new MixedListAdapter(this, this.appInfos, this.editMode);
      this.gridView.setAdapter(this.gridAdapter);
      return;
    }
    this.emptyView.setVisibility(View.VISIBLE);
    this.gridView.setVisibility(8);
    if (this.gridAdapter != null)
    {
      this.gridAdapter.clear();
      this.gridAdapter.notifyDataSetChanged();
    }
  }

  final void showLoginDialog()
  {
    WiFiDialog.Builder builder = new WiFiDialog.Builder(this.context);
    View localView = View.inflate(this.context, 2131361912, null);
    EditText localEditText1 = (EditText)localView.findViewById(2131231361);
    EditText localEditText2 = (EditText)localView.findViewById(2131231362);
    builder.setContentView(localView);
    builder.setPositiveButton("登录", new LoginClickListener(this, localEditText1, localEditText2));
    builder.setNeutralButton("注册", new RegisterClickListener(this, localEditText1, localEditText2));
    this.dialog = builder.create();
    this.dialog.show();
  }

  final void showLogoutDialog()
  {
    WiFiDialog.Builder builder = new WiFiDialog.Builder(this.context);
    builder.setContentView(View.inflate(this.context, 2131361854, null));
    builder.setPositiveButton("注销", new LogoutClickListener(this));
    builder.setNeutralButton("取消", new CancelClickListener(this));
    this.dialog = builder.create();
    this.dialog.show();
  }

  final void showPopup()
  {
    if (this.popupWindow != null)
    {
      this.popupAdapter = new AppListAdapter(this, ToastUtil.getItems(0));
      this.popupListView.setAdapter(this.popupAdapter);
      this.popupWindow.setAnimationStyle(2131558406);
      this.popupWindow.showAtLocation(this.contentLayout, 53, 0, 0);
      this.popupWindow.update(0, 0, getResources().getDimensionPixelSize(2131099912), this.screenHeight);
    }
  }

  final void dismissPopup()
  {
    if (this.popupWindow.isShowing()) {
      this.popupWindow.dismiss();
    }
  }

  private void showProgress()
  {
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.VISIBLE);
    }
  }

  final void hideProgress()
  {
    if (this.progressBar != null) {
      this.progressBar.setVisibility(8);
    }
  }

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

  private void register(EditText paramEditText1, EditText paramEditText2)
  {
    if (TextUtils.isEmpty(paramEditText1.getText()))
    {
      ToastUtil.show(this, "账号不可为空！", 2131165564);
      return;
    }
    if (!PhoneUtil.isValidPhone(paramEditText1.getText().toString()))
    {
      ToastUtil.show(this, "请输入合法手机号！", 2131165564);
      return;
    }
    if (TextUtils.isEmpty(paramEditText2.getText()))
    {
      ToastUtil.show(this, "密码不可为空！", 2131165564);
      return;
    }
    RegistReq localRegistReq = new RegistReq();
    localRegistReq.setPassword(paramEditText2.getText().toString().trim());
    localRegistReq.setPhoneNo(paramEditText1.getText().toString());
    localRegistReq.setUserName(paramEditText1.getText().toString());
    localRegistReq.setUuid(SharedPrefs.getString(MyApplication.instance, "USER_UUID", null));
    RequestBuilder localBuilder = HttpClient.post();
    localBuilder.url("http://api.example:18085/app/users/register");
    localBuilder.headers(ResponseHandler.buildHeaders());
    localBuilder.addHeader("x_app_name", MyApplication.instance.getPackageName());
    PostRequestBuilder localFormBuilder = (PostRequestBuilder)localBuilder;
    localFormBuilder.addParams("name", localRegistReq.getUserName());
    localFormBuilder.addParams("phone", localRegistReq.getPhoneNo());
    localFormBuilder.addParams("password", localRegistReq.getPassword());
    localFormBuilder.params(NetUtil.beanToMap(localRegistReq));
    localFormBuilder.build().execute(new RegisterCallback(this, new GsonParser(), paramEditText1, paramEditText2));
  }

  // Entry points to private members for the listener and callback classes of this package
  static void onVideosLoaded(UserActivity paramUserActivity, VideoListResp paramVideoListResp)
  {
    paramUserActivity.showVideos(paramVideoListResp);
  }

  static void requestRegister(UserActivity paramUserActivity, EditText paramEditText1, EditText paramEditText2)
  {
    paramUserActivity.register(paramEditText1, paramEditText2);
  }

  static void requestHistory(UserActivity paramUserActivity, boolean paramBoolean)
  {
    paramUserActivity.loadHistory(paramBoolean);
  }

  protected void findViews()
  {
    this.userNameView = (TextView)findViewById(2131231346);
    this.tabGroup = (RadioGroup)findViewById(2131231106);
    this.firstTab = (RadioButton)findViewById(2131231087);
    this.secondTab = (RadioButton)findViewById(2131231088);
    this.thirdTab = (RadioButton)findViewById(2131231091);
    this.fourthTab = (RadioButton)findViewById(2131231089);
    this.fifthTab = (RadioButton)findViewById(2131231090);
    this.gridView = (GridView)findViewById(2131231364);
    this.gridView.setSelector(new ColorDrawable(0));
    this.contentLayout = (LinearLayout)findViewById(2131231363);
    this.emptyView = (TextView)findViewById(2131231319);
    this.countView = (TextView)findViewById(2131230875);
    this.progressBar = (ProgressBar)findViewById(2131231063);
    this.firstTab.setChecked(true);
  }

  protected void initialize()
  {
    initPopup();
    findViews();
    setListeners();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
  {
    int keyCode = paramKeyEvent.getKeyCode();
    if (paramKeyEvent.getAction() != KeyEvent.ACTION_DOWN) {
      return super.dispatchKeyEvent(paramKeyEvent);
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
    return super.dispatchKeyEvent(paramKeyEvent);
  }

  protected void initPopup()
  {
    createPopup();
  }

  public void createPopup()
  {
    View localView = View.inflate(this, 2131361857, null);
    this.popupListView = (ListView)localView.findViewById(2131230987);
    this.popupWindow = new PopupWindow(localView, -2, -2);
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setTouchable(true);
    this.popupWindow.setFocusable(true);
    this.popupListView.setOnKeyListener(new BackKeyListener(this));
    this.popupListView.setOnItemClickListener(new DeleteMenuClickListener(this));
  }

  protected void setListeners()
  {
    this.tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
    for (int i = 0; i < this.tabGroup.getChildCount(); i++) {
      this.tabGroup.getChildAt(i).setOnClickListener(new TabClickListener(this));
    }
    this.gridView.setOnItemSelectedListener(new SpinnerSelectListener(this));
    this.gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
    this.gridView.setOnItemClickListener(new ItemClickListener(this));
    this.gridView.setOnScrollListener(new ListScrollListener(this));
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2131361823);
    findViewById(2131230989).setBackgroundResource(2131165597);
    this.databaseOperator = new DatabaseOperator(this);
    initialize();
    updateLoginState();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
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
    if (this.needsReload) {
      reloadApps();
    }
    Logger.debug("UserActivity", "onStart()...");
  }
}
