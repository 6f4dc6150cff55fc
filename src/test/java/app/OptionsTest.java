/*
 * Checks the Options screen that Play opens when no progress is saved. Right and left flip only
 * the focused row. Focus walks from the rows to 2 and -1, and fire at -1 puts it back on 0. Key -7
 * returns to the menu, and -6 starts a board with the chosen level and grid.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 3: Play with no saved progress opens Options; its rows flip, focus moves, Ok and Back. */
public class OptionsTest {
	@Test
	public void rowsFlipFocusWalksRowsAndBarsOkStartsThePuzzleAndBackReturns() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		final OptionsCanvas options = mainMenu.optionsCanvas;
		Phone.press(-5);
		assertSame(options, Phone.current());
		assertTrue(Phone.paint(options).contains("Options\nLevel:  \nBeginner\nBlock:  \n3x3\n"));
		Phone.press(-4);
		assertEquals(1, Phone.number(options, "levelIndex"));
		// The pair '6' then '4' must leave the level where it was.
		Phone.press('6', '4');
		assertEquals(1, Phone.number(options, "levelIndex"));
		// On the Block row, left flips the grid to 4x4 and leaves the level alone.
		Phone.press(-2, -3);
		assertEquals(1, Phone.number(options, "focus"));
		assertEquals(1, Phone.number(options, "blockIndex"));
		assertEquals(1, Phone.number(options, "levelIndex"));
		Phone.press(-2);
		assertEquals(2, Phone.number(options, "focus"));
		Phone.press('8');
		assertEquals(-1, Phone.number(options, "focus"));
		Phone.press(-5);
		assertEquals(0, Phone.number(options, "focus"));
		assertSame(options, Phone.current());
		// Up from 0 goes to -1, '2' moves up again to 2, and up from there lands on row 1.
		Phone.press(-1, '2', -1);
		assertEquals(1, Phone.number(options, "focus"));
		Phone.press(-7);
		assertSame(mainMenu, Phone.current());

		// Play, right, down, right and -6 choose Expert on 4x4 and start at puzzle 1.
		Phone.press(-5, -4, -2, -4, -6);
		final PuzzleCanvas board = mainMenu.puzzleCanvas;
		assertSame(board, Phone.current());
		assertEquals(1, Phone.number(board, "level"));
		assertEquals(4, Phone.number(board, "rows"));
		assertEquals(1, PuzzleCanvas.puzzleNumber);
	}
}
