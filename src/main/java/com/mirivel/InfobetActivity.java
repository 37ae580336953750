/*
 * Detail screen for one entry. The intent's "i" index and "f" source flag pick an image, title and
 * description from static lists on one of two fragment classes. Those values fill this activity's
 * views, which are found through a lazy per-id cache. The back button forwards to the back-press
 * dispatcher.
 */
package com.mirivel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.bets.FirstFragment;
import app.bets.SecondFragment;

import java.util.HashMap;

/**
 * 显示所选条目的图片、名称和说明
 */
public final class InfobetActivity extends AppCompatActivity {
	/**
	 * Maps a boxed view id to the found view; stays null until the first lookup creates it.
	 */
	public HashMap viewCache;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infobet);
		// Both extras default to 0 when missing; i must be within the chosen list's size, or get
		// throws.
		int i = getIntent().getIntExtra("i",0);
		int f = getIntent().getIntExtra("f",0);
		// Only exactly 1 selects FirstFragment's lists; any other value, including a missing
		// extra, uses SecondFragment's.
		if (f == 1){
			// Glide loads the image asynchronously and ties the request to this activity's
			// lifecycle.
			Glide.with(this).load(FirstFragment.detailImages.get(i)).into((ImageView) findCachedViewById(R.id.iv_pimage));
			((TextView) findCachedViewById(R.id.tv_bname)).setText(FirstFragment.titles.get(i));
			((TextView) findCachedViewById(R.id.tv_binfo)).setText(FirstFragment.descriptions.get(i));
		}
		else {
			Glide.with(this).load(SecondFragment.detailImages.get(i)).into((ImageView) findCachedViewById(R.id.iv_pimage));
			((TextView) findCachedViewById(R.id.tv_bname)).setText(SecondFragment.titles.get(i));
			((TextView) findCachedViewById(R.id.tv_binfo)).setText(SecondFragment.descriptions.get(i));
		}
	}
	//展示数据的返回键
	public final void iv_back_event(View view){
		
		// Going through the dispatcher lets registered back callbacks run before the default
		// finish.
		getOnBackPressedDispatcher().onBackPressed();	
	}

	// 按 id 缓存已查找到的视图
	public View findCachedViewById(int i) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = (View) viewCache.get(i);
		// A null from findViewById is stored as null, so a missing id is searched again on every
		// call.
		if (view == null) {
			view = findViewById(i);
			viewCache.put(i, view);
		}
		return view;
	}
	
}
