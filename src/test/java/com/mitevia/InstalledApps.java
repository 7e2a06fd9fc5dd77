/*
 * Registers a package with Robolectric's shadow package manager so that it looks to the app like
 * an installed app with a launcher activity; system apps are marked with FLAG_SYSTEM. The package
 * is installed first, then it gets an activity named pack + ".Main", then that activity gets a
 * MAIN/LAUNCHER intent filter, so that launcher-intent queries find it.
 */
package com.mitevia;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.f0208.mitevia.application.MyApplication;

/** Installs apps with a launcher activity in the package manager's shadow, as the device has them. */
public class InstalledApps {

    public static void install(String pack, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(MyApplication.instance.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pack, pack + ".Main");
        shadowOf(MyApplication.instance.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(MyApplication.instance.getPackageManager()).addIntentFilterForActivity(main, filter);
    }
}
