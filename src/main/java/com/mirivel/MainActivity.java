/*
 * Main screen with two tabs. It builds two fragments with matching titles and hands them to
 * TabPagerAdapter, with only the visible fragment resumed. It then installs PagerInsetsListener on
 * the pager and links the TabLayout. The adapter is set before setupWithViewPager so the tabs can
 * be built from it.
 */
package com.mirivel;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import app.bets.FirstFragment;
import app.bets.SecondFragment;
import app.bets.TabPagerAdapter;
import app.pager.adapter.PagerInsetsListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {
	public HashMap viewCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ArrayList<Fragment> list = new ArrayList<>();
		//添加Fragment页面
		list.add(new FirstFragment());
		// List order sets page position; the title at the same index labels each page.
		list.add(new SecondFragment());
		//添加标题Text
		ArrayList<String> listString=new ArrayList<>();
		listString.add("Method 1");
		listString.add("Method 2");
		((ViewPager) findCachedViewById(R.id.vp_viewpager)).setAdapter(new TabPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,list,listString));
		// Replaces the pager's default inset handling; the listener still runs that default itself
		// before spreading insets to pages.
		ViewCompat.setOnApplyWindowInsetsListener(findCachedViewById(R.id.vp_viewpager), new PagerInsetsListener((ViewPager) findCachedViewById(R.id.vp_viewpager)));
		((TabLayout) findCachedViewById(R.id.tl_tab)).setupWithViewPager((ViewPager) findCachedViewById(R.id.vp_viewpager));
	}

	// 按 id 缓存已查找到的视图
	public View findCachedViewById(int i) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = (View) viewCache.get(i);
		// As in the detail screen, a null lookup is cached as null and retried next call.
		if (view == null) {
			view = findViewById(i);
			viewCache.put(i, view);
		}
		return view;
	}
}
