/*
 * Uses the button's label as sign-in state. A label equal to R.string.sign_in, ignoring case,
 * starts sign-in. Any other label signs out and refreshes the sign-in UI.
 */
package com.zalvenor.tigervsdog;

import android.view.View;

final class SecondActivitySignInListener implements View.OnClickListener {
    final SecondActivity secondActivity;

    SecondActivitySignInListener(SecondActivity activity) {
        secondActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (secondActivity.googleButton.getText().toString().equalsIgnoreCase(secondActivity.getResources().getString(R.string.sign_in))) {
            secondActivity.beginUserInitiatedSignIn();
        }
        else {
            secondActivity.signOut();
            secondActivity.updateSignInUi();
        }
    }
}
