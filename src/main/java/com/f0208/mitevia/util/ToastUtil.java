/*
 * Keeps at most one custom toast and one loading dialog in static fields. show and showLoading
 * clear the earlier instance before showing a new one, so rapid calls never stack. Also holds
 * small shared helpers for time text, episode blocks, popup menu rows, the soft keyboard and
 * search input length. The two episode helpers share the ten-per-block rule: extractNames labels
 * the blocks, and buildValues fills the block the user picks by its index in those labels.
 */
package com.f0208.mitevia.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.episode.Value;
import com.mitevia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Toasts with an icon, the loading dialog, and small helpers the screens share.
 */
public class ToastUtil {

    /** Episodes per block in the details screen's episode panels. */
    private static final int BLOCK = 10;
    /** A query this long is complete: the next key starts a new one. */
    private static final int FULL_INPUT = 10;
    /** The popup menus' rows, by menu. */
    private static final String[][] MENUS = {{"删除记录", "全部删除"}};

    /**
     * Only the latest toast and dialog are kept here; cancel and dismissLoading null them so that
     * a later call starts fresh.
     */
    private static Toast toast;
    private static Dialog loading;

    public static void show(Context context, String msg, int iconRes) {
        // Cancelling first replaces a toast that is still on screen instead of queueing the new
        // one behind it.
        cancel();
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        ImageView icon = view.findViewById(R.id.toast_icon);
        // 0 means no icon: GONE takes the image view out of the layout, so it leaves no empty
        // space beside the text.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.toast_text)).setText(msg);
        // The toast is built on the application context, not the calling screen.
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int stringRes) {
        // Shows the string resource with no icon.
        show(context, context.getString(stringRes), 0);
    }

    /** Cancels the toast on screen, if any. */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showLoading(Context context, int stringRes) {
        // Any earlier loading dialog is dismissed first, so only one is ever up.
        dismissLoading();
        loading = new Dialog(context);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.loading_text)).setText(stringRes);
        loading.setContentView(view);
        // Back can close the dialog without clearing the field: isLoadingShown then returns false
        // through isShowing, while loading stays non-null until dismissLoading.
        loading.setCancelable(true);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null) {
            // dismiss is called only while the dialog is showing, but the field is cleared either
            // way.
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

    public static boolean isLoadingShown() {
        return loading != null && loading.isShowing();
    }

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(int millis) {
        // Integer division drops the leftover milliseconds: 3723000 gives 3723 s and 1 hour, so
        // "1:02:03"; 125000 gives "02:05".
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** One label per block of ten episodes: "1-10", "11-20", ... */
    public static List<String> extractNames(List<Video.VideoItem> items) {
        List<String> names = new ArrayList<>();
        // For 23 items, start takes the values 0, 10 and 20, giving "1-10", "11-20" and "21-23",
        // because the last block ends at the item count; an empty list gives no labels.
        for (int start = 0; start < items.size(); start += BLOCK) {
            names.add((start + 1) + "-" + Math.min(start + BLOCK, items.size()));
        }
        return names;
    }

    /** The episodes of block n, each as its number. */
    public static List<Value> buildValues(List<Video.VideoItem> items, int block) {
        List<Value> values = new ArrayList<>();
        // Block 2 of 23 items reads indices 20 to 22; a block past the end gives an empty list.
        for (int i = block * BLOCK; i < Math.min((block + 1) * BLOCK, items.size()); i++) {
            Value value = new Value();
            value.setValue(items.get(i).getNum());
            values.add(value);
        }
        return values;
    }

    /** The rows of popup menu n: 0 is delete one, delete all. */
    public static ArrayList<String> getItems(int menu) {
        // Returns a fresh copy, so callers may change it without touching MENUS; any menu number
        // other than 0 throws.
        return new ArrayList<>(Arrays.asList(MENUS[menu]));
    }

    public static void hideInputMethod(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard however it was shown; the call works through the field's
        // window token.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isFullInput(String query) {
        // True at 10 or more characters; a null query throws.
        return query.length() >= FULL_INPUT;
    }
}
