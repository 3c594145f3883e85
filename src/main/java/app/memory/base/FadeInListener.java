/*
 * Waits for an animation to end and then hands the splash screen to
 * Splash_Games.startLogoAnimations; the start and repeat callbacks do nothing.
 */
package app.memory.base;

import android.view.animation.Animation;

import com.renrevia.fruits.Splash_Games;

/**
 * Once the logos have faded in, fades them out.
 */
public class FadeInListener implements Animation.AnimationListener {

	private final Splash_Games splash;

	public FadeInListener(Splash_Games splash) {
		this.splash = splash;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Splash_Games.startLogoAnimations(splash);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
