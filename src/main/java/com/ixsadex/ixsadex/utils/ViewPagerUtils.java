package com.ixsadex.ixsadex.utils;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Ties a MagicIndicator to a ViewPager so the tabs follow the pages.
 */
public class ViewPagerUtils {

    private ViewPagerUtils() {
    }

    public static void bind(Context context, MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
