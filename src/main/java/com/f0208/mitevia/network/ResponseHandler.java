/*
 * Helpers for HTTP replies: cleanJson and parseReply turn a reply body into objects, buildHeaders
 * builds request headers from stored preferences, and dispatchResponse routes a BaseResp by its
 * code to a toast and, for some codes, to clearing the login. The static helpers read preferences
 * and show toasts through MyApplication.instance rather than a caller's context, so that instance
 * must exist before they run.
 */
package com.f0208.mitevia.network;

import android.content.Context;
import android.text.TextUtils;

import com.androidyuan.lbplayer.PlayerEncrypt;
import com.mitevia.R;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.util.AppVersion;
import com.f0208.mitevia.util.SessionManager;
import com.f0208.mitevia.util.SharedPrefs;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.util.VersionChecker;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ResponseHandler {

    public Context context;

    public ResponseHandler(Context context) {
        this.context = context;
    }

    /**
     * Every backslash is removed first, so escaped quotes become plain ones that the later
     * replacements can match; then the quotes around embedded arrays are stripped. Example:
     * {"a":"[{\"b\":1}]"} becomes {"a":"[{"b":1}]"} and then {"a":[{"b":1}]}.
     */
    public static String cleanJson(String json) {
        return json//
                .replace("\\", "")//
                .replace("\"[{", "[{")//
                .replace(":\"[", ":[")//
                .replace("]\",", "],")//
                .replace("}]\"", "}]")//
                .replace("\"\"}", "\"}");
    }

    /**
     * Parses a reply body; an empty body, or one that is not JSON, gives null.
     */
    public static <T> T parseReply(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Each header is added only when its stored value is non-empty; the client token is encoded
     * with PlayerEncrypt before it is sent, while the auth token and uuid are sent as stored.
     */
    public static Map<String, String> buildHeaders(){
        Map<String, String> headMap = new HashMap<String, String>();
        if(!TextUtils.isEmpty(SharedPrefs.getString(MyApplication.instance, "client_token",null))){
            String base64UUID = PlayerEncrypt.encode(MyApplication.instance,SharedPrefs.getString(MyApplication.instance, "client_token",null));
            headMap.put("x_client_token", base64UUID);
        }
        if(!TextUtils.isEmpty(SharedPrefs.getString(MyApplication.instance, "auth_token",null)))
            headMap.put("x_auth_token", SharedPrefs.getString(MyApplication.instance, "auth_token",null));
        String versionCode = AppVersion.getVersionCode()+"";
        // The check is made on the version code, but the header carries the version name.
        if(!TextUtils.isEmpty(versionCode))
            headMap.put("x_client_version", AppVersion.getVersionName(MyApplication.instance)+"");
        if(!TextUtils.isEmpty(SharedPrefs.getString(MyApplication.instance, "USER_UUID",null)))
            headMap.put("uuid", SharedPrefs.getString(MyApplication.instance, "USER_UUID",null));
        return headMap;
    }


    /**
     * Clears the stored login info, then runs the startup version check with a listener that
     * ignores its outcome.
     */
    public static void logout(Context context) {

        SessionManager.clearLoginInfo(context);
        VersionChecker.checkStartup(context, new EmptyVersionCheckListener());

    }


    /**
     * Shows the reply message with the error icon, then logs out, which also runs the startup
     * version check.
     */
    public static void handleForcedLogout(BaseResp rsp) {
        ToastUtil.show(MyApplication.instance, rsp.getMsg(), R.drawable.imgicon_error);
        logout(MyApplication.instance);

    }

    /**
     * Like forced logout, this clears the stored login info, but runs no version check.
     */
    public static void handleAccountReset(BaseResp rsp) {
        ToastUtil.show(MyApplication.instance, rsp.getMsg(), R.drawable.imgicon_warning);
        SessionManager.clearLoginInfo(MyApplication.instance);

    }

    public static void showWarning(BaseResp rsp) {
        ToastUtil.show(MyApplication.instance, rsp.getMsg(), R.drawable.imgicon_warning);

    }

    public static void showError(BaseResp rsp) {
        ToastUtil.show(MyApplication.instance, rsp.getMsg(), R.drawable.imgicon_error);

    }

    public static void showNotice(BaseResp rsp) {
        ToastUtil.show(MyApplication.instance, rsp.getMsg(), R.drawable.imgicon_notice);

    }


    /**
     * Codes "0001" and "0006" both show an error toast, while "0000" and any code not listed do
     * nothing. The code must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public static void dispatchResponse(BaseResp rsp) {
        switch (rsp.getCode()) {
            case "0000":
                break;
            case "0004":
                handleForcedLogout(rsp); // 强制退出
                break;
            case "0003":
                handleAccountReset(rsp); // 重置逻辑
                break;
            case "0001":
                showError(rsp); // 错误提示
                break;
            case "0002":
                showWarning(rsp); // 警告弹窗
                break;
            case "0005":
                showNotice(rsp); // 普通提示
                break;
            case "0006":
                showError(rsp);
                break;
        }
    }
}
