/*
 * An ArrayList of tiles in board order that converts to and from a text form and picks out the
 * tiles turned up but not yet found.
 */
package app.memory.base.game;

import java.util.ArrayList;

/**
 * The tiles of a game in board order, stored as a String.
 */
public class TileList extends ArrayList<Tile> {

	public TileList() {
	}

	/**
	 * Rebuilds the list that serialize() wrote.
	 */
	public TileList(String serialized) {
		// split drops the trailing empty piece that serialize leaves, so "3,true,false;" gives one
		// tile. An empty string still gives one empty item, and parseInt then throws
		// NumberFormatException.
		for (String item : serialized.split(";")) {
			String[] parts = item.split(",");
			Tile tile = new Tile(Integer.parseInt(parts[0]));
			tile.faceUp = Boolean.parseBoolean(parts[1]);
			tile.found = Boolean.parseBoolean(parts[2]);
			add(tile);
		}
	}

	/**
	 * @return Each tile as "value,faceUp,found", the tiles separated by ';'.
	 */
	public String serialize() {
		StringBuilder builder = new StringBuilder();
		for (Tile tile : this)
			builder.append(tile.value).append(',').append(tile.faceUp).append(',').append(tile.found).append(';');
		return builder.toString();
	}

	/**
	 * @return The tiles face up and not found.
	 */
	public ArrayList<Tile> getSelectedTiles() {
		ArrayList<Tile> selected = new ArrayList<Tile>();
		for (Tile tile : this)
			if (tile.faceUp && !tile.found)
				selected.add(tile);
		return selected;
	}
}
