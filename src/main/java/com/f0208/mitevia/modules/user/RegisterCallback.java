package com.f0208.mitevia.modules.user;

import android.widget.EditText;

import com.f0208.mitevia.util.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

// 注册回调实现类
 class RegisterCallback
    extends b.d.a.a.b.c_2<String>
  {
    final UserActivity activity;

    final EditText  usernameEdit;
    final EditText  passwordEdit;

    RegisterCallback(UserActivity paramUserActivity, b.d.a.a.b.d_2 paramParser, EditText paramEditText1, EditText paramEditText2)
    {
    	super(paramParser);
    	activity = paramUserActivity;
    	usernameEdit = paramEditText1;
    	passwordEdit = paramEditText2;
    }
    
    @Override
    public void a(okhttp3.Call paramCall, Exception paramException, int paramInt)
    {
      ToastUtil.showToast(activity, "连接服务器失败！", 2131165562);
    }

    @Override
    public void a(String paramString, int paramInt)
    {
      JsonObject jsonObject = new JsonParser().parse(paramString).getAsJsonObject();
      if (jsonObject.get("success").getAsBoolean())
      {
        ToastUtil.showToast(activity, "注册成功！", 2131165564);
        activity.login(usernameEdit, passwordEdit);
        return;
      }
      ToastUtil.showToast(activity, new JsonParser().parse(paramString).getAsJsonObject().get("msg").getAsString(), 2131165564);
    }
  }
