/*
 * Lets the user pick a channel for a favourite slot. setup loads the saved favourites and then
 * posts the live channel request. ChannelsCallback fills channels, drops those already saved and
 * sets the grid adapter. StationSelectListener scrolls the grid using lastPosition, and
 * StationClickListener saves or updates the chosen favourite and finishes.
 */
package com.mitevia.modules.tvlive;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;

import com.mitevia.BaseActivity;
import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.app.mitevia.dao.bean.TVSCollect;
import com.f0208.mitevia.db2.CollectDb;
import com.f0208.mitevia.modules.tvlive.entity.TVChannel;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.callback.GsonParser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import lib.net.http.client.HttpClient;

public class TvStationActivity extends BaseActivity {

	GridView gridView;
	/**
	 * Starts at -1 so that the first selection is always treated as moving down.
	 */
	int lastPosition = -1;
	private List<TVSCollect> collects;
	List<TVChannel> channels;

	/**
	 * Keeps only channels whose name matches no saved favourite, comparing each channel with every
	 * favourite; collects must already be loaded.
	 */
	List<TVChannel> excludeCollected(List<TVChannel> temp) {
		List<TVChannel> result = new ArrayList<TVChannel>();
		for (TVChannel channel : temp) {
			boolean isCollected = false;
			for (TVSCollect collect : collects) {
				if (channel.name.equals(collect.getChannelname())) {
					isCollected = true;
					break;
				}
			}
			if (!isCollected) {
				result.add(channel);
			}
		}
		return result;
	}

	private void loadChannels() {

		// The request is asynchronous; the result, including connection failures, arrives in
		// ChannelsCallback.
		HttpClient.post().url("http://tv.example:18085/app/live/v3/channels")
				.headers(ResponseHandler.buildHeaders())
				.addHeader("x_app_name", MyApplication.instance.getPackageName())
				.build().execute(new ChannelsCallback(this, new GsonParser()));
	}

	private void loadCollects() {
		collects = CollectDb.getInstance(context).loadAll();
	}

	@Override
	protected void initViews() {
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected void setup() {
		// Order matters: the grid must exist before listeners attach, and favourites must be
		// loaded before the channel response is filtered against them.
		initViews();
		initListeners();
		loadCollects();
		loadChannels();
	}

	@Override
	protected void initListeners() {
		LayoutAnimationController lac = new LayoutAnimationController(AnimationUtils.loadAnimation(context, R.anim.right_in));// 左右动画移入
		lac.setOrder(LayoutAnimationController.ORDER_RANDOM);// 随机顺序
		// Each child starts half of the right_in duration after the previous one, and children
		// animate in random order.
		lac.setDelay(0.5f);
		gridView.setLayoutAnimation(lac);
		gridView.setOnItemSelectedListener(new StationSelectListener(this));
		gridView.setOnItemClickListener(new StationClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tvstation_activity);
		setup();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page end and pause pair with the page start and resume calls in onResume for the
		// analytics library.
		MobclickAgent.onPageEnd(this.getLocalClassName()); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getLocalClassName()); // 统计页面
		MobclickAgent.onResume(this);
	}

}
