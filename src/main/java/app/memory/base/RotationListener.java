/*
 * When its animation ends, creates a GifImageView showing the celebration drawable and adds it to
 * the activity's effects layout. Each end adds one more view, and because it is added without
 * layout parameters it gets the RelativeLayout's defaults, which wrap the content.
 */
package app.memory.base;

import android.view.animation.Animation;

import com.renrevia.fruits.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Once the dynamite has spun, shows the celebration effect.
 */
public class RotationListener implements Animation.AnimationListener {

	private final BaseGameActivity activity;

	public RotationListener(BaseGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		GifImageView celebration = new GifImageView(activity);
		celebration.setImageResource(R.drawable.celebration);
		activity.effectsLayout.addView(celebration);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
