/*
 * A card whose value serves as a drawable resource when face up; all tiles share the static
 * backImage, and the last one set wins.
 */
package app.memory.base.game;

/**
 * A card of the memory game: its face, and whether it is face up and its pair found.
 */
public class Tile {

	/**
	 * The back that every face-down tile shows.
	 */
	public static int backImage;

	public int value;

	public boolean faceUp;

	public boolean found;

	public Tile(int value) {
		this.value = value;
	}

	public static void setBackImage(int image) {
		backImage = image;
	}
}
