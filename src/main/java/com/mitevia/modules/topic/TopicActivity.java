/*
 * Shows one column's videos in a Gallery, with a cover image and a name for the selected item.
 * onCreate sets the layout, finds the views and attaches the selection and click listeners. It
 * then reads the columnId and title extras and posts a page request, whose response goes to a
 * TopicListCallback holding this activity. showVideos turns a page into the videos list that the
 * adapter and both listeners read by position.
 */
package com.mitevia.modules.topic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitevia.BaseActivity;
import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoModuleItemsReq;
import com.f0208.mitevia.okhttp.entity.NetUtil;
import com.umeng.analytics.MobclickAgent;
import com.f0208.mitevia.adapter.VideoGridAdapter;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.callback.GsonParser;
import lib.net.http.client.HttpClient;

import java.util.List;

public class TopicActivity extends BaseActivity {

    private String title;
    private String columnId;
    /**
     * The requested page size, also used by showVideos as the threshold for the last page.
     */
    private int pageSize = 100;

    private Gallery gallery;
    private ImageView backIcon;
    ImageView coverImage;
    TextView itemNameView;
    private TextView titleView;        // 栏目标题

    VideoGridAdapter adapter;
    private int page = 1;
    private boolean hasMore = true;

    List<Video> videos;

    /**
     * Page 1 stores the given list itself as videos, and later pages append to it. The adapter is
     * created only for the first non-null page. A null list changes nothing, and 40 items against
     * a page size of 100 clears hasMore.
     */
    void showVideos(List list) {
        if (list == null)
            return;
        if (page == 1) {
            videos = list;
        } else {
            videos.addAll(list);
        }
        if (adapter == null) {
            adapter = new VideoGridAdapter(context, videos);
            gallery.setAdapter(adapter);
        }
        if (list.size() < pageSize) {
            hasMore = false;
        }
    }

    /**
     * Request fields come from the bean via NetUtil.beanToMap. The headers are the shared ones
     * plus the app's package name.
     */
    private void requestVideos() {
        VideoModuleItemsReq req = new VideoModuleItemsReq();
        req.moduleId = columnId;
        req.pageSize = pageSize;
        req.pageNum = page;
        HttpClient.post().url("http://vod.example:18085/tv/video/plat/getModuleList")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(req))
                .build().execute(new TopicListCallback(this, new GsonParser()));
    }

    private void loadData() {
        // The extras must be read first, because the title text and the request both use them;
        // missing extras leave them null.
        readIntentExtras();
        titleView.setText(title);
        requestVideos();
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        columnId = intent.getStringExtra("columnId");
        title = intent.getStringExtra("title");
    }

    protected void findViews() {
        gallery = (Gallery) findViewById(R.id.gallery);
        titleView = (TextView) findViewById(R.id.title);
        itemNameView = (TextView) findViewById(R.id.item_name);
        backIcon = (ImageView) findViewById(R.id.icon_back);
        coverImage = (ImageView) findViewById(R.id.cover_img);
    }

    protected void initViews() {
        initLayout();
        findViews();
        setListeners();
    }

    protected void initLayout() {
    }

    protected void setListeners() {

        gallery.setOnItemSelectedListener(new TopicItemSelectedListener(this));
        gallery.setOnItemClickListener(new TopicItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        // Views must be found before loadData, which writes to titleView.
        initViews();
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    }
}
