package com.mirivel;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsBothMethodTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Method 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Method 2", tabs.getTabAt(1).getText().toString());
    }
}
