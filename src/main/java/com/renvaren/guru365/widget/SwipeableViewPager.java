/*
 * A ViewPager with just the constructor that XML inflation uses; paging is ViewPager's own.
 */
package com.renvaren.guru365.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {
    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
