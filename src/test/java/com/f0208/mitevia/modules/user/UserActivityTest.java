package com.f0208.mitevia.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.mitevia.db.DatabaseOperator;
import com.app.mitevia.db.HistoryDBUtil;
import com.app.mitevia.db.HistoryDataBean;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.util.SharedPrefs;
import com.mitevia.InstalledApps;
import com.mitevia.R;
import com.mitevia.ServerRule;
import com.mitevia.modules.video.VodDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Drives UserActivity's tabs under Robolectric with ServerRule in place. It covers account login,
 * logout and registration through the dialog, favourites fetched over the network, the locally
 * stored watch history with paging and deletion, and favourite apps. logIn() creates a session by
 * writing the prefs the activity reads, and toast() reads the text of the custom toast layout.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The app's toasts use their own layout, so the text is read from toast_text in that view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static UserActivity start() {
        return Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    /** Types into the login dialog and presses one of its buttons. */
    private static void submit(Dialog dialog, String phone, String password, int button) {
        ((EditText) dialog.findViewById(R.id.login_account)).setText(phone);
        ((EditText) dialog.findViewById(R.id.login_password)).setText(password);
        // In these tests, dialog_positive logs in and dialog_neutral registers.
        dialog.findViewById(button).performClick();
    }

    private static void logIn() {
        SharedPrefs.putBoolean(MyApplication.instance, "isUserLogin", true);
        SharedPrefs.putString(MyApplication.instance, "user_id", "1");
    }

    @Test
    public void loginRefusesBadInputThenLogsInAndOut() {
        UserActivity user = start();
        // With no session, the list area shows the not-logged-in text.
        assertEquals("您还没有登录哦~", user.emptyView.getText().toString());
        user.findViewById(R.id.tab_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty phone number is refused with a toast before any request is made.
        submit(dialog, "", "123456", R.id.dialog_positive);
        assertEquals("账号不可为空！", toast());
        submit(dialog, "13800000000", "wrong", R.id.dialog_positive);
        // A wrong password goes to the server. Its error toast arrives later, and the dialog must
        // stay open.
        ServerRule.await(() -> toast().equals("账号或密码错误"));
        assertTrue(dialog.isShowing());

        // The correct pair closes the dialog, shows the account's name and stores the login flag
        // with user_id 1.
        submit(dialog, "13800000000", "123456", R.id.dialog_positive);
        ServerRule.await(() -> !dialog.isShowing());
        assertEquals("小明", ((TextView) user.findViewById(R.id.user_name)).getText().toString());
        assertTrue(SharedPrefs.getBoolean(user, "isUserLogin", false));
        assertEquals("1", SharedPrefs.getString(user, "user_id", null));

        // With a session, tab_account opens a logout dialog. Its positive button clears the flag
        // and restores the default user name.
        user.findViewById(R.id.tab_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertFalse(SharedPrefs.getBoolean(user, "isUserLogin", true));
        assertEquals(user.getString(R.string.defaultUserName), ((TextView) user.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void registerChecksThePhoneThenLogsTheNewUserIn() {
        UserActivity user = start();
        user.findViewById(R.id.tab_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Five digits fail the local phone check. A valid eleven-digit number then registers, logs
        // in and is stored as user_account.
        submit(dialog, "12345", "abc123", R.id.dialog_neutral);
        assertEquals("请输入合法手机号！", toast());
        submit(dialog, "13912345678", "abc123", R.id.dialog_neutral);
        ServerRule.await(() -> SharedPrefs.getBoolean(user, "isUserLogin", false));
        assertEquals("13912345678", SharedPrefs.getString(user, "user_account", null));
    }

    @Test
    public void favouritesNeedLoginThenListAndDelete() {
        UserActivity user = start();
        user.findViewById(R.id.tab_collect).performClick();
        assertEquals("登录以后查看吧~", user.emptyView.getText().toString());

        // The session is created first, then video 101 is added to user 1's favourites over the
        // network, so the tab has exactly one entry.
        logIn();
        NetworkLayerCall.post("http://vod-server.example:18085/app/videos/addCollection", "userId", "1", "videoId", "101");
        user.findViewById(R.id.tab_collect).performClick();
        GridView grid = user.findViewById(R.id.user_grid);
        // The favourites load asynchronously, so the test waits for the single item. The count
        // label then reads 共 1 部影片.
        ServerRule.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertEquals("共 1 部影片", user.countView.getText().toString());
        // Clicking the item opens its details screen.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(VodDetailsActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());

        // menuPosition names the grid item that the delete menu acts on, and it is set before each
        // click.
        user.menuPosition = 0;
        DeleteMenuClickListener menu = new DeleteMenuClickListener(user);
        // Row 1, delete all, is refused for favourites with a toast.
        menu.onItemClick(null, null, 1, 1);
        assertEquals("暂无全部删除", toast());
        user.menuPosition = 0;
        // Row 0 deletes the item through the server. The toast and the emptied grid are both
        // awaited.
        menu.onItemClick(null, null, 0, 0);
        ServerRule.await(() -> "删除成功".equals(toast()));
        ServerRule.await(() -> grid.getAdapter().getCount() == 0);
    }

    @Test
    public void historyTabListsPagesAndDeletes() {
        // Forty local rows with times 1 to 40. The history tab shows them with no server wait.
        for (int i = 1; i <= 40; i++) {
            HistoryDBUtil.getInstance().insertHistory(new HistoryDataBean(300 + i, 0, "h" + i, "01", 0, 0, "记录" + i, "", "20", i));
        }
        UserActivity user = start();
        user.findViewById(R.id.tab_history).performClick();
        GridView grid = user.findViewById(R.id.user_grid);
        // The first page holds 20 rows.
        assertEquals(20, grid.getAdapter().getCount());
        user.refreshByTab(); // the end of the grid: page 2
        assertEquals(40, grid.getAdapter().getCount());
        user.refreshByTab(); // an empty page 3 keeps what is shown
        assertEquals(40, grid.getAdapter().getCount());

        // Row 0 deletes only the entry at menuPosition.
        user.menuPosition = 0;
        new DeleteMenuClickListener(user).onItemClick(null, null, 0, 0);
        assertEquals(20, grid.getAdapter().getCount()); // back to page 1, one row fewer
        // A page size of 100 makes the count cover every row in the table.
        assertEquals(39, HistoryDBUtil.getInstance().getHistoryAll(100, 1).size());
        // Row 1 deletes the whole history.
        new DeleteMenuClickListener(user).onItemClick(null, null, 1, 1);
        assertEquals(0, HistoryDBUtil.getInstance().getHistoryAll(100, 1).size());
    }

    @Test
    public void favouriteAppsTabListsLovedLauncherAppsAndLaunchesOne() throws Exception {
        // The app is installed and stored as a favourite in DatabaseOperator, so the tab lists
        // exactly it.
        InstalledApps.install("com.example.player", false);
        new DatabaseOperator(MyApplication.instance).addApp("com.example.player");

        UserActivity user = start();
        user.findViewById(R.id.tab_apps).performClick();
        GridView grid = user.findViewById(R.id.user_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // Clicking the cell starts that package's activity.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("com.example.player", shadowOf(user).getNextStartedActivity().getComponent().getPackageName());
        // removed since the list was built: the click starts nothing
        shadowOf(MyApplication.instance.getPackageManager()).deletePackage("com.example.player");
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(null, shadowOf(user).getNextStartedActivity());

        // MENU on this tab opens AppManageActivity. The following null check shows that the
        // down/up pair started only one activity.
        user.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        user.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals("com.draradex.mitevia.modules.app.AppManageActivity", shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(user).getNextStartedActivity());
    }
}
