/*
 * Closes the activity's exit dialog and leaves the activity running; attached to the dialog's
 * cancel image.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.view.View;

final class DismissListener implements View.OnClickListener {
    final HomeActivity activity;

    DismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
