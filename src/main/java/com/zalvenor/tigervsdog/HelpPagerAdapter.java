/*
 * Supplies the help pages from HelpScreen's arrays. a() gives the count. a(ViewGroup,int) builds
 * one page and returns its view, which also serves as the key. a(ViewGroup,Object) removes that
 * view, and a(View,Object) matches a view to its key by equals.
 */
package com.zalvenor.tigervsdog;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HelpPagerAdapter extends android.support.v4.view.v {
    final HelpScreen helpScreen;

    HelpPagerAdapter(HelpScreen screen) {
        helpScreen = screen;
    }

    @Override
    public final int a() {
        // Only helpImages sets the count, so helpTexts needs at least as many entries.
        return helpScreen.helpImages.length;
    }

    @Override
    public final Object a(ViewGroup container, int position) {
        // Inflated without attaching, because the view is added by hand below.
        View view = helpScreen.getLayoutInflater().inflate(R.layout.pager_item, container, false);
        // This check runs only when Java assertions are enabled.
        assert view != null;
        ImageView img = (ImageView)view.findViewById(R.id.image);
        TextView text = (TextView)view.findViewById(R.id.text);
        // The image is a square scaled from a 720-pixel-wide base. For example, a 1080-pixel
        // screen gives 1080*660/720 = 990 pixels per side.
        int width = (helpScreen.gameSettings.screenWidth * 660) / 720;
        int height = width;
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(width, height);
        // Integer division truncates. For example, a screen height of 1920 gives 28800/1280 = 22
        // pixels.
        imgParams.bottomMargin = (helpScreen.gameSettings.screenHeight * 15) / 1280;
        // Text matches the image width and wraps its content in height.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        img.setLayoutParams(imgParams);
        text.setLayoutParams(textParams);
        img.setBackgroundResource(helpScreen.helpImages[position]);
        text.setText(helpScreen.helpTexts[position]);
        text.setTypeface(helpScreen.gameSettings.typeface);
        // The size is already scaled, so it is given in pixels.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, helpScreen.gameSettings.scaleDimension(35F));
        // The view itself is returned as the key, so a(View,Object) matches by equality.
        container.addView(view, 0);
        return view;
    }

    @Override
    public final void a(ViewGroup container, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean a(View view, Object object) {
        return view.equals(object);
    }

}
