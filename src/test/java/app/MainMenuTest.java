/*
 * Checks the main menu selection. '8' and '2' move it like down and up, and up from item 0 reaches
 * the top bar at -1. From there it wraps to the bottom bar at 5, one past the five items. Fire on
 * a bar opens it and puts the selection back on item 0.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 2: the main menu's selection moves, wraps, and steps onto the two ad bars. */
public class MainMenuTest {
	@Test
	public void selectionMovesWrapsOverTheAdBarsAndFireOnABarReturnsToTheFirstItem() throws Exception {
		final MenuList menu = Phone.start().menu;
		Phone.press(-2, '8');
		assertEquals(2, menu.selected);
		Phone.press(-1, '2');
		assertEquals(0, menu.selected);
		Phone.press(-1);
		assertEquals(-1, menu.selected);
		Phone.press('2');
		assertEquals(5, menu.selected);
		Phone.press(-1);
		assertEquals(4, menu.selected);
		Phone.press(-2, -2);
		assertEquals(-1, menu.selected);
		Phone.press(-2);
		assertEquals(0, menu.selected);
		// Up twice from item 0 reaches the bottom bar at 5.
		Phone.press(-1, -1, -5);
		assertEquals(0, menu.selected);
		assertTrue(Phone.printed.toString().contains("Ad bar opened: bottom"));
		Phone.press(-1, -5);
		assertEquals(0, menu.selected);
		assertTrue(Phone.printed.toString().contains("Ad bar opened: top"));
		assertTrue(Phone.current() instanceof MainMenuCanvas);
	}
}
