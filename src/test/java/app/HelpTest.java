/*
 * Checks the Help screen. It paints the rules with a scrollbar thumb, and the scroll offset stays
 * within 0 and the end when pushed past either one. The right soft key returns to the menu. Empty
 * text shows a fallback line, and each '>' starts a new line.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: Help shows the rules on the scrolling text screen, which keeps its scroll in bounds. */
public class HelpTest {
	@Test
	public void rulesScrollWithinTheTextAndRightSoftKeyReturns() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		Phone.press(-2, -2, -2, -5);
		final HelpCanvas screen = (HelpCanvas) Phone.current();
		assertTrue(Phone.paint(screen).contains("Rules:"));
		boolean thumbShown = false;
		// This scans every pixel of the last painted picture for the thumb colour 0x3090c7,
		// ignoring alpha.
		for (int i = 0; i < 240 * 320; i++) {
			thumbShown |= (Phone.picture.getRGB(i % 240, i / 240) & 0xffffff) == 0x3090c7;
		}
		assertTrue("the scrollbar thumb is on the screen", thumbShown);
		final ScrollText text = (ScrollText) Phone.get(screen, "text");
		// The furthest offset is content height minus view height, clamped at 0 for short text.
		// For example, 700 and 250 give 450.
		final int end = Math.max(0, Phone.number(text, "contentHeight") - Phone.number(text, "viewHeight"));
		// The loop presses once for every 25 pixels of range plus one; 450 gives 19 presses. The
		// last press pushes past the end, and the offset must stay at end.
		for (int i = 0; i * 25 <= end; i++) {
			Phone.press(-2);
		}
		assertEquals(end, ScrollText.scrollOffset);
		for (int i = 0; i * 25 <= end; i++) {
			Phone.press(-1);
		}
		assertEquals(0, ScrollText.scrollOffset);
		Phone.press(-7);
		assertSame(mainMenu, Phone.current());
	}

	@Test
	public void emptyHelpTextShowsNoHelpFileFound() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		final HelpCanvas screen = (HelpCanvas) Phone.get(mainMenu, "helpCanvas");
		Phone.onEventThread(new Runnable() {
			public void run() {
				screen.setText("");
			}
		});
		assertTrue(Phone.paint(screen).contains("No Help file found\n"));
	}

	@Test
	public void lineBreaksKeepTheWordsAfterThemAndBlankTextScrolls() throws Exception {
		final HelpCanvas screen = (HelpCanvas) Phone.get(Phone.start(), "helpCanvas");
		// Each '>' breaks the line, and the words after it are still drawn, on their own line.
		screen.setText("Rules: > Beginner > Expert");
		assertTrue(Phone.paint(screen).contains("Rules:\nBeginner\nExpert\n"));
		// Whitespace-only text has nothing to scroll, so down must leave the offset at 0.
		screen.setText("  ");
		screen.keyPressed(-2);
		assertEquals(0, ScrollText.scrollOffset);
	}
}
