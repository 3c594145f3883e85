/*
 * When its animation ends, starts the Main_Games activity from the splash screen and then finishes
 * the splash, so the back key cannot return to it. The start and repeat callbacks are empty.
 */
package app.memory.base;

import android.content.Intent;
import android.view.animation.Animation;

import com.renrevia.fruits.Main_Games;
import com.renrevia.fruits.Splash_Games;

/**
 * Once the logos have faded out, opens the game and closes the splash.
 */
public class FadeOutListener implements Animation.AnimationListener {

	private final Splash_Games splash;

	public FadeOutListener(Splash_Games splash) {
		this.splash = splash;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		splash.startActivity(new Intent(splash, Main_Games.class));
		splash.finish();
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
