/*
 * Runs the app from its launcher intent, letting the package manager name the first activity. It
 * steps the main looper 100 ms at a time until that activity starts another, then builds the next
 * one and draws both windows. Native graphics mode makes the drawing produce real pixels.
 */
package com.renrevia.fruits;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the launcher activity, runs the clock until it opens the game, and
 * saves a picture of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Activity splash = run(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renrevia.fruits"));
		// Lets the clock run until the splash, its logos faded in and out, opens the game.
		Intent next;
		// The loop has no bound and ends only once the splash starts an activity.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		save(splash);
		save(run(next));
	}

	/** Runs the activity that the intent names, as the system would. */
	private static Activity run(Intent intent) throws Exception {
		// asSubclass throws ClassCastException when the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs posted work, such as layout, before the window is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void save(Activity activity) throws Exception {
		View view = activity.getWindow().getDecorView();
		// createBitmap throws IllegalArgumentException while the window has no width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and a later run overwrites each class's
		// file.
		File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getName() + ": " + file);
	}
}
