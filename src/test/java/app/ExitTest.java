/*
 * Down four times reaches Exit, and fire ends the MIDlet. The end is polled every 50 ms for up to
 * two seconds, until the current MIDlet is no longer a StartMidlet.
 */
package app;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 12: Exit ends the MIDlet. */
public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.press(-2, -2, -2, -2, -5);
		for (int i = 0; i < 40 && MIDletBridge.getCurrentMIDlet() instanceof StartMidlet; i++) {
			Thread.sleep(50);
		}
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet);
	}
}
