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

    RegisterCallback(UserActivity paramUserActivity, ResponseParser parser, EditText usernameEdit, EditText passwordEdit)
    {
    	super(parser);
    	activity = paramUserActivity;
    	this.usernameEdit = usernameEdit;
    	this.passwordEdit = passwordEdit;
    }
    
    @Override
    public void onError(okhttp3.Call paramCall, Exception paramException, int paramInt)
    {
      ToastUtil.show(activity, "连接服务器失败！", R.drawable.toast_err);
    }

    @Override
    public void onResponse(String paramString, int paramInt)
    {
      JsonObject jsonObject = new JsonParser().parse(paramString).getAsJsonObject();
      if (jsonObject.get("success").getAsBoolean())
      {
        ToastUtil.show(activity, "注册成功！", R.drawable.toast_icon);
        activity.login(usernameEdit, passwordEdit);
        return;
      }
      ToastUtil.show(activity, new JsonParser().parse(paramString).getAsJsonObject().get("msg").getAsString(), R.drawable.toast_icon);
    }
  }
