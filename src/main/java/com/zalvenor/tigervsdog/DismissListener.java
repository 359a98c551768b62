/*
 * Dismisses the dialog that was clicked, whichever button was pressed, and leaves the activity
 * running.
 */
package com.zalvenor.tigervsdog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    DismissListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
