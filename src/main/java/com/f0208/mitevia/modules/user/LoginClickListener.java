package com.f0208.mitevia.modules.user;

import android.content.DialogInterface;
import android.widget.EditText;

class LoginClickListener
  implements DialogInterface.OnClickListener
{
  final UserActivity activity;
  final EditText usernameEdit;
  final EditText passwordEdit;

  LoginClickListener(UserActivity paramUserActivity, EditText usernameEdit, EditText passwordEdit)
  {
    activity = paramUserActivity;
    this.usernameEdit = usernameEdit;
    this.passwordEdit = passwordEdit;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    activity.login(usernameEdit, passwordEdit);
  }
}
