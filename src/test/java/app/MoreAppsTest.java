/*
 * Checks that More Apps passes AppConfig.homeUrl to the emulator, which reports it to its message
 * listeners. The main menu stays the current screen.
 */
package app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** Job 9: More Apps hands the studio's home address to the phone's browser. */
public class MoreAppsTest {
	@Test
	public void moreAppsHandsTheHomeAddressToThePhoneAndTheMenuStays() throws Exception {
		final MainMenuCanvas mainMenu = Phone.start();
		final StringBuffer phoneSaid = new StringBuffer();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable cause) {
				phoneSaid.append(text);
			}
		});
		Phone.press(-2, -5);
		// The message may come after the key has been handled, so the test polls every 50 ms for
		// up to two seconds.
		for (int i = 0; i < 40 && phoneSaid.length() == 0; i++) {
			Thread.sleep(50);
		}
		assertTrue(phoneSaid.toString().endsWith(AppConfig.homeUrl));
		assertSame(mainMenu, Phone.current());
	}
}
