package com.application.bmc.icipharma;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.i_2 {
        @Override
        public final void a(int i) {
        }

        @Override
        public final void b(int i) {
            if (i == 0)
                HomeActivity.dateView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void c(float v, int i1) {
        }
    }
