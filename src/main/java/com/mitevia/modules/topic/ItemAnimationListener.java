/*
 * Shows a tile's badge once that tile's grow animation ends. TopicFragment.scaleUpItem creates one
 * listener per focus and passes in the fragment and the tile index. onAnimationEnd then uses both
 * to reach fragment.badgeViews[position].
 */
package com.mitevia.modules.topic;

import android.view.View;
import android.view.animation.Animation;

class ItemAnimationListener implements Animation.AnimationListener {
    final TopicFragment fragment;
    final int position;

    ItemAnimationListener(TopicFragment topicFragment, int position) {
        this.fragment = topicFragment;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.badgeViews[this.position].setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
