package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 5: in Expert, fire swaps only neighbouring tiles, diagonals included. */
public class ExpertPuzzleTest {
	@Test
	public void fireSwapsNeighboursAndDiagonalsButRefusesAFarTile() throws Exception {
		final PuzzleCanvas board = Phone.start().puzzleCanvas;
		Phone.press(-5, -4, -6);
		assertEquals(1, Phone.number(board, "level"));
		final int[] dealt = Phone.tiles(board);

		// cell 3 (column 1, row 0) is the right-hand neighbour of the selected cell 0
		Phone.press(-4, -5);
		int[] tiles = Phone.tiles(board);
		assertEquals(dealt[3], tiles[0]);
		assertEquals(dealt[0], tiles[3]);
		assertEquals(3, Phone.number(board, "selected"));

		// cell 2 (column 0, row 2) follows cell 3 in the list but is two rows away on the board
		Phone.press(-2, -2);
		assertEquals(2, Phone.number(board, "cursor"));
		Phone.press(-5);
		assertArrayEquals(tiles, Phone.tiles(board));
		assertEquals(3, Phone.number(board, "selected"));

		// cell 1 (column 0, row 1) is diagonal to cell 3
		Phone.press(-1, -5);
		assertEquals(tiles[1], Phone.tiles(board)[3]);
		assertEquals(tiles[3], Phone.tiles(board)[1]);
		assertEquals(1, Phone.number(board, "selected"));

		// cell 7 (column 2, row 1) is two columns away from cell 1
		tiles = Phone.tiles(board);
		Phone.press(-4, -2);
		assertEquals(7, Phone.number(board, "cursor"));
		Phone.press(-5);
		assertArrayEquals(tiles, Phone.tiles(board));
	}
}
