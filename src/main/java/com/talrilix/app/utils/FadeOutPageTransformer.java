/*
 * Fades each ViewPager2 page by its distance from center: position 0 is opaque, ±0.5 half
 * transparent.
 */
package com.talrilix.app.utils;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class FadeOutPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        page.setAlpha(1f - Math.abs(position));

    }
}
