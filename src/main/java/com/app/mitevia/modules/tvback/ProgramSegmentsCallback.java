/*
 * Handles a programme's segment-list reply and starts playing its first segment in the activity's
 * video view.
 */
package com.app.mitevia.modules.tvback;

import com.f0208.mitevia.modules.tvback.entity.CategoryInfo;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;

import java.util.List;

import lib.net.http.client.callback.ResponseParser;

/**
 * A programme's segments: one plays as is, several play one after another from the first.
 */
class ProgramSegmentsCallback extends BackCallback {

    ProgramSegmentsCallback(TVBackActivity tvbackActivity, ResponseParser parser) {
        super(tvbackActivity, parser);
    }

    @Override
    public void onResponse(String response, int id) {
        BaseResp<List<CategoryInfo>> resp = new Gson().fromJson(response, new ProgramSegmentsTypeToken(this).getType());
        if (!resp.isSuccess()) {
            ResponseHandler.dispatchResponse(resp);
            return;
        }
        List<CategoryInfo> data = resp.getData();
        this.activity.segmentIndex = 0;
        // A single segment plays alone and segments is cleared. For example, three segments set
        // segmented, keep all three and start at index 0. The data must hold at least one entry
        // because get(0) is read.
        this.activity.segmented = data.size() > 1;
        TVBackActivity.segments = this.activity.segmented ? data : null;
        // Each entry's name is used as the video path.
        this.activity.videoView.setVideoPath(data.get(0).getName());
    }
}
