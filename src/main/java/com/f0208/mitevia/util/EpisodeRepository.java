/*
 * Returns one menu list by index, as a fixed-size List backed by the arrays below.
 */
package com.f0208.mitevia.util;

import com.f0208.mitevia.application.MyApplication;
import com.mitevia.R;

import java.util.Arrays;
import java.util.List;

/**
 * The player menu's rows (list 0) and its option lists: 2 the picture ratios, 3 the decoders,
 * 4 skipping the opening.
 */
public class EpisodeRepository {

    /**
     * Index 2 is null because getEpisodes reads that list from resources instead; index 1 is an
     * empty list.
     */
    private static final String[][] LISTS = {
            {"选集", "清晰度", "画面比例", "解码方式", "跳过片头"},
            {},
            null,
            {"硬解码", "软解码"},
            {"不跳过", "跳过片头"}
    };

    public static List<String> getEpisodes(int list) {
        if (list == 2) {
            return Arrays.asList(MyApplication.instance.getResources().getStringArray(R.array.play_ratio));
        }
        // Indexes outside 0 to 4 throw ArrayIndexOutOfBoundsException.
        return Arrays.asList(LISTS[list]);
    }
}
