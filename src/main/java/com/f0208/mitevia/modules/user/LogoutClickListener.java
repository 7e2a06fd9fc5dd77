package com.f0208.mitevia.modules.user;

import android.content.DialogInterface;

import com.mitevia.R;
import com.f0208.mitevia.util.SessionManager;

class LogoutClickListener
  implements DialogInterface.OnClickListener
{
  final UserActivity activity;

  LogoutClickListener(UserActivity paramUserActivity)
  {
    activity = paramUserActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    SessionManager.clearLoginInfo(activity);
    activity.emptyView.setText("您还没有登录哦~");
    activity.userNameView.setText(R.string.defaultUserName);
    paramDialogInterface.dismiss();
  }
}
