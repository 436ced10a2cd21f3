/*
 * Closes the exit dialog first, then finishes the activity; bound to the dialog's exit image by
 * HomeActivity's back handler.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.view.View;

final class ExitListener implements View.OnClickListener {
    final HomeActivity activity;

    ExitListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
