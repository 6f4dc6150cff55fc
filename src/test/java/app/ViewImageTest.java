/*
 * Checks that the right soft key on a board switches to a picture preview labelled Back instead of
 * View Image. A second press returns to the board.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 6: the right soft key shows the whole picture; Back returns to the board. */
public class ViewImageTest {
	@Test
	public void rightSoftKeyShowsThePictureAndBackReturnsToTheBoard() throws Exception {
		final PuzzleCanvas board = Phone.start().puzzleCanvas;
		// Fire then -6 start a board with the default options.
		Phone.press(-5, -6);
		assertTrue(Phone.paint(board).contains("View Image"));
		Phone.press(-7);
		assertTrue(Phone.flag(board, "showingPreview"));
		final String preview = Phone.paint(board);
		assertTrue(preview.contains("Back") && !preview.contains("View Image"));
		Phone.press(-7);
		assertFalse(Phone.flag(board, "showingPreview"));
		assertSame(board, Phone.current());
	}
}
