/*
 * Exercises three helpers through a real MainActivity, which Robolectric builds for each test. The
 * first test covers how the pager merges window insets from its pages. The second covers how
 * TabLayoutChangeListener moves a tab badge onto its anchor. The third covers the StringUtils
 * helpers for numbers and diagnostic text. JUnit makes a new instance for every test method, so no
 * activity state carries over between tests.
 */
package com.mirivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.util.Xml;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import app.tabs.TabLayoutChangeListener;
import app.text.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/** The pager insets listener, the tab badge anchor and StringUtils, used as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void pagerInsetsTakeTheSmallestOfEachSide() {
        ViewPager pager = main.findViewById(R.id.vp_viewpager);
        // The two children are the views of both pages, which the pager keeps attached at once.
        assertEquals(2, pager.getChildCount());
        // Each page returns its own shrunk insets. The pager is expected to keep the smallest
        // value of every side. Left is min(0, 10) = 0, top is min(20, 2) = 2, right is 30 and
        // bottom is min(5, 30) = 5.
        ViewCompat.setOnApplyWindowInsetsListener(pager.getChildAt(0), (v, in) ->
                in.replaceSystemWindowInsets(0, in.getSystemWindowInsetTop(), in.getSystemWindowInsetRight(), 5));
        ViewCompat.setOnApplyWindowInsetsListener(pager.getChildAt(1), (v, in) ->
                in.replaceSystemWindowInsets(in.getSystemWindowInsetLeft(), 2, in.getSystemWindowInsetRight(), 30));
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();

        WindowInsetsCompat result = ViewCompat.dispatchApplyWindowInsets(pager, insets);
        assertEquals(Insets.of(0, 2, 30, 5), result.getSystemWindowInsets());

        // Insets that are already consumed must come back consumed.
        assertTrue(ViewCompat.dispatchApplyWindowInsets(pager, WindowInsetsCompat.CONSUMED).isConsumed());
    }

    @Test
    public void badgeFollowsAVisibleAnchorOnly() {
        TabLayout tabs = main.findViewById(R.id.tl_tab);
        TabLayout.Tab tab = tabs.getTabAt(0);
        BadgeDrawable badge = tab.getOrCreateBadge();
        Rect before = new Rect(badge.getBounds());
        TabLayoutChangeListener listener = new TabLayoutChangeListener(tab.view, tabs);

        tabs.setVisibility(View.INVISIBLE);
        // While the anchor is invisible, a layout change must leave the badge's bounds as they
        // were.
        listener.onLayoutChange(tabs, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(before, badge.getBounds());

        tabs.setVisibility(View.VISIBLE);
        listener.onLayoutChange(tabs, 0, 0, 0, 0, 0, 0, 0, 0);
        Rect anchor = new Rect();
        tabs.getDrawingRect(anchor);
        // Ensures the anchor's rectangle differs from the badge's first bounds, so the check after
        // it proves that the listener moved the badge.
        assertNotEquals(before, anchor);
        assertEquals(anchor, badge.getBounds());
    }

    @Test
    public void stringUtilsComputeAndAppend() throws Exception {
        // The expected result is exactly 10, with a tolerance of 0.
        assertEquals(10f, StringUtils.mapRange(5, 2, 3, 1), 0f);

        RecyclerView grid = main.findViewById(R.id.rv_recycler_first);
        StringBuilder sb = new StringBuilder("grid:");
        // The method appends to the given builder and returns the builder's whole text. That is
        // why the returned string must equal sb. A space follows the caller's prefix.
        String info = StringUtils.appendRecyclerInfo(grid, sb);
        assertEquals("grid: " + grid + ", adapter:" + grid.getAdapter() + ", layout:" + grid.getLayoutManager()
                + ", context:" + main, info);
        assertEquals(info, sb.toString());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<bet/>"));
        // Moves the parser onto the start tag, so the position description refers to <bet/>.
        parser.next();
        // The position is written between the given prefix and the suffix.
        assertEquals("at " + parser.getPositionDescription() + "!", StringUtils.appendParserPosition(parser, new StringBuilder("at "), "!"));
    }
}
