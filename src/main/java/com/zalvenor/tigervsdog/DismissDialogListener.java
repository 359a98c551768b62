package com.zalvenor.tigervsdog;

import android.content.DialogInterface;

/**
 * Used by showDialog. Its dialogs are not cancelable, so this OK button is the only way to close
 * them.
 */
final class DismissDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final SecondActivity activity;

	DismissDialogListener(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// Nothing to do: the button only closes the dialog.
	}
}
