/*
 * Looks up a menu's rows by list number: the fixed lists come from a static table, while list 2 is
 * read from the app's resources on every call.
 */
package com.f0208.mitevia.util;

import com.f0208.mitevia.application.MyApplication;
import com.mitevia.R;

import java.util.Arrays;
import java.util.List;

/**
 * The live player's settings menu (list 0) and its option lists: 1 the decoders, 2 the picture
 * ratios, 3 the stream sources.
 */
public class MenuItemsUtil {

    /**
     * Slot 2 is null because the ratios come from R.array.play_ratio, so getMenuItems must catch
     * list 2 before indexing this table.
     */
    private static final String[][] LISTS = {
            {"解码方式", "画面比例", "切换源"},
            {"软解码", "硬解码"},
            null,
            {"网页源", "直连源"}
    };

    public static List<String> getMenuItems(int list) {
        if (list == 2) {
            return Arrays.asList(MyApplication.instance.getResources().getStringArray(R.array.play_ratio));
        }
        // Arrays.asList gives a fixed-size view over the shared array, so callers cannot add or
        // remove rows; a list number outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return Arrays.asList(LISTS[list]);
    }
}
