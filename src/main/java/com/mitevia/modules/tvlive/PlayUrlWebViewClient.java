/*
 * Extracts a stream address from a page loaded in a WebView: the first loaded resource whose URL
 * contains .m3u8 becomes player.playUrl and starts playback. If the page finishes without one, the
 * current channel's playAddress is played instead. isPageLoading, set on page start and cleared on
 * capture or finish, decides whether that fallback runs.
 */
package com.mitevia.modules.tvlive;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.f0208.mitevia.modules.tvlive.entity.TVChannel;


class PlayUrlWebViewClient extends WebViewClient {
    final TVLivePlayer player;

    PlayUrlWebViewClient(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.e("playurl..onLoadResource", url + "");
        if (url.contains(".m3u8")) {
            // 页面中解析出来的播放地址，需要包含m3u8
            player.isPageLoading = false;
            player.playUrl = url;

            player.startPlay();
            player.stopPageLoading();
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Resetting playUrl lets onPageFinished tell whether this page yielded a stream address.
        player.playUrl = null;
        player.isPageLoading = true;
        player.loadingLayout.setVisibility(View.VISIBLE);
        player.channelNumberLayout.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 页面加载完毕后，如果仍未取得播放地址且仍处于加载状态，则使用当前频道的playAddress
        if (player.playUrl == null && player.isPageLoading) {

            player.loadingLayout.setVisibility(View.GONE);
            try {
                // Any lookup failure, such as an index outside the current group, is ignored and
                // nothing is played.
                TVChannel c = player.channelMap.get(player.groupNames.get(player.currentGroupIndex)).get(player.currentChannelIndex);
                player.playUrl = c.playAddress;
                if (player.playUrl != null) {
                    player.startPlay();
                }

            } catch (Exception e) {
            }
        }

        // 无论加载成功或失败，都退出加载状态
        player.isPageLoading = false;
    }
}
