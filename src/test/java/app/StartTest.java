package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.Menu;

/** Job 1: the splash shows the logo and a progress bar, then the main menu opens by itself. */
public class StartTest {
	@Test
	public void splashRunsItsProgressThenOpensMainMenuWithAdBars() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		assertTrue(Phone.current() instanceof MainMenuCanvas);
		assertNotNull(Phone.get(mainMenu.host, "logo"));
		assertTrue(Phone.number(mainMenu.host, "progress") >= 4);
		assertArrayEquals(AppConfig.mainMenuItems, mainMenu.menu.items);
		assertTrue(Phone.paint(mainMenu).contains("Play\nMore Apps\nAbout\nHelp\nExit\n"));
		assertTrue(Menu.hasPrevPage() && Menu.hasNextPage());
	}
}
