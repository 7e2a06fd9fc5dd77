/*
 * Logs the user out from the dialog button: clears the stored login data through SessionManager,
 * resets the empty-view text and header name to their defaults, then closes the dialog.
 */
package com.f0208.mitevia.modules.user;

import android.content.DialogInterface;

import com.mitevia.R;
import com.f0208.mitevia.util.SessionManager;

class LogoutClickListener
  implements DialogInterface.OnClickListener
{
  final UserActivity activity;

  LogoutClickListener(UserActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    SessionManager.clearLoginInfo(activity);
    activity.emptyView.setText("您还没有登录哦~");
    activity.userNameView.setText(R.string.defaultUserName);
    dialog.dismiss();
  }
}
