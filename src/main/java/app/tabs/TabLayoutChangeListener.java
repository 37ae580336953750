package app.tabs;

import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tab and the view it acts on; both are fixed at construction.
 */
public class TabLayoutChangeListener implements View.OnLayoutChangeListener {

    public final TabLayout.TabView tab;
    public final View view;

    public TabLayoutChangeListener(TabLayout.TabView tabParam, View viewParam) {
        tab = tabParam;
        view = viewParam;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Invisible or gone views are skipped on every layout change.
        if (this.view.getVisibility() == View.VISIBLE) {
            // Bring the bounds of the tab's badge, if it has one, to the anchor view (no compat parent).
            BadgeDrawable badge = this.tab.getTab().getBadge();
            if (badge != null) {
                BadgeUtils.setBadgeDrawableBounds(badge, this.view, null);
            }
        }
    }
}
