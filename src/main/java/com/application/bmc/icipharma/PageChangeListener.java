/*
 * Watches pager page changes and makes the static date view on HomeActivity visible when the first
 * page is selected; scroll callbacks do nothing.
 */
package com.application.bmc.icipharma;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrollStateChanged(int i) {
        }

        @Override
        public final void onPageSelected(int i) {
            // Only index 0 acts here; selecting any other page leaves the date view's visibility
            // as it was.
            if (i == 0)
                HomeActivity.dateView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageScrolled(int position, float v, int i1) {
        }
    }
