/*
 * Offers only the constructor that layout inflation uses.
 */
package com.adsmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the ad service's banner: an empty view that shows no ad. */
public class MyBannerView extends FrameLayout {
    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
