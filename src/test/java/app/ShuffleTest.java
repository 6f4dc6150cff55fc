package app;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The deal that jobs 4 and 5 rest on: every shuffle is a permutation of the tile numbers 1..n. */
public class ShuffleTest {
	@Test
	public void everyDealOnBothGridsHoldsEachTileOnce() throws Exception {
		final PuzzleCanvas board = Phone.start().puzzleCanvas;
		for (int deal = 0; deal < 200; deal++) {
			final int grid = deal % 2;
			Phone.onEventThread(new Runnable() {
				public void run() {
					board.startPuzzle(1, 0, grid);
				}
			});
			final int[] tiles = Phone.tiles(board);
			Arrays.sort(tiles);
			for (int i = 0; i < tiles.length; i++) {
				assertEquals(i + 1, tiles[i]);
			}
			assertEquals(grid == 0 ? 9 : 16, tiles.length);
		}
	}
}
