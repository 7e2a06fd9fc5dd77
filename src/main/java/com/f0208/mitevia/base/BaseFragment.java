/*
 * On attach, keeps the context, casts it to the home activity and records the display size in
 * pixels, so subclasses can use these fields from then on; the three set-up hooks do nothing
 * unless overridden.
 */
package com.f0208.mitevia.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.mitevia.HomeActivity;

/**
 * Base of the home's pages: the home activity, the screen size and the view set-up hooks.
 */
public class BaseFragment extends Fragment {

    public HomeActivity hostActivity;
    public Context context;
    public int screenWidth;
    public int screenHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Attaching to any activity other than HomeActivity throws a ClassCastException here.
        hostActivity = (HomeActivity) context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    protected void initWidgets() {
    }

    protected void findViews() {
    }

    protected void setListeners() {
    }
}
