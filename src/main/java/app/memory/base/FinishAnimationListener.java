/*
 * When its animation ends, starts a new instance of the activity's own runtime class and finishes
 * the current one. A subclass therefore restarts itself, and the new instance runs onCreate and
 * startGame from the beginning.
 */
package app.memory.base;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Once the finish animation has ended, begins a new game.
 */
public class FinishAnimationListener implements Animation.AnimationListener {

	private final BaseGameActivity activity;

	public FinishAnimationListener(BaseGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.startActivity(new Intent(activity, activity.getClass()));
		activity.finish();
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
