/*
 * Plays an Expert 3x3 board and works the in-game menu that -6 opens over it. Reset restores the
 * dealt tiles, and Continue and the right soft key close the menu without leaving. Options saves
 * level and grid, then opens Options. Main Menu saves and returns, and up from Continue wraps to
 * Main Menu.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 7: the in-game menu's Continue, Reset, Options, Main Menu and Cancel. */
public class InGameMenuTest {
	@Test
	public void continueResetOptionsMainMenuAndCancel() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		final PuzzleCanvas board = mainMenu.puzzleCanvas;
		Phone.press(-5, -4, -6);
		final int[] dealt = Phone.tiles(board);
		// Down then fire swaps cell 0 with its neighbour cell 1, so the board differs from the
		// deal before Reset.
		Phone.press(-2, -5);
		assertFalse(dealt[1] == Phone.tiles(board)[1]);

		Phone.press(-6);
		assertTrue(Phone.flag(board, "showingOptionMenu"));
		assertArrayEquals(AppConfig.optionItems, mainMenu.menu.items);
		// Down picks Reset, the second item, which must bring the dealt order back.
		Phone.press(-2, -5);
		assertFalse(Phone.flag(board, "showingOptionMenu"));
		assertArrayEquals(dealt, Phone.tiles(board));

		Phone.press(-6, -5);
		assertFalse(Phone.flag(board, "showingOptionMenu"));
		Phone.press(-6, -7);
		assertFalse(Phone.flag(board, "showingOptionMenu"));
		assertSame(board, Phone.current());

		// '8' moves down like -2, so two of them go from Continue to Options, the third item.
		Phone.press(-6, '8', '8', -5);
		assertSame(mainMenu.optionsCanvas, Phone.current());
		mainMenu.settingsStore.loadSettings();
		assertEquals(1, SettingsStore.savedLevel);
		assertEquals(0, SettingsStore.savedBlock);

		// Down, right and -6 switch Options to the 4x4 grid and start a board with four rows.
		Phone.press(-2, -4, -6);
		assertSame(board, Phone.current());
		assertEquals(4, Phone.number(board, "rows"));
		// up from Continue wraps to Main Menu
		Phone.press(-6, -1);
		assertEquals(3, mainMenu.menu.selected);
		Phone.press(-5);
		assertSame(mainMenu, Phone.current());
		mainMenu.settingsStore.loadSettings();
		// Block 1 is the 4x4 grid chosen above.
		assertEquals(1, SettingsStore.savedBlock);
	}
}
