/*
 * Handles clicks in the player's popup list, which has two states. While categoryMenuShown is set,
 * the list is a menu of modes 0 to 4, and a click stores the mode in static listMode. It then
 * switches to highlightCurrent and fills the list for that mode. While highlightCurrent is set, a
 * click selects the entry in the current mode, unless it is already the current one. With neither
 * flag set, clicks are ignored.
 */
package com.mitevia.modules.video;

import android.view.View;
import android.widget.AdapterView;
import com.f0208.mitevia.modules.vod.adapter.EpisodeAdapter;
import com.f0208.mitevia.util.EpisodeRepository;

class VideoPlayerItemClickListener implements AdapterView.OnItemClickListener {
    final VideoPlayerActivity activity;

    VideoPlayerItemClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EpisodeAdapter episodeAdapter;
        if (this.activity.categoryMenuShown) {
            this.activity.categoryMenuShown = false;
            this.activity.highlightCurrent = true;
            // The flags flip before the switch, so a position above 4 leaves the list unchanged
            // but in highlight state.
            switch (position) {
                case 0:
                    VideoPlayerActivity.listMode = 0;
                    // Mode 0 lists playUrls and scrolls to the current categoryIndex. For example,
                    // with categoryIndex 5, row 5 is selected.
                    this.activity.listView.setAdapter(new EpisodeAdapter(this.activity, this.activity.playUrls, 0, this.activity.highlightCurrent));
                    this.activity.listView.setSelection(VideoPlayerActivity.categoryIndex);
                    return;
                case 1:
                    VideoPlayerActivity.listMode = 1;
                    episodeAdapter = new EpisodeAdapter(this.activity, VideoPlayerActivity.sourceItems, 1, this.activity.highlightCurrent);
                    break;
                case 2:
                    VideoPlayerActivity.listMode = 2;
                    episodeAdapter = new EpisodeAdapter(this.activity, EpisodeRepository.getEpisodes(2), 2, this.activity.highlightCurrent);
                    break;
                case 3:
                    VideoPlayerActivity.listMode = 3;
                    episodeAdapter = new EpisodeAdapter(this.activity, EpisodeRepository.getEpisodes(3), 3, this.activity.highlightCurrent);
                    break;
                case 4:
                    VideoPlayerActivity.listMode = 4;
                    this.activity.listView.setAdapter(new EpisodeAdapter(this.activity, EpisodeRepository.getEpisodes(4), 4, this.activity.highlightCurrent));
                    return;
                default:
                    return;
            }
            // Modes 1 to 3 share this adapter change, without scrolling to the current entry.
            this.activity.listView.setAdapter(episodeAdapter);
        } else if (this.activity.highlightCurrent) {
            int mode = VideoPlayerActivity.listMode;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode != 2) {
                        if (mode != 3) {
                            if (mode == 4 && VideoPlayerActivity.episodeIndex != position) {
                                this.activity.selectEpisode(position);
                                return;
                            }
                        } else if (VideoPlayerActivity.sourceIndex != position) {
                            this.activity.selectSource(position);
                            return;
                        } else
                            return;
                    } else if (VideoPlayerActivity.seasonIndex != position) {
                        VideoPlayerActivity.selectSeasonAt(this.activity, position);
                        return;
                    } else
                        return;
                } else if (VideoPlayerActivity.typeIndex != position) {
                    this.activity.selectType(position);
                    return;
                } else
                    return;
            } else if (VideoPlayerActivity.categoryIndex != position) {
                this.activity.selectCategory(position);
                return;
            } else {
                return;
            }
        } else {
            return;
        }
    }
}
