/*
 * Opens the launcher screen under Robolectric with native graphics so drawing produces real
 * pixels. It waits first for the first title and then for every recommended cover from index 3 on
 * to hold a downloaded image rather than a resource placeholder. Then it prints every visible
 * non-empty text in the view tree depth-first and writes the whole window as a PNG.
 */
package com.mitevia;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.f0208.mitevia.recommend.RecommendFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): runs the stub app server, starts the launcher screen under
 * Robolectric, waits for the recommend page, prints the texts the screen shows and saves a
 * screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void start() throws IOException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServerRule.await(() -> ((TextView) home.findViewById(R.id.title_0)).getText().length() > 0);
        // then the recommended covers, which come from the server a little later
        RecommendFragment recommend = (RecommendFragment) home.getSupportFragmentManager().getFragments().get(0);
        ServerRule.await(() -> {
            for (int i = 3; i < recommend.coverImages.length; i++) {
                Drawable cover = recommend.coverImages[i].getDrawable();
                // A drawable made from a resource id is the placeholder; an image loaded from the
                // server has no resource id, so getCreatedFromResId returns 0 for it.
                if (cover == null || shadowOf(cover).getCreatedFromResId() > 0) return false; // still the placeholder
            }
            return true;
        });
        View root = home.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, 1280x720 under the configured
        // qualifiers, and the view draws itself into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws and the test
        // fails.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    private static void printTexts(View view) {
        // Skips views that are not shown and empty texts, so only what a viewer would see is
        // printed, in tree order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
