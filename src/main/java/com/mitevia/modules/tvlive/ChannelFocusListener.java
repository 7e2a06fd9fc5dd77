/*
 * Relays focus changes on the channel panel to its owner. It first looks up a position for the
 * view. On gaining focus it calls focusItem, shows the activity's focus frame if one exists and
 * calls onItemFocused. On losing focus it calls unfocusItem with the same position.
 */
package com.mitevia.modules.tvlive;

import android.view.View;

import com.mitevia.R;

/**
 * Maps each panel view to a focus position: collect1 to collect12 take 3 to 14, btnTvBack and
 * btnLiveTV take 2 and 1.
 */
class ChannelFocusListener implements View.OnFocusChangeListener {

	final ChannelPanel owner;
	
	ChannelFocusListener(ChannelPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Any view not listed keeps position 0 and still triggers the focus calls with that value.
        int position  = 0;

        switch(v.getId()){
        case R.id.collect1:
            position = 3;
            break;
        case R.id.collect2:
            position = 4;
            break;
        case R.id.collect3:
            position = 5;
            break;
        case R.id.collect4:
            position = 6;
            break;
        case R.id.collect5:
            position = 7;
            break;
        case R.id.collect6:
            position = 8;
            break;
        case R.id.collect7:
            position = 9;
            break;
        case R.id.collect8:
            position = 10;
            break;
        case R.id.collect9:
            position = 11;
            break;
        case R.id.collect10:
            position = 12;
            break;
        case R.id.collect11:
            position = 13;
            break;
        case R.id.collect12:
            position = 14;
            break;
        case R.id.btnTvBack:
            position = 2;
            break;
        case R.id.btnLiveTV:
            position = 1;
            break;
        }
        if (hasFocus) {
            owner.focusItem(position);
           // focusFrame may be null, so it is made visible only when present; the calls on the
           // panel run either way.
           if (owner.activity.focusFrame != null) {
                owner.activity.focusFrame.setVisibility(View.VISIBLE);
           }
            owner.onItemFocused(position);
        } else {
            owner.unfocusItem(position);
        }

    }

}
