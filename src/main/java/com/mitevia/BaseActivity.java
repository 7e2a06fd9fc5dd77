/*
 * Subclasses call super.onCreate first; after that, context and the screen size in pixels are set.
 * initViews, setup and initListeners are empty hooks, and nothing here calls them, so a subclass
 * that overrides them must call them itself.
 */
package com.mitevia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

/**
 * Base of every screen: the screen's size and helpers to open other screens.
 */
public class BaseActivity extends FragmentActivity {

    public Context context;
    public int screenWidth;
    public int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Read once in onCreate from the resources' display metrics.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    protected void initViews() {
    }

    protected void setup() {
    }

    protected void initListeners() {
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * Extras are added to the intent only when given; null starts the screen with none.
     */
    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
