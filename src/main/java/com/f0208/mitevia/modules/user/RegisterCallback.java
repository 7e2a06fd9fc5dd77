/*
 * Handles the reply to the registration request built in UserActivity.register. A transport
 * failure shows an error toast. A body whose success flag is true shows a success toast and then
 * logs in straight away with the same two fields. Any other body shows the server's msg text.
 */
package com.f0208.mitevia.modules.user;

import android.widget.EditText;

import com.f0208.mitevia.util.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import com.mitevia.R;

// 注册回调实现类
 class RegisterCallback
    extends ResponseCallback<String>
  {
    final UserActivity activity;

    final EditText  usernameEdit;
    final EditText  passwordEdit;

    RegisterCallback(UserActivity activity, ResponseParser parser, EditText usernameEdit, EditText passwordEdit)
    {
    	super(parser);
    	this.activity = activity;
    	this.usernameEdit = usernameEdit;
    	this.passwordEdit = passwordEdit;
    }
    
    @Override
    public void onError(okhttp3.Call call, Exception e, int id)
    {
      ToastUtil.show(activity, "连接服务器失败！", R.drawable.toast_err);
    }

    @Override
    public void onResponse(String response, int id)
    {
      // The body must be a JSON object holding a boolean success field; other input throws here,
      // before any toast is shown.
      JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
      if (jsonObject.get("success").getAsBoolean())
      {
        ToastUtil.show(activity, "注册成功！", R.drawable.toast_icon);
        // Passing the dialog's own EditTexts means login re-validates and sends exactly the
        // account and password just registered.
        activity.login(usernameEdit, passwordEdit);
        return;
      }
      ToastUtil.show(activity, new JsonParser().parse(response).getAsJsonObject().get("msg").getAsString(), R.drawable.toast_icon);
    }
  }
