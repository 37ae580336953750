package app.pager.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.h.j.k;
import c.h.j.n;
import c.h.j.w;

/**
 * ViewPager 的窗口插页监听
 */
public class PagerInsetsListener implements k {
    public final ViewPager pager;
    /**
     * Reused on every call, so its values are only valid until the next dispatch.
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
    public w a(View v, w originalInsets) {
        w applied = n.q(v, originalInsets);
        if (applied.g()) {
            return applied;
        }

        Rect insets = this.insets;
        insets.left = applied.b();
        insets.top = applied.d();
        insets.right = applied.c();
        insets.bottom = applied.a();

        int count = pager.getChildCount();
        // Each side keeps the smallest value among the pager's result and every child's result. A
        // top of 24 with children at 24 and 0 yields 0.
        for (int i = 0; i < count; i++) {
            w childInsets = n.d(pager.getChildAt(i), applied);
            insets.left = Math.min(childInsets.b(), insets.left);
            insets.top = Math.min(childInsets.d(), insets.top);
            insets.right = Math.min(childInsets.c(), insets.right);
            insets.bottom = Math.min(childInsets.a(), insets.bottom);
        }

        return applied.h(insets.left, insets.top, insets.right, insets.bottom);
    }
}
