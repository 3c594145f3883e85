/*
 * Keeps one static looping music player, plus one short-sound player per raw resource id, shared
 * by the whole app. Each play first releases the earlier player it replaces, so replaying a sound
 * restarts it instead of overlapping.
 */
package b.b.b.a.e.a;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the music (one at a time, looping) and the short sounds of the game.
 */
public class CQ {

	private static MediaPlayer music;

	private static int musicId;

	private static final Map<Integer, MediaPlayer> sounds = new HashMap<Integer, MediaPlayer>();

	/**
	 * @return Whether sound is on, that is the ringer is in normal mode.
	 */
	public static boolean c(Context context) {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Vibrate and silent modes both count as sound off.
		return audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

	/**
	 * Plays a raw sound as the music, looping, in place of the music playing.
	 */
	public static void c(Context context, int id) {
		// h is given the current musicId, so its check always matches, and any music playing is
		// released before the new music starts.
		h(context, musicId);
		musicId = id;
		music = MediaPlayer.create(context, id);
		// MediaPlayer.create returns null when it fails, which leaves no music playing.
		if (music != null) {
			music.setLooping(true);
			music.start();
		}
	}

	/**
	 * Plays a short raw sound.
	 */
	public static void d(Context context, int id) {
		i(context, id);
		MediaPlayer sound = MediaPlayer.create(context, id);
		if (sound != null) {
			// A finished sound stays in the map until the same id plays again or f releases it.
			sounds.put(id, sound);
			sound.start();
		}
	}

	/**
	 * Pauses the music.
	 */
	public static void d() {
		if (music != null)
			music.pause();
	}

	/**
	 * Resumes the music.
	 */
	public static void e(Context context) {
		if (music != null)
			music.start();
	}

	/**
	 * Stops the short sounds.
	 */
	public static void f() {
		for (MediaPlayer sound : sounds.values())
			sound.release();
		sounds.clear();
	}

	/**
	 * Stops this music.
	 */
	public static void h(Context context, int id) {
		if (music != null && musicId == id) {
			music.release();
			music = null;
		}
	}

	/**
	 * Stops this short sound.
	 */
	public static void i(Context context, int id) {
		MediaPlayer sound = sounds.remove(id);
		if (sound != null)
			sound.release();
	}
}
