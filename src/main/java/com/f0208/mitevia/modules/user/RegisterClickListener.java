package com.f0208.mitevia.modules.user;

import android.content.DialogInterface;
import android.widget.EditText;

class RegisterClickListener
  implements DialogInterface.OnClickListener
{
  final UserActivity activity;
  final EditText usernameEdit;
  final EditText passwordEdit;

  RegisterClickListener(UserActivity paramUserActivity, EditText usernameEdit, EditText passwordEdit)
  {
    activity = paramUserActivity;
    this.usernameEdit = usernameEdit;
    this.passwordEdit = passwordEdit;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    UserActivity.requestRegister(activity, usernameEdit, passwordEdit);
  }
}
