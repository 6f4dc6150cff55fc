/*
 * Plays one Beginner game from deal to save. Fire swaps the selected cell with the cursor cell,
 * and Phone.solve finishes the board without it claiming completion early. Key -6 then deals
 * puzzle 2 with its own picture. Key -7 returns to the main menu, and the reloaded settings show
 * progress saved at puzzle 2.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Job 4: a Beginner board is dealt shuffled, solved by swaps, then Next and Menu. */
public class BeginnerPuzzleTest {
	@Test
	public void cursorMovesFireSwapsSolvedShowsCongratulationsNextDealsTheNextPictureMenuSaves() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		final PuzzleCanvas board = mainMenu.puzzleCanvas;
		// Fire on Play opens Options, and -6 starts its defaults, Beginner on 3x3.
		Phone.press(-5, -6);
		assertSame(board, Phone.current());
		final int[] dealt = Phone.tiles(board);
		assertEquals(9, dealt.length);
		assertFalse(Phone.flag(board, "complete"));

		// Cells count down the columns, so from cell 0, down reaches 1 and right adds three rows
		// to reach 4, the middle of the board.
		Phone.press(-2, -4);
		assertEquals(4, Phone.number(board, "cursor"));
		Phone.press(-5);
		final int[] swapped = Phone.tiles(board);
		assertEquals(dealt[4], swapped[0]);
		assertEquals(dealt[0], swapped[4]);
		// After a swap the cursor goes back to 0, and the selection moves to the cell the old
		// selection was swapped with.
		assertEquals(0, Phone.number(board, "cursor"));
		assertEquals(4, Phone.number(board, "selected"));

		assertFalse("complete before the last swap", Phone.solve(board));
		assertTrue(Phone.flag(board, "complete"));
		assertTrue(Phone.paint(board).contains("Congratulations!"));

		Phone.press(-6);
		assertEquals(2, PuzzleCanvas.puzzleNumber);
		assertFalse(Phone.flag(board, "complete"));
		final Image picture = (Image) Phone.get(board, "image");
		// The top-left pixel of the board's image is compared with that of /image/2.jpg to show
		// that puzzle 2's picture is loaded.
		final int[] shown = new int[1];
		final int[] expected = new int[1];
		picture.getRGB(shown, 0, 1, 0, 0, 1, 1);
		Image.createImage("/image/2.jpg").getRGB(expected, 0, 1, 0, 0, 1, 1);
		assertArrayEquals(expected, shown);

		Phone.solve(board);
		Phone.press(-7);
		assertSame(mainMenu, Phone.current());
		mainMenu.settingsStore.loadSettings();
		assertTrue(SettingsStore.hasProgress);
		assertEquals(2, SettingsStore.savedPuzzle);
	}
}
