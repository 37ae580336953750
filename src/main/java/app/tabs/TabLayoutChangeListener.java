package app.tabs;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tab and the view it acts on; both are fixed at construction.
 */
public class TabLayoutChangeListener implements View.OnLayoutChangeListener {

    public final TabLayout.i tab;
    public final View view;

    public TabLayoutChangeListener(TabLayout.i tabParam, View viewParam) {
        tab = tabParam;
        view = viewParam;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero equals View.VISIBLE, so invisible or gone views are skipped on every layout change.
        if (this.view.getVisibility() == 0) {
            TabLayout.i tab = this.tab;
            int m = TabLayout.i.m;
            tab.g(this.view);
        }
    }
}
