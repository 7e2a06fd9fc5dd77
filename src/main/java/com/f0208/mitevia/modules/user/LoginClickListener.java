/*
 * Forwards the login button to UserActivity.login with the account and password fields captured
 * when the dialog was built. The dialog is not dismissed here, so only a successful login response
 * closes it.
 */
package com.f0208.mitevia.modules.user;

import android.content.DialogInterface;
import android.widget.EditText;

class LoginClickListener
  implements DialogInterface.OnClickListener
{
  final UserActivity activity;
  final EditText usernameEdit;
  final EditText passwordEdit;

  LoginClickListener(UserActivity activity, EditText usernameEdit, EditText passwordEdit)
  {
    this.activity = activity;
    this.usernameEdit = usernameEdit;
    this.passwordEdit = passwordEdit;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    activity.login(usernameEdit, passwordEdit);
  }
}
