/*
 * Runs the memory game screen on top of BaseGameActivity and serves as the MemoryGame callback.
 * startGame either continues the running game, when the "memory" preference is true, or builds a
 * new MemoryGame, picks distinct random faces and deals each one twice into a shuffled tile list
 * shown by the grid view. One preferences file carries the board across pauses: onPause writes the
 * tiles and counters unless finish has set finished, in which case it removes them, and onResume
 * reads them back into game. onGameFinished stops the timer and plays the closing animations over
 * the root layout.
 */
package com.renrevia.fruits;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import app.memory.base.BaseGameActivity;
import app.memory.base.FinishAnimationListener;
import app.memory.base.RotationListener;
import app.memory.base.WaterRiseListener;
import app.memory.base.game.MemoryGame;
import app.memory.base.game.Tile;
import app.memory.base.game.TileList;
import b.b.b.a.e.a.CQ;

import com.renrevia.fruits.shadow.MemoryGridView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Represents a Memory activity.
 * Custom cards faces, background images/gif images, celebration effect and sounds are supported.
 */
public class Main_Games extends BaseGameActivity implements MemoryGame.Callback {

	/**
	 * Replaced by the layout's R.id.gridview view only when a new game is dealt; the resumed
	 * branch and onResume use whatever it already holds.
	 */
	public MemoryGridView gridView;

	/**
	 * Created only in the new-game branch of startGame; onPause and onResume read its context and
	 * counters, so they expect it to be set.
	 */
	public MemoryGame game;

	/**
	 * Set by finish; onPause then removes the saved game keys instead of writing them.
	 */
	public boolean finished;

	/**
	 * The cards backside.
	 */
	public int[] cardBackSets;

	/**
	 * The cards face sets.
	 */
	public int[][] cardFaceSets;

	/**
	 * @return The grid view for the memory game.
	 */
	@Override
	public View getGameView() {
		return gridView;
	}

