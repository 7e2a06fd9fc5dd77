/*
 * Handles the back key while the option dialog is open: in a sub-menu it swaps the list back to
 * the main menu items, and in the main menu it dismisses the dialog.
 */
package com.mitevia.modules.tvlive;

import android.view.KeyEvent;
import android.view.View;

import com.f0208.mitevia.modules.tvlive.adapter.OptionListAdapter;
import com.f0208.mitevia.util.MenuItemsUtil;

/**
 * 返回键监听器
 */
class BackKeyListener implements View.OnKeyListener {
    final TVLivePlayer player;

    BackKeyListener(TVLivePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Key-up is ignored so each press acts once, on key-down; returning false always leaves
        // the event unconsumed.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                if (player.inSubMenu) {
                    player.inMainMenu = true;
                    player.inSubMenu = false;
                    player.optionListView.setAdapter(new OptionListAdapter(
                            player, MenuItemsUtil.getMenuItems(0), 5, player.inSubMenu));
                } else if (player.inMainMenu) {
                    player.optionDialog.dismiss();
                }
            }

            return false;
        }
    }

}
