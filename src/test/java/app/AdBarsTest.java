/*
 * Checks the ad bars. They are painted as strips on the main menu, Options and puzzle screens, and
 * they turn white while the selection or cursor is on them. Fire on a bar opens it, and the
 * screens' timers ask for ads again.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 13: the ad bars on the main menu, Options and puzzle screens. */
public class AdBarsTest {
	private static final String REQUEST = "Ads asked for";
	/**
	 * This is the top bar's fill as Phone.paint records it: x 0, y 2 and the full 240 pixel width.
	 * The colour before it is 99ff when unmarked and ffffff when marked.
	 */
	private static final String TOP_BAR = " 0,2 240\n";

	private static int requests() {
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// number of times the line was printed, even when it comes last.
		return Phone.printed.toString().split(REQUEST, -1).length - 1;
	}

	@Test
	public void barsAreDrawnReachedActivatedAndRefreshedByTheScreensTimers() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		assertTrue(Phone.paint(mainMenu).contains("fill 99ff" + TOP_BAR));
		Phone.press(-1);
		assertTrue(Phone.paint(mainMenu).contains("fill ffffff" + TOP_BAR));
		Phone.press(-2);
		int before = requests();
		// The test expects ninety menu ticks to cover at least one new ad request.
		for (int i = 0; i < 90; i++) {
			mainMenu.tick();
		}
		assertTrue(requests() > before);

		Phone.press(-5);
		assertTrue(Phone.paint(mainMenu.optionsCanvas).contains("fill 99ff" + TOP_BAR));
		Phone.press(-6);
		final PuzzleCanvas board = mainMenu.puzzleCanvas;
		assertTrue(Phone.paint(board).contains("fill 99ff" + TOP_BAR));
		// Up from cell 0 moves the cursor to -1, the top bar.
		Phone.press(-1);
		assertEquals(-1, Phone.number(board, "cursor"));
		assertTrue(Phone.paint(board).contains("fill ffffff" + TOP_BAR));
		Phone.press(-5);
		assertEquals(0, Phone.number(board, "cursor"));
		assertTrue(Phone.printed.toString().contains("Ad bar opened: top"));
		// Two ups from cell 0 pass the top bar and wrap to 9, one past the last of the nine cells,
		// where fire opens the bottom bar.
		Phone.press(-1, -1);
		assertEquals(9, Phone.number(board, "cursor"));
		Phone.press(-5);
		assertEquals(0, Phone.number(board, "cursor"));
		assertTrue(Phone.printed.toString().contains("Ad bar opened: bottom"));
		before = requests();
		for (int i = 0; i < 60; i++) {
			board.onTick();
		}
		assertTrue(requests() > before);
	}
}
