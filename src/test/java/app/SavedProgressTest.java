package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Job 8: progress past puzzle 1 is kept in the record store; Play then offers Resume, New Game, MainMenu. */
public class SavedProgressTest {
	@Test
	public void progressIsStoredAndResumeNewGameAndMainMenuFollowIt() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		final PuzzleCanvas board = mainMenu.puzzleCanvas;
		// Beginner on 4x4: level 0 and grid 1, so the two cannot be mixed up unseen
		Phone.press(-5, -2, -4, -6);
		Phone.solve(board);
		Phone.press(-5, -6, -1, -5);
		assertSame(mainMenu, Phone.current());

		final RecordStore store = RecordStore.openRecordStore("BFunU000", false);
		assertEquals(1, store.getNumRecords());
		final DataInputStream record = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		store.closeRecordStore();
		assertEquals(true, record.readBoolean());
		assertEquals(2, record.readInt());
		assertEquals(0, record.readInt());
		assertEquals(1, record.readInt());

		// a restart clears what the game held in memory; the record store keeps the rest
		SettingsStore.hasProgress = false;
		SettingsStore.savedPuzzle = SettingsStore.savedLevel = SettingsStore.savedBlock = 0;
		PuzzleCanvas.puzzleNumber = 1;
		Phone.press(-5);
		assertArrayEquals(AppConfig.submenuItems, mainMenu.menu.items);
		Phone.press(-5);
		assertSame(board, Phone.current());
		assertEquals(2, PuzzleCanvas.puzzleNumber);
		assertEquals(0, Phone.number(board, "level"));
		assertEquals(4, Phone.number(board, "rows"));

		Phone.press(-6, -1, -5, -5);
		assertArrayEquals(AppConfig.submenuItems, mainMenu.menu.items);
		Phone.press(-2, -2, -5);
		assertArrayEquals(AppConfig.mainMenuItems, mainMenu.menu.items);
		Phone.press(-5, -2, -5);
		assertSame(mainMenu.optionsCanvas, Phone.current());
		assertEquals(1, PuzzleCanvas.puzzleNumber);
	}
}
