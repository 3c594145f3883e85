/*
 * Binds a MemoryGame to a GridView. The adapter reads the game's tiles on every request, so after
 * a change refresh only has to ask the grid to redraw. A tapped cell's position goes straight to
 * onTileClick.
 */
package com.renrevia.fruits.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.memory.base.game.MemoryGame;
import app.memory.base.game.Tile;

/**
 * The board: the game's tiles, each showing its face or the back; a tap goes to the game.
 */
public class MemoryGridView extends GridView {

	public MemoryGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMemory(final MemoryGame game) {
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return game.tiles.size();
			}

			@Override
			public Object getItem(int position) {
				return game.tiles.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// Recycled cells are always ImageViews, since this adapter creates no other kind
				// of view.
				ImageView image = view == null ? new ImageView(getContext()) : (ImageView) view;
				Tile tile = game.tiles.get(position);
				image.setImageResource(tile.faceUp ? tile.value : Tile.backImage);
				return image;
			}
		});
		setOnItemClickListener((parent, view, position, id) -> game.onTileClick(position));
	}

	/**
	 * Must follow setMemory, because before it getAdapter returns null.
	 */
	public void refresh() {
		((BaseAdapter) getAdapter()).notifyDataSetChanged();
	}
}
