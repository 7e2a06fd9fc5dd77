/*
 * Closes the dialog when its cancel button is pressed; the stored activity is never read here.
 */
package com.f0208.mitevia.modules.user;

import android.content.DialogInterface;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final UserActivity activity;

  CancelClickListener(UserActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
