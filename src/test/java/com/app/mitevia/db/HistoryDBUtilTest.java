/*
 * Checks history paging and id assignment against the HistoryDBUtil singleton, run under
 * Robolectric.
 */
package com.app.mitevia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryDBUtilTest {

    @Test
    public void secondPageHoldsRows21To40() {
        // Inserts 45 rows with times 999 down to 955, so row 1 is the newest.
        for (int i = 1; i <= 45; i++) {
            // The newest row comes first: row n has time 1000 - n.
            HistoryDBUtil.getInstance().insertHistory(new HistoryDataBean(i, 0, "v" + i, "01", 0, 0, "video " + i, "", "10", 1000 - i));
        }
        // Newest first, page 2 with a size of 20 skips rows 1 to 20 and holds 21 to 40, which
        // leaves 41 to 45 for page 3.
        List<HistoryDataBean> page = HistoryDBUtil.getInstance().getHistoryAll(20, 2);
        assertEquals(20, page.size());
        assertEquals("video 21", page.get(0).getVideoName());
        assertEquals("video 40", page.get(19).getVideoName());
    }

    @Test
    public void newRowsWithoutAnIdEachGetOne() {
        // Both rows are built with id 0. Each insert must return a positive row id, and both rows
        // must be stored rather than one replacing the other.
        assertTrue(HistoryDBUtil.getInstance().insertHistory(new HistoryDataBean(0, 0, "v1", "01", 0, 0, "video 1", "", "10", 2)) > 0);
        assertTrue(HistoryDBUtil.getInstance().insertHistory(new HistoryDataBean(0, 0, "v2", "01", 0, 0, "video 2", "", "10", 1)) > 0);
        assertEquals(2, HistoryDBUtil.getInstance().getHistoryAll(20, 1).size());
    }
}
