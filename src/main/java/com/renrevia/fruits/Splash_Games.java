package com.renrevia.fruits;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import app.memory.base.FadeInListener;
import app.memory.base.FadeOutListener;
import b.b.b.a.e.a.CQ;

public class Splash_Games extends Activity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Replaces the default window transition with these two animations.
		overridePendingTransition(R.anim.alpha_one, R.anim.alpha_two);

		// A window feature can only be requested before the content is set.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logo_splash);
		hideSystemUi();
		playTitleSound();

		ImageView imgLogo0 = findViewById(R.id.logo0);
		ImageView imgLogo1 = findViewById(R.id.logo1);
		ImageView imgLogo2 = findViewById(R.id.logo2);

		// The three logos fade in one after another, starting at 500, 1000 and 1500 ms.
		AlphaAnimation animAlpha1 = new AlphaAnimation(0.0f, 1.0f);
		animAlpha1.setDuration(2000);
		animAlpha1.setStartOffset(500);
		animAlpha1.setFillAfter(true); // Needed to keep the result of the
										// animation

		AlphaAnimation animAlpha2 = new AlphaAnimation(0.0f, 1.0f);
		animAlpha2.setDuration(1200);
		animAlpha2.setStartOffset(1000);
		animAlpha2.setFillAfter(true); // Needed to keep the result of the
										// animation

		AlphaAnimation animAlpha3 = new AlphaAnimation(0.0f, 1.0f);
		animAlpha3.setDuration(1000);
		animAlpha3.setStartOffset(1500);
		animAlpha3.setFillAfter(true); // Needed to keep the result of the
										// animation

		animAlpha3.setAnimationListener(new FadeInListener(this));

		imgLogo0.startAnimation(animAlpha1);

		imgLogo1.startAnimation(animAlpha2);

		imgLogo2.startAnimation(animAlpha3);

	}

	public final void hideSystemUi() {
		// Set the IMMERSIVE flag.
		// Set the content to appear under the system bars so that the content
		// doesn't resize when the system bars hide and show.
		View decorView = getWindow().getDecorView();
		int uiOptions;

		// Immersive sticky mode exists only from API 19.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
					| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The system bars can come back while focus is away, so they are hidden again on regaining
		// it.
		if (hasFocus)
			hideSystemUi();
	}

	public static void startLogoAnimations(Splash_Games splash) {
		ImageView imgLogo0 = splash.findViewById(R.id.logo0);
		ImageView imgLogo1 = splash.findViewById(R.id.logo1);
		ImageView imgLogo2 = splash.findViewById(R.id.logo2);

		AlphaAnimation animAlpha1 = new AlphaAnimation(1.0f, 0.0f);
		animAlpha1.setDuration(2000);
		animAlpha1.setStartOffset(500);
		animAlpha1.setFillAfter(true); // Needed to keep the result of the
										// animation

		AlphaAnimation animAlpha2 = new AlphaAnimation(1.0f, 0.0f);
		// Staggered starts with shortened durations make all three fades end together at 2500 ms.
		animAlpha2.setDuration(1500);
		animAlpha2.setStartOffset(1000);
		animAlpha2.setFillAfter(true); // Needed to keep the result of the
										// animation

		AlphaAnimation animAlpha3 = new AlphaAnimation(1.0f, 0.0f);
		animAlpha3.setDuration(1000);
		animAlpha3.setStartOffset(1500);
		animAlpha3.setFillAfter(true); // Needed to keep the result of the
										// animation

		animAlpha3.setAnimationListener(new FadeOutListener(splash));

		imgLogo0.startAnimation(animAlpha1);

		imgLogo1.startAnimation(animAlpha2);

		imgLogo2.startAnimation(animAlpha3);
	}

	public void playTitleSound() {

		if (CQ.c(getApplicationContext())) {
			CQ.c(getApplicationContext(), R.raw.title_game);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the splash cannot be dismissed with it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
