/*
 * Chains two animations: when the one it listens to ends, it starts the held animation on whatever
 * view getGameView returns at that moment. The subclass therefore decides which view moves next.
 */
package app.memory.base;

import android.view.animation.Animation;

/**
 * Once the water has risen, starts the animation it holds on the game view.
 */
public class WaterRiseListener implements Animation.AnimationListener {

	private final BaseGameActivity activity;

	private final Animation next;

	public WaterRiseListener(BaseGameActivity activity, Animation next) {
		this.activity = activity;
		this.next = next;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.getGameView().startAnimation(next);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