	@Override
	public void onGameFinished() {
		CQ.h(
			getApplicationContext(),
			backgroundMusic);
		
	if (CQ.c(getApplicationContext())) 
	{
		
			CQ.f();
			
			CQ.d(getApplicationContext(), R.raw.sea_sound);
			CQ.d(getApplicationContext(), R.raw.fire);
	}	

		// The timer is cancelled only while it runs, and timerRunning is cleared with it so the
		// flag matches the stopped timer.
		if (timerRunning) {
			CQ.i(getApplicationContext(), timerSound);

			timer.cancel();
			timerRunning = false;
		}

		effectsLayout.removeAllViews();

	rootLayout.setBackgroundResource(R.drawable.background_play);		

		
	// The screen size in pixels drives every animation distance below; on a 1080 x 1920 screen,
	// width is 1080 and height is 1920.
	Display display = getWindowManager().getDefaultDisplay();
	Point size = new Point();
	display.getSize(size);
	int width = size.x;
	int height = size.y;	
			
		resultView.setVisibility(View.VISIBLE);
		// Moves the result view from one screen height down to a quarter of it, 1920 to 480 on
		// that screen, over two seconds, and keeps it there.
		TranslateAnimation resultSlide = new TranslateAnimation(0, 0,height,  height / 4);
		resultSlide.setDuration(2000);
		resultSlide.setFillAfter(true);
		resultView.startAnimation(resultSlide);
			
		//dynamite or fire bomb
	GifImageView dynamite = new GifImageView(this);
	dynamite.setImageResource(R.drawable.dynamite_finish);
	
	// Added before the water view, so the water view, added later, is drawn above it.
	rootLayout.addView(dynamite);
			
	GifImageView water = new GifImageView(this);
	
	// water background view filling the whole layout
	water.setBackgroundResource(R.drawable.background_water);
	rootLayout.addView(water, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
	// Built here but not started; it is handed to WaterRiseListener. Its end Y is width / 0.75, so
	// a 1080-pixel width gives 1440, and it waits 2000 ms before its one-second run.
	TranslateAnimation gameViewSlide = new TranslateAnimation(0, 0,height,  (int) (width / 0.75));
	gameViewSlide.setDuration(1000);
    gameViewSlide.setStartOffset(2000);
	gameViewSlide.setFillAfter(true);
		
	// The water rises from one screen height to half of it, 1920 to 960, over three seconds.
	TranslateAnimation waterRise = new TranslateAnimation(0, 0,height,  height / 2);
	waterRise.setDuration(3000);
	waterRise.setFillAfter(true);
	waterRise.setAnimationListener(new WaterRiseListener(this, gameViewSlide));
	water.startAnimation(waterRise);
			

      // Passing true makes the children share the set's interpolator. The rotation, slide and fall
      // all start at once, so the dynamite spins and drifts right for three seconds while falling
      // a full screen height over five.
      AnimationSet dynamiteAnimation = new AnimationSet(true);
      dynamiteAnimation.setFillAfter(true);
      
      dynamiteAnimation.setAnimationListener(new FinishAnimationListener(this));
      
		// Moves right by half the width, 540 pixels on a 1080-pixel screen.
		TranslateAnimation dynamiteSlide = new TranslateAnimation(0,  width/2, 0, 0);
		dynamiteSlide.setDuration(3000);
		dynamiteSlide.setFillAfter(true);
		
		TranslateAnimation dynamiteFall = new TranslateAnimation(0, 0,0,  height);
		dynamiteFall.setDuration(5000);
		dynamiteFall.setFillAfter(true);
	
	// One full counterclockwise turn around the view's centre, from 360 down to 0 degrees.
	RotateAnimation animRotate = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
	animRotate.setDuration(3000);
	animRotate.setFillAfter(true);
    // This listener sits on the rotation alone, apart from the FinishAnimationListener on the
    // whole set.
    animRotate.setAnimationListener(new RotationListener(this)); 

    dynamiteAnimation.addAnimation(animRotate);
	dynamiteAnimation.addAnimation(dynamiteSlide);		
    dynamiteAnimation.addAnimation(dynamiteFall);
	dynamite.startAnimation(dynamiteAnimation);
	}

	@Override
	public void updateView() {
		/*
		 * Init this callback to update the memory game view.
		 */

		gridView.refresh();
	}

	@Override
	public void startGame() {
		/*
		 * Init this callback to initialize/resume memory game.
		 */
		 
	boolean resumed = getApplicationContext().getSharedPreferences( "com.renrevia.fruits", Context.MODE_PRIVATE).getBoolean("memory",false);
			
      // The flag is the "memory" boolean in the app's preferences, false when absent. This branch
      // reuses game and gridView as they are and only restarts the timer and input.
      if (resumed) // continue the running game
      {
    	  gridView.refresh();
			
    	  timer.start();
			gridView.setEnabled(true);
			menuButton.setEnabled(true);
				
	  }
      else
		{
				
		// The grid size goes into MemoryGame's static fields before the game is constructed.
		MemoryGame.rows = rows;
		MemoryGame.columns = columns;

	// Only the first face set and first back are used, and this activity is passed as the
	// callback.
	game = new MemoryGame(getApplicationContext(), cardFaceSets[0], cardBackSets[0], this);
		
	// reset the game state and deal a new shuffled board
	game.foundCount = 0;		    
	game.moveCount = 0;			 				 					
	game.score = 0;
	game.tiles.clear();
	List<Integer> faces = new ArrayList<Integer>();
	// Keeps drawing random faces and adds only unseen ones until pairCount distinct faces exist;
	// with 20 faces and 8 pairs, repeats are simply redrawn. pairCount must not exceed the number
	// of distinct faces, or the loop never ends.
	while (faces.size() < game.pairCount) {
	int rand = game.faceImages[(int) (Math.random() * game.faceImages.length)];
	if (!faces.contains(rand)) 
      faces.add(rand);
   }
	// every face is placed twice at random positions
	for (int value : faces) {
		// The index is drawn from 0 to size, so each tile lands at a random place among those
		// already dealt or at the end; the list ends with 2 * pairCount tiles.
		game.tiles.add((int) (Math.random() * (game.tiles.size() + 1)), new Tile(value));
		game.tiles.add((int) (Math.random()* (game.tiles.size() + 1)), new Tile(value));
   }
    
	// The grid starts disabled, and this path does not enable it.
	gridView = findViewById(R.id.gridview);
	gridView.setEnabled(false);

	gridView.setNumColumns(columns);
	gridView.setMemory(game);
				    
    gridView.refresh();
			
	}
	}
	
	

	@Override
	public void onPause() {
		super.onPause();
		
		// save the game state for later, or clear it once the game is finished
		Context context = game.context;
		if (!finished) {
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().putString("list", game.tiles.serialize()).apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().putInt("move_count", game.moveCount).apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().putInt("seleted_count", game.selectedCount).apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().putInt("found_count", game.foundCount).apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().putInt("last_position", game.lastPosition).apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().putInt("tile_verso", game.tileBack).apply();
		} else {
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().remove("list").apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().remove("move_count").apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().remove("seleted_count").apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().remove("found_count").apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().remove("last_position").apply();
			context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE).edit().remove("tile_verso").apply();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	
		// restore a saved game state
		SharedPreferences preferences = game.context.getSharedPreferences("com.renrevia.fruits", Context.MODE_PRIVATE);
		String list = preferences.getString("list", null);
		if (list != null) {
			// A stored list marks a saved game; without one, the game already in memory is left
			// untouched.
			game.tiles = new TileList(list);
			game.moveCount = preferences.getInt("move_count", 0);
			// The selection is rebuilt from the tiles themselves rather than from the stored
			// seleted_count; the first and second selected tiles are the first two returned, or
			// null when fewer are selected.
			ArrayList<Tile> selected = game.tiles.getSelectedTiles();
			game.selectedCount = selected.size();
			game.firstSelected = game.selectedCount > 0 ? selected.get(0) : null;
			game.secondSelected = game.selectedCount > 1 ? selected.get(1) : null;
			game.foundCount = preferences.getInt("found_count", 0);
			// Falls back to -1 when no last position was stored.
			game.lastPosition = preferences.getInt("last_position", -1);
			game.tileBack = preferences.getInt("tile_verso", R.drawable.playground);
			// The restored back image is also pushed to Tile's static back image.
			Tile.setBackImage(game.tileBack);
		}
	    gridView.refresh(); //update the memory game view.
				    
		if (CQ.c(getApplicationContext())) 
		{
		CQ.e(getApplication()); 
		}		

	}

	@Override
	public void finish() {
		super.finish();

		// Set after super.finish but before the onPause that follows a finish, so that pause
		// clears the saved state.
		finished = true;
	}

	/**
	 * Field initializers run before this body, so cardFaces is already filled when both face sets
	 * are pointed at that same array.
	 */
	public Main_Games() {
		/*
		 * Initialize the card resources
		 */
		cardFaceSets = new int[][] { cardFaces, cardFaces };
		cardBackSets = new int[] { R.drawable.playground, R.drawable.playground };
	}

	/**
	 * Twenty face drawables; a new game draws its distinct pair faces from these.
	 */
	public int[] cardFaces = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3,
			R.drawable.pic4, R.drawable.pic5, R.drawable.pic6, R.drawable.pic7, R.drawable.pic8, R.drawable.pic9,
			R.drawable.pic10, R.drawable.pic11, R.drawable.pic12, R.drawable.pic13, R.drawable.pic14, R.drawable.pic15, 
			R.drawable.pic16, R.drawable.pic17, R.drawable.pic18, R.drawable.pic19, R.drawable.pic20};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		
		if (CQ.c(getApplicationContext())) 
		{
			CQ.d();
		}		
	}


}
