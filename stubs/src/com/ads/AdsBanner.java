/*
 * Stand-in for the ad service's banner, which is not rebuilt here: a plain box that says "Ad".
 * It is hidden until show() is called.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdsBanner extends TextView {
    public AdsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
