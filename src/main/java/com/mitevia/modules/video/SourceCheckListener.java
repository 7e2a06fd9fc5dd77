/*
 * Handles a change of selected source on the details screen. The checked id is used as an index
 * into detailResp's video list, because renderSources gives each radio button its index as id. The
 * handler switches currentVideo and videoUrls, updates the episode and resume buttons, and redraws
 * the episode panel if it is open.
 */
package com.mitevia.modules.video;

import android.view.View;
import android.widget.RadioGroup;

import com.f0208.mitevia.util.Logger;

class SourceCheckListener implements RadioGroup.OnCheckedChangeListener {
    final VodDetailsActivity activity;
    SourceCheckListener(VodDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck in renderSources reports -1 here, which is ignored.
        if (checkedId == -1) return;
        activity.currentVideo = activity.detailResp.getVideo().get(checkedId);
        activity.videoUrls = activity.detailResp.getVideo().get(checkedId).getVideoUrls();
        // With type "10", more than one episode shows the episode button and exactly one hides it.
        // Other cases leave it as it was.
        if (activity.vodType.equals("10") && activity.videoUrls != null && activity.videoUrls.size() > 1) {
            Logger.verbose("VodDetailsActivity", "now_source数量=" + activity.videoUrls.size());
            activity.episodeButton.setVisibility(View.VISIBLE);
        } else if (activity.vodType.equals("10") && activity.videoUrls != null && activity.videoUrls.size() == 1) {
            activity.episodeButton.setVisibility(View.GONE);
        }
        // Resume is offered only with more than 1000 units of saved progress and a video type
        // other than 50.
        if ((activity.currentVideo.getProgress() > 1000L) && (activity.currentVideo.getVideoType() != 50))
            activity.resumeButton.setVisibility(View.VISIBLE);
        else activity.resumeButton.setVisibility(View.GONE);
        if (activity.episodeLayout.getVisibility() == View.VISIBLE) activity.renderEpisodes();
        else {
            activity.episodeLayout.setVisibility(View.GONE);
            activity.mainLayout.setVisibility(View.VISIBLE);
        }
    }
}
