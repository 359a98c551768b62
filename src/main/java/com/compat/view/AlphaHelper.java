/*
 * Passes the given alpha straight to View.setAlpha, with no range check or clamping.
 */
package com.compat.view;

import android.view.View;

/**
 * Sets a view's alpha.
 */
public final class AlphaHelper {
	public static void setAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}
}
