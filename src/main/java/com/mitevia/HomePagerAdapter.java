/*
 * Serves the activity's pre-built fragments by position, so page order and count follow
 * HomeActivity.pages. FragmentPagerAdapter calls getItem only for a page that has no fragment yet,
 * then adds that same instance.
 */
package com.mitevia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/** The home's five pages, in the order of their titles. */
class HomePagerAdapter extends FragmentPagerAdapter {
    final HomeActivity activity;

    HomePagerAdapter(HomeActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.pages[position];
    }

    @Override
    public int getCount() {
        return activity.pages.length;
    }
}
