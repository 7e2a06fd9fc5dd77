package com.f0208.mitevia.modules.user;

import android.widget.EditText;

import com.f0208.mitevia.util.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;

// 注册回调实现类
 class RegisterCallback
    extends ResponseCallback<String>
  {
    final UserActivity activity;

    final EditText  usernameEdit;
    final EditText  passwordEdit;

    RegisterCallback(UserActivity paramUserActivity, ResponseParser parser, EditText paramEditText1, EditText paramEditText2)
    {
    	super(parser);
    	activity = paramUserActivity;
    	usernameEdit = paramEditText1;
    	passwordEdit = paramEditText2;
    }
    
    @Override
    public void onError(okhttp3.Call paramCall, Exception paramException, int paramInt)
    {
      ToastUtil.show(activity, "连接服务器失败！", 2131165562);
    }

    @Override
    public void onResponse(String paramString, int paramInt)
    {
      JsonObject jsonObject = new JsonParser().parse(paramString).getAsJsonObject();
      if (jsonObject.get("success").getAsBoolean())
      {
        ToastUtil.show(activity, "注册成功！", 2131165564);
        activity.login(usernameEdit, passwordEdit);
        return;
      }
      ToastUtil.show(activity, new JsonParser().parse(paramString).getAsJsonObject().get("msg").getAsString(), 2131165564);
    }
  }
