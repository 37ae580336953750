/*
 * Taps through MainActivity the way a user would. It checks the two tabs and their pager pages,
 * then waits for each bet grid and its images. Tapping a bet must start InfobetActivity with
 * extras f (the tab, 1 or 2) and i (the bet's position). The detail screen built from that intent
 * is then checked. Native graphics mode gives the bitmaps real pixels, which the detail check
 * compares.
 */
package com.mirivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.bets.FirstFragment;
import app.bets.SecondFragment;
import app.bets.TabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The main screen's tabs, the bet grids and a bet's detail, as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void showsBothMethodTabsOverTheirFragments() throws Exception {
        TabLayout tabs = main.findViewById(R.id.tl_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Method 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Method 2", tabs.getTabAt(1).getText().toString());
        ViewPager pager = main.findViewById(R.id.vp_viewpager);
        // The cast holds only while MainActivity installs a TabPagerAdapter on this pager.
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        assertTrue(adapter.getItem(0) instanceof FirstFragment);
        assertTrue(adapter.getItem(1) instanceof SecondFragment);

        tabs.getTabAt(1).select();
        // The page switch runs through the main looper, so the test idles it until the second grid
        // is on screen.
        assertTrue(MainLooper.idleUntil(() -> main.findViewById(R.id.rv_recycler_second).isShown()));
        assertEquals(1, pager.getCurrentItem());
    }

    /** Checks the grid's 4 bets and taps one; returns the intent that the tap started. */
    private Intent tapInGrid(int recyclerId, int[] titles, int position) throws Exception {
        RecyclerView grid = main.findViewById(recyclerId);
        // Images load off the main thread, so the test waits until every ImageView in the grid has
        // a drawable before it counts or taps anything.
        assertTrue(MainLooper.idleUntil(() -> grid.isShown() && MainLooper.imagesLoaded(grid)));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Four children means all four bets are laid out in two rows of two. Only then does a
        // child index match the bet's position.
        assertEquals(4, grid.getChildCount());
        for (int n = 0; n < 4; n++) {
            TextView name = grid.getChildAt(n).findViewById(R.id.view_tv_bname);
            assertEquals(main.getString(titles[n]), name.getText().toString());
        }
        grid.getChildAt(position).performClick();
        // getNextStartedActivity removes the intent it returns, so every tap's intent is read
        // once.
        Intent tap = shadowOf(main).getNextStartedActivity();
        assertEquals(InfobetActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    /** Opens the detail as the tap does and checks its image, title and description. */
    private void showsDetail(Intent tap, int image, int title, int description) throws Exception {
        // Building the activity from the tap's own intent hands it the f and i extras.
        InfobetActivity info = Robolectric.buildActivity(InfobetActivity.class, tap).setup().get();
        ImageView picture = info.findViewById(R.id.iv_pimage);
        assertTrue(MainLooper.idleUntil(() -> picture.getDrawable() != null));
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        Bitmap expected = BitmapFactory.decodeResource(info.getResources(), image);
        // Only the centre pixel of each bitmap is compared. This still works when the shown bitmap
        // was scaled to a different size.
        assertEquals(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(info.getString(title), ((TextView) info.findViewById(R.id.tv_bname)).getText().toString());
        assertEquals(info.getString(description), ((TextView) info.findViewById(R.id.tv_binfo)).getText().toString());

        ((ViewGroup) picture.getParent()).getChildAt(0).performClick();
        // The click above is on the first child of the image's parent, which the test expects to
        // close the detail screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void tappingABetOfEachTabShowsItsDetail() throws Exception {
        Intent first = tapInGrid(R.id.rv_recycler_first, new int[] {R.string.f1_1, R.string.f1_2, R.string.f1_3, R.string.f1_4}, 2);
        // The defaults 0 and -1 never equal the expected values, so a missing extra fails the
        // test. Position 2 is the third bet, which matches i1_3i and f1_3 below.
        assertEquals(1, first.getIntExtra("f", 0));
        assertEquals(2, first.getIntExtra("i", -1));
        showsDetail(first, R.drawable.i1_3i, R.string.f1_3, R.string.f1_3d);

        ((TabLayout) main.findViewById(R.id.tl_tab)).getTabAt(1).select();
        // Position 1 on the second tab is its second bet, which matches i2_2i and f2_2.
        Intent second = tapInGrid(R.id.rv_recycler_second, new int[] {R.string.f2_1, R.string.f2_2, R.string.f2_3, R.string.f2_4}, 1);
        assertEquals(2, second.getIntExtra("f", 0));
        assertEquals(1, second.getIntExtra("i", -1));
        showsDetail(second, R.drawable.i2_2i, R.string.f2_2, R.string.f2_2d);
    }
}
