/*
 * Lists the launcher apps with their favourites marked and acts on a chosen app. onCreate loads
 * the apps on a worker thread. loadApps reads the favourite packages from DatabaseOperator and the
 * launcher activities from the package manager, then replaces appList. Selecting an item records
 * its package and favourite state, and showMenuDialog uses that state to offer adding or removing
 * the favourite, or uninstalling. Message 1001 asks the handler to refresh the view.
 */
package com.draradex.mitevia.modules.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mitevia.dao.bean.AppInfo;
import com.app.mitevia.db.DatabaseOperator;
import com.mitevia.R;
import com.mitevia.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The installed apps in a grid, favourites marked; a long press opens the menu to mark an app as
 * a favourite or to uninstall it.
 */
public class AppManageActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

	GridView appGrid;
	List<AppInfo> appList = new ArrayList<>();
	/**
	 * Stays -1 until an item is selected.
	 */
	int selectedPosition = -1;
	String selectedPackage;
	/** 1002: the selected app is a favourite; 1003: it is not. */
	int loveState;
	DatabaseOperator appDao;
	Dialog menuDialog;
	private final AppManageHandler handler = new AppManageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_manage);
		appGrid = (GridView) findViewById(R.id.app_grid);
		appGrid.setOnItemLongClickListener(new ItemLongClickListener(this));
		appDao = new DatabaseOperator(this);
		// The package and database queries in loadApps run off the UI thread.
		new Thread(new RefreshRunnable(this)).start();
	}

	/** The launcher apps, this app left out; runs off the UI thread. */
	void loadApps() {
		PackageManager pm = getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// The favourites are read once, so each app's check is a lookup in this list rather than a
		// query per app.
		List<String> loved = appDao.queryAll();
		List<AppInfo> apps = new ArrayList<>();
		for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
			String pack = info.activityInfo.packageName;
			// This app's own launcher entry is left out.
			if (pack.equals(getPackageName())) continue;
			AppInfo app = new AppInfo();
			app.setAppicon(info.loadIcon(pm));
			app.setAppname(info.loadLabel(pm).toString());
			app.setApppack(pack);
			app.setLove(loved.contains(pack));
			apps.add(app);
		}
		// The finished list is swapped in whole, not filled item by item.
		appList = apps;
	}

	void refreshView() {
		handler.sendEmptyMessage(1001);
	}

	void dismissMenu() {
		if (menuDialog != null) menuDialog.dismiss();
	}

	boolean isSystemApp(String pack) {
		try {
			// An app counts as a system app when its system flag is set; a package that is not
			// installed gives false.
			return (getPackageManager().getApplicationInfo(pack, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	void showMenuDialog(int loveState) {
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
				Arrays.asList(loveState == 1002 ? "取消喜欢" : "添加到喜欢", "卸载")));
		list.setOnItemClickListener(new ItemClickListener(this));
		list.setOnKeyListener(new KeyDismissListener(this));
		menuDialog = new Dialog(this);
		// requestWindowFeature must come before setContentView, so the title is turned off first.
		menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		menuDialog.setContentView(list);
		menuDialog.show();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		selectedPosition = position;
		selectedPackage = appList.get(position).getApppack();
		// For example, a favourite at position 4 gives selectedPosition 4 and loveState 1002.
		loveState = appList.get(position).isLove() ? 1002 : 1003;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	class AppGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return appList.size();
		}

		@Override
		public Object getItem(int position) {
			return appList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are reused: a recycled view keeps its inflated layout, and its icon, name and
			// favourite mark are set again, with the mark shown or hidden each time.
			if (convertView == null) {
				convertView = View.inflate(AppManageActivity.this, R.layout.app_grid_item, null);
			}
			AppInfo app = appList.get(position);
			((ImageView) convertView.findViewById(R.id.app_icon)).setImageDrawable(app.getAppicon());
			((TextView) convertView.findViewById(R.id.app_name)).setText(app.getAppname());
			convertView.findViewById(R.id.app_love).setVisibility(app.isLove() ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
