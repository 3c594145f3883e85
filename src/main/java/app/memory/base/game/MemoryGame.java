/*
 * Holds a memory game's board and counters and applies the rule of a tap. The static rows and
 * columns must be set before construction, because they fix pairCount then, and the caller fills
 * tiles. Each tap goes through onTileClick, which turns tiles and counts moves and pairs. It then
 * tells the Callback to redraw and, on the last pair, that the game is over.
 */
package app.memory.base.game;

import android.content.Context;

/**
 * The memory game: its tiles, its counts and the rule of a tap.
 */
public class MemoryGame {

	/**
	 * Told of the game's changes.
	 */
	public interface Callback {

		void onGameFinished();

		void updateView();
	}

	public static int rows;

	public static int columns;

	public Context context;

	public int[] faceImages;

	public int tileBack;

	public Callback callback;

	public int pairCount;

	public TileList tiles = new TileList();

	public int moveCount;

	public int selectedCount;

	public int foundCount;

	public int score;

	public int lastPosition = -1;

	public Tile firstSelected;

	public Tile secondSelected;

	public MemoryGame(Context context, int[] faceImages, int tileBack, Callback callback) {
		this.context = context;
		this.faceImages = faceImages;
		this.tileBack = tileBack;
		this.callback = callback;
		// Integer division: a 4 by 4 board gives 8 pairs, and an odd product such as 3 by 5 gives
		// 7.
		pairCount = rows * columns / 2;
		Tile.setBackImage(tileBack);
	}

	/**
	 * Turns the tapped tile up, after turning back a pair that did not match. The second tile up
	 * is a move; a matching pair is found, and the last one finishes the game.
	 */
	public void onTileClick(int position) {
		lastPosition = position;
		Tile tile = tiles.get(position);
		if (!tile.faceUp && !tile.found) {
			if (selectedCount == 2) {
				firstSelected.faceUp = false;
				secondSelected.faceUp = false;
				selectedCount = 0;
			}
			tile.faceUp = true;
			selectedCount++;
			if (selectedCount == 1) {
				firstSelected = tile;
			} else {
				secondSelected = tile;
				moveCount++;
				if (firstSelected.value == tile.value) {
					firstSelected.found = true;
					tile.found = true;
					// Resetting the count here keeps the found pair from being turned back by the
					// next tap.
					selectedCount = 0;
					score++;
					foundCount++;
					if (foundCount == pairCount)
						callback.onGameFinished();
				}
			}
		}
		callback.updateView();
	}
}
