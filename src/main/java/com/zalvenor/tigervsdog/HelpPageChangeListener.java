/*
 * Marks the help page at the given position. Every dot is reset to rounded_dog first, then only
 * the dot at position is set to rounded_tiger.
 */
package com.zalvenor.tigervsdog;

import android.support.v4.view.at;

final class HelpPageChangeListener implements at {
    final HelpScreen helpScreen;

    HelpPageChangeListener(HelpScreen screen) {
        helpScreen = screen;
    }

    @Override
    public final void a(int position) {
        for (int i=0; i<helpScreen.dots.length; i++)
            helpScreen.dots[i].setBackgroundResource(R.drawable.rounded_dog);
        helpScreen.dots[position].setBackgroundResource(R.drawable.rounded_tiger);
    }
}
