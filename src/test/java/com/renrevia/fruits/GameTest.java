/*
 * Robolectric tests that drive the splash and game screens as a user would. They record every
 * MediaPlayer the app creates, advance the main looper's clock and tap grid cells. They then check
 * tiles, counters, sounds, views and the kept preference. Each test gets a fresh instance, so the
 * player list starts empty.
 */
package com.renrevia.fruits;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import app.memory.base.game.MemoryGame;
import app.memory.base.game.Tile;
import app.memory.base.game.TileList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import pl.droidsonroids.gif.GifImageView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void hearSounds() {
		// Every source reports a 60-second length and no preparation delay, so created players can
		// start. Shadows are kept in creation order, and since each timer tick creates a player,
		// the list's growth counts ticks.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** @return The state of the last player of this raw sound, null when none played. */
	private State sound(int id) {
		// Players are scanned in creation order, so a later player of the same id overrides an
		// earlier one's state.
		State state = null;
		for (ShadowMediaPlayer player : players)
			if (player.getSourceResId() == id)
				state = player.getState();
		return state;
	}

	private static void clock(long ms) {
		// Runs the tasks due within that time on the main looper, which drives the timer ticks and
		// the animations.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void tap(Main_Games activity, int position) {
		// No view is passed and the id is the position; the click reaches the listener that
		// setMemory installs.
		activity.gridView.performItemClick(null, position, position);
	}

	/** @return The positions of the two tiles of the n-th face on the board. */
	private static int[] pair(Main_Games activity, int n) {
		TileList tiles = activity.game.tiles;
		// Finds the n-th distinct face in board order; n must be below the number of faces, or the
		// array index fails.
		int value = tiles.stream().mapToInt(tile -> tile.value).distinct().toArray()[n];
		return IntStream.range(0, tiles.size()).filter(i -> tiles.get(i).value == value).toArray();
	}

	private static boolean stored() {
		// Mode 0 is MODE_PRIVATE; the tests treat the key "list" as the kept game.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.renrevia.fruits", 0).contains("list");
	}

	@Test
	public void splashIgnoresBackFadesItsLogosAndOpensTheGame() {
		Splash_Games splash = Robolectric.buildActivity(Splash_Games.class).setup().get();
		assertEquals(State.STARTED, sound(R.raw.title_game));
		// Both halves of a back press are sent, and the splash must stay open through them.
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(splash.isFinishing());
		// Ten seconds cover both logo fades, after which the splash has started the game and is
		// finishing.
		clock(10000);
		assertTrue(splash.isFinishing());
		Robolectric.buildActivity(Main_Games.class, shadowOf(splash).getNextStartedActivity()).setup();
		assertEquals(State.END, sound(R.raw.title_game));
		assertEquals(State.STARTED, sound(R.raw.background_music));
	}

	@Test
	public void splashOpensBelowApi19() {
		int sdk = Build.VERSION.SDK_INT;
		// Builds the splash as if on API 18, and the finally restores the real level for later
		// tests. The test passes if nothing throws.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
		try {
			Robolectric.buildActivity(Splash_Games.class).setup().get().onWindowFocusChanged(true);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void silentRingerPlaysNothing() {
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Robolectric.buildActivity(Splash_Games.class).setup();
		Robolectric.buildActivity(Main_Games.class).setup();
		// Two seconds include timer ticks, which with sound on would also create players.
		clock(2000);
		assertTrue(players.isEmpty());
	}

	@Test
	public void newGameDealsEachFaceTwiceFaceDown() {
		Main_Games activity = Robolectric.buildActivity(Main_Games.class).setup().get();
		MemoryGame game = activity.game;
		// On the 4 by 4 board that means 16 tiles in 8 faces, each dealt twice, with the first
		// cell showing the back R.drawable.playground.
		assertEquals(activity.rows * activity.columns, game.tiles.size());
		assertEquals(activity.columns, activity.gridView.getNumColumns());
		Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
		for (Tile tile : game.tiles) {
			assertFalse(tile.faceUp);
			counts.merge(tile.value, 1, Integer::sum);
		}
		assertEquals(game.pairCount, counts.size());
		assertTrue(counts.values().stream().allMatch(n -> n == 2));
		ImageView shown = (ImageView) activity.gridView.getChildAt(0);
		assertEquals(R.drawable.playground, shadowOf(shown.getDrawable()).getCreatedFromResId());
		assertTrue(activity.gridView.isEnabled() && activity.menuButton.isEnabled());
	}

	@Test
	public void tapsFollowTheRules() {
		Main_Games activity = Robolectric.buildActivity(Main_Games.class).setup().get();
		MemoryGame game = activity.game;
		int[] a = pair(activity, 0), b = pair(activity, 1), c = pair(activity, 2);
		// Trace: a[0] goes up, and tapping it again is ignored, so no move is made. b[0] makes
		// move 1 and stays up unmatched. c[0] first turns both down, c[1] matches for move 2 and
		// pair 1, and the tap on the found c[0] changes nothing.
		tap(activity, a[0]);
		tap(activity, a[0]);
		assertEquals(0, game.moveCount);
		tap(activity, b[0]);
		assertEquals(1, game.moveCount);
		assertTrue(game.tiles.get(a[0]).faceUp && game.tiles.get(b[0]).faceUp);
		tap(activity, c[0]);
		assertFalse(game.tiles.get(a[0]).faceUp || game.tiles.get(b[0]).faceUp);
		tap(activity, c[1]);
		assertTrue(game.tiles.get(c[0]).found && game.tiles.get(c[1]).found);
		tap(activity, c[0]);
		assertEquals(2, game.moveCount);
		assertEquals(1, game.foundCount);
		assertEquals(0, game.selectedCount);
		// Lets the grid lay out again after the adapter's change before its cell is read.
		shadowOf(Looper.getMainLooper()).idle();
		ImageView shown = (ImageView) activity.gridView.getChildAt(c[0]);
		assertEquals(game.tiles.get(c[0]).value, shadowOf(shown.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void lastPairEndsTheGameAndStartsANewOne() {
		ActivityController<Main_Games> controller = Robolectric.buildActivity(Main_Games.class).setup();
		Main_Games activity = controller.get();
		// One second lets the timer tick, so timerRunning is true before the end.
		clock(1000);
		// Sixteen taps, each pair in a row, so every second tap is a match and the eighth ends the
		// game.
		for (int n = 0; n < activity.game.pairCount; n++)
			for (int position : pair(activity, n))
				tap(activity, position);
		assertFalse(activity.timerRunning);
		assertEquals(State.END, sound(R.raw.background_music));
		assertEquals(State.STARTED, sound(R.raw.sea_sound));
		assertEquals(State.STARTED, sound(R.raw.fire));
		assertEquals(View.VISIBLE, activity.resultView.getVisibility());
		// Six seconds run the end animations: the celebration view, the grid's move and the
		// restart of the activity.
		clock(6000);
		assertTrue(activity.effectsLayout.getChildAt(0) instanceof GifImageView);
		assertTrue(activity.gridView.getAnimation() instanceof TranslateAnimation);
		assertEquals(Main_Games.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		controller.pause();
		assertFalse(stored());
	}

	@Test
	public void leavingKeepsTheGameAndFinishErasesIt() {
		ActivityController<Main_Games> first = Robolectric.buildActivity(Main_Games.class).setup();
		int[] a = pair(first.get(), 0), b = pair(first.get(), 1);
		tap(first.get(), a[0]);
		tap(first.get(), b[0]);
		// At this point a[0] and b[0] are up unmatched and one move has been made.
		first.pause().stop().destroy();
		ActivityController<Main_Games> second = Robolectric.buildActivity(Main_Games.class).setup();
		MemoryGame game = second.get().game;
		assertEquals(first.get().game.tiles.serialize(), game.tiles.serialize());
		assertEquals(1, game.moveCount);
		// A third tile flips a[0] and b[0] down, so the restored game still holds them as its
		// selection.
		tap(second.get(), pair(second.get(), 2)[0]);
		assertFalse(game.tiles.get(a[0]).faceUp || game.tiles.get(b[0]).faceUp);
		// Finishing, unlike leaving, must erase the kept game by pause.
		second.get().finish();
		second.pause();
		assertFalse(stored());
	}

	@Test
	public void homePausesMusicAndTimerAndComingBackResumesThem() {
		ActivityController<Main_Games> controller = Robolectric.buildActivity(Main_Games.class).setup();
		clock(1000);
		controller.userLeaving().pause();
		assertEquals(State.PAUSED, sound(R.raw.background_music));
		int ticks = players.size();
		// No player is created for three seconds, so the timer no longer ticks.
		clock(3000);
		assertEquals(ticks, players.size());
		controller.resume();
		clock(3000);
		assertEquals(State.STARTED, sound(R.raw.background_music));
		assertTrue(players.size() > ticks);
		assertTrue(controller.get().gridView.isEnabled());
	}

	@Test
	public void menuLeavesTheGame() {
		Main_Games activity = Robolectric.buildActivity(Main_Games.class).setup().get();
		// The menu button's listener, set in BaseGameActivity, finishes the activity.
		activity.menuButton.performClick();
		assertTrue(activity.isFinishing());
	}
}
