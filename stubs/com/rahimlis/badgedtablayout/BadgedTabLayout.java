// Stand-in for rahimlis' BadgedTabLayout (not served): a material TabLayout each of whose tabs shows
// a custom view of its icon (android.R.id.icon, which TabLayout fills from the tab's icon), its title
// (id textview_tab_title) and a badge (id textview_tab_badge, hidden while it has no count to show).
package com.rahimlis.badgedtablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.application.bmc.icipharma.R;
import com.google.android.material.tabs.TabLayout;

public class BadgedTabLayout extends TabLayout {
    public BadgedTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes reach only TabLayout, and the badge's colors are fixed below, while the library
     * reads badge colors from its own attributes.
     */
    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(makeTabView(tab.getText()));
        }
        super.addTab(tab, position, setSelected);
    }

    private View makeTabView(CharSequence title) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        ImageView iconView = new ImageView(context);
        iconView.setId(android.R.id.icon);
        int iconSize = Math.round(24 * density);
        layout.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView titleView = new TextView(context);
        titleView.setId(R.id.textview_tab_title);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        layout.addView(titleView);

        TextView badgeView = new TextView(context);
        badgeView.setId(R.id.textview_tab_badge);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(10);
        badgeView.setGravity(Gravity.CENTER);
        int padding = Math.round(4 * density);
        badgeView.setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        badgeView.setBackground(background);
        // The badge starts hidden, and this stub has no setBadgeText as the library has, so a
        // caller must find textview_tab_badge and show it itself.
        badgeView.setVisibility(View.GONE);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        badgeParams.leftMargin = padding;
        layout.addView(badgeView, badgeParams);
        return layout;
    }
}
