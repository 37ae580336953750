/*
 * Spreads window insets across a ViewPager's pages. The pager applies the insets first. If
 * anything is left, the same insets go to every child, and the result reports, per side, the
 * smallest inset any child left unconsumed. The pager's own remaining values are the starting
 * bound.
 */
package app.pager.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * ViewPager 的窗口插页监听
 */
public class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;
    /**
     * Scratch rect reused on every pass to avoid allocation; after a call it still holds that
     * call's result.
     */
    public final Rect insets;

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        insets = new Rect();
    }

    /**
     * 把插页分发给每个子视图，并取各边的最小值作为结果插页
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {
        // Runs the pager's default inset handling first; if that consumes everything, children
        // receive nothing.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, originalInsets);
        if (applied.isConsumed()) {
            return applied;
        }

        // Seeded with the pager's remaining insets, so the loop below can only lower each side,
        // never raise it.
        Rect insets = this.insets;
        insets.left = applied.getSystemWindowInsetLeft();
        insets.top = applied.getSystemWindowInsetTop();
        insets.right = applied.getSystemWindowInsetRight();
        insets.bottom = applied.getSystemWindowInsetBottom();

        int count = pager.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child gets the same applied insets, not what an earlier sibling left, so
            // siblings never affect each other's input.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied);
            // Example: applied top is 48, one child returns 0 and another 48, so top ends as
            // min(0, 48) = 0.
            insets.left = Math.min(childInsets.getSystemWindowInsetLeft(), insets.left);
            insets.top = Math.min(childInsets.getSystemWindowInsetTop(), insets.top);
            insets.right = Math.min(childInsets.getSystemWindowInsetRight(), insets.right);
            insets.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), insets.bottom);
        }

        return applied.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
    }
}
