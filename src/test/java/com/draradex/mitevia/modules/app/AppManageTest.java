package com.draradex.mitevia.modules.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageSwitcher;

import com.app.mitevia.db.DatabaseOperator;
import com.mitevia.HomeActivity;
import com.mitevia.InstalledApps;
import com.mitevia.R;
import com.mitevia.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Exercises AppManageActivity on a landscape 1280x720 mdpi screen. It covers toggling a favourite
 * and uninstalling through the long-press menu, and reaching the manager from the home page's apps
 * section. InstalledApps.install registers packages before the activity lists them. The long-press
 * listener picks the app the menu acts on; the menu's row 0 toggles the favourite and row 1
 * uninstalls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppManageTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private static AppManageActivity open() {
        // Waits for the grid adapter, which appears once the installed apps have been read.
        AppManageActivity manager = Robolectric.buildActivity(AppManageActivity.class).setup().get();
        ServerRule.await(() -> manager.appGrid.getAdapter() != null);
        return manager;
    }

    private static int indexOf(AppManageActivity manager, String pack) {
        // Positions are looked up by package name on every call instead of reusing an earlier
        // index, so the checks hold even if the list order changes. An absent package fails the
        // test with its name.
        for (int i = 0; i < manager.appList.size(); i++) {
            if (manager.appList.get(i).getApppack().equals(pack)) return i;
        }
        throw new AssertionError(pack);
    }

    @Test
    public void marksAndUnmarksAFavourite() {
        InstalledApps.install("com.example.player", false);
        AppManageActivity manager = open();
        int player = indexOf(manager, "com.example.player");
        // A newly installed app starts without the favourite mark.
        assertFalse(manager.appList.get(player).isLove());

        // The long press records the app, and the click on menu row 0 toggles its favourite.
        new ItemLongClickListener(manager).onItemLongClick(manager.appGrid, null, player, player);
        new ItemClickListener(manager).onItemClick(null, null, 0, 0);
        // Idling runs the main-looper work queued by the toggle before the checks read the list.
        shadowOf(manager.getMainLooper()).idle();
        assertTrue(manager.appList.get(indexOf(manager, "com.example.player")).isLove());
        // A freshly built cell shows app_love, and the package is also kept in the
        // DatabaseOperator store.
        View cell = manager.appGrid.getAdapter().getView(indexOf(manager, "com.example.player"), null, manager.appGrid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.app_love).getVisibility());
        assertTrue(new DatabaseOperator(manager).queryAll().contains("com.example.player"));

        // The same long press and row 0 now clear the mark and remove the package from the store.
        new ItemLongClickListener(manager).onItemLongClick(manager.appGrid, null, player, player);
        new ItemClickListener(manager).onItemClick(null, null, 0, 0);
        shadowOf(manager.getMainLooper()).idle();
        assertFalse(manager.appList.get(indexOf(manager, "com.example.player")).isLove());
        assertFalse(new DatabaseOperator(manager).queryAll().contains("com.example.player"));
    }

    @Test
    public void uninstallsAnAppButRefusesASystemApp() {
        InstalledApps.install("com.example.player", false);
        InstalledApps.install("com.example.system", true);
        AppManageActivity manager = open();
        int system = indexOf(manager, "com.example.system");
        // On a system app, row 1 only shows the refusal toast and leaves the menu dialog open.
        new ItemLongClickListener(manager).onItemLongClick(manager.appGrid, null, system, system);
        new ItemClickListener(manager).onItemClick(null, null, 1, 1);
        assertEquals("系统应用,不能卸载!", ShadowToast.getTextOfLatestToast());
        assertTrue(manager.menuDialog.isShowing());

        int player = indexOf(manager, "com.example.player");
        new ItemLongClickListener(manager).onItemLongClick(manager.appGrid, null, player, player);
        new ItemClickListener(manager).onItemClick(null, null, 1, 1);
        // On an ordinary app, row 1 starts ACTION_DELETE with a package: URI naming that app.
        Intent delete = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.player", delete.getDataString());
    }

    @Test
    public void appsPageOpensTheManager() {
        // Clicking title_app switches home to its apps section.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.title_app).performClick();
        View add = home.findViewById(R.id.iv_add);
        add.requestFocus();
        // Focusing iv_add shows the focus frame and moves it to x 935 in this screen
        // configuration.
        assertEquals(View.VISIBLE, home.focusFrame.getVisibility());
        assertEquals(935f, home.focusFrame.getX(), 0.5f);
        add.performClick();
        // Clicking the add tile starts the manager.
        assertEquals(AppManageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCellLosingFocusOnAStoppedPageStartsNoRotation() throws Exception {
        // Checks that the app switcher does not start rotating again after its page has been
        // stopped.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.title_app).performClick();
        home.findViewById(R.id.iv_1).requestFocus(); // turns the switcher once and stops the rotation
        // The activity is paused and stopped before the focus change under test.
        controller.pause().stop();
        // The sleep followed by idle gives any queued rotation task a chance to run before the
        // displayed child is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        ImageSwitcher switcher = home.findViewById(R.id.sw_app);
        int shown = switcher.getDisplayedChild();
        // Moving focus from iv_1 to iv_add on the stopped page must leave the same child on
        // display.
        home.findViewById(R.id.iv_add).requestFocus();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, switcher.getDisplayedChild());
    }
}
