package com.f0208.mitevia.util;

import android.content.Context;

import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.vod.entity.VersionResp;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import b.d.a.a.b.c_2;
import b.d.a.a.d_2;
import okhttp3.Call;

/**
 * Asks the server for the current version at start-up and keeps its gzhUrl (pref GZH_URL).
 */
public class VersionChecker {

    public interface VersionCheckListener {
        void onSuccess();

        void onFailure();
    }

    public static void checkStartup(final Context context, final VersionCheckListener listener) {
        d_2.d().a("http://api.example:18085/app/version/check")
                .a(ResponseHandler.buildHeaders())
                .a("x_app_name", context.getPackageName())
                .b("versionCode", String.valueOf(AppInfo2.getVersionCode()))
                .a()
                .b(new c_2<String>(new GsonParser()) {
                    @Override
                    public void a(Call call, Exception e, int id) {
                        listener.onFailure();
                    }

                    @Override
                    public void a(String response, int id) {
                        BaseResp<VersionResp> resp = new Gson().fromJson(response, new TypeToken<BaseResp<VersionResp>>() {
                        }.getType());
                        if (resp.isSuccess() && resp.getData() != null) {
                            SharedPrefs.putString(context, "GZH_URL", resp.getData().getGzhUrl());
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }
}
