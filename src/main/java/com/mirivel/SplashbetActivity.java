/*
 * Launch screen that shows its layout, then starts LaunchCheckTask, handing it only a weak
 * reference so the task does not keep this activity reachable.
 */
package com.mirivel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.bets.LaunchCheckTask;

import java.lang.ref.WeakReference;

/**
 * 启动页：显示布局后执行启动任务
 */
public final class SplashbetActivity extends AppCompatActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashbet);
	    new LaunchCheckTask(new WeakReference<>(this)).execute();
	}
}
