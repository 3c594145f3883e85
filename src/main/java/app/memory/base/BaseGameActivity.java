/*
 * Builds the game screen and a ticking timer, then hands dealing to the subclass. onCreate
 * inflates the layout, sets a 4 by 4 board and starts the looping music, but only when the ringer
 * is in normal mode. The subclass's startGame runs once from onCreate and again from every
 * onResume, with the "memory" preference written around the first call. onPause cancels the timer,
 * so the timer and its sound stop whenever the screen is hidden.
 */
package app.memory.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import b.b.b.a.e.a.CQ;

import com.renrevia.fruits.R;

/**
 * A memory game screen: its layout, board size, sounds and timer. Subclasses deal and resume the
 * game in startGame.
 */
public abstract class BaseGameActivity extends Activity {

	public RelativeLayout rootLayout;

	public RelativeLayout effectsLayout;

	public View resultView;

	public View menuButton;

	public int rows;

	public int columns;

	public int backgroundMusic;

	public int timerSound;

	public CountDownTimer timer;

	public boolean timerRunning;

	/**
	 * @return The view of the memory game.
	 */
	public abstract View getGameView();

	/**
	 * Deals a new game, or goes on with the running one once the "memory" preference is set.
	 */
	public abstract void startGame();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		rootLayout = findViewById(R.id.root);
		effectsLayout = findViewById(R.id.effects);
		resultView = findViewById(R.id.result);
		menuButton = findViewById(R.id.menu);
		menuButton.setOnClickListener(v -> finish());
		rows = 4;
		columns = 4;
		backgroundMusic = R.raw.background_music;
		timerSound = R.raw.timer;
		// Ticks each second while the game runs.
		timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				timerRunning = true;
				if (CQ.c(getApplicationContext()))
					CQ.d(getApplicationContext(), timerSound);
			}

			@Override
			public void onFinish() {
			}
		};
		if (CQ.c(getApplicationContext()))
			CQ.c(getApplicationContext(), backgroundMusic);
		SharedPreferences preferences = getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE);
		// The flag is false while the first startGame runs and true afterwards. The startGame call
		// from onResume, which Android makes right after onCreate, therefore sees it set.
		preferences.edit().putBoolean("memory", false).apply();
		startGame();
		preferences.edit().putBoolean("memory", true).apply();
	}

	@Override
	public void onResume() {
		super.onResume();
		startGame();
	}

	@Override
	public void onPause() {
		super.onPause();
		timer.cancel();
	}
}
