/*
 * Dismisses the clicked dialog first, then finishes mainActivity, so any button given this
 * listener also closes the screen.
 */
package com.zalvenor.tigervsdog;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitConfirmListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        mainActivity.finish();
    }
}
