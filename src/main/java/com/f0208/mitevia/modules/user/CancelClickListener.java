package com.f0208.mitevia.modules.user;

import android.content.DialogInterface;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final UserActivity activity;

  CancelClickListener(UserActivity paramUserActivity)
  {
    activity = paramUserActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
