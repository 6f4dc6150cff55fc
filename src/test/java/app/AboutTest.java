/*
 * Checks the About entry. Down twice and fire open the scrolling text screen with the about text,
 * and the right soft key brings back the same main menu object.
 */
package app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 10: About shows the about text on the scrolling text screen. */
public class AboutTest {
	@Test
	public void aboutTextShowsAndRightSoftKeyReturns() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		// Down twice moves from Play to About, the third item, and fire opens it.
		Phone.press(-2, -2, -5);
		final HelpCanvas screen = (HelpCanvas) Phone.current();
		final String drawn = Phone.paint(screen);
		assertTrue(drawn.contains("Cosmos Fun Unlimited\n") && drawn.contains("All Rights Reserved\n"));
		Phone.press(-7);
		assertSame(mainMenu, Phone.current());
	}
}
