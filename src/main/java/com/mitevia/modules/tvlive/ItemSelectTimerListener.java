/*
 * Keeps the control bar visible while the user moves through a list.
 */
package com.mitevia.modules.tvlive;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表选择监听器，选中项目时重新计时隐藏控制栏
 */
class ItemSelectTimerListener implements AdapterView.OnItemSelectedListener {
    final TVLivePlayer player;

    ItemSelectTimerListener(TVLivePlayer player) {
        this.player = player;
    }

    /**
     * Each selection change clears the pending message 8 and re-posts it, so the bar hides ten
     * seconds after the latest move.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // 当项目被选中时调用回调函数
        player.handler.removeMessages(8);
        player.handler.sendEmptyMessageDelayed(8, 10000); // 10秒后自动隐藏
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
