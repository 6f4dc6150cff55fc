/*
 * On each timer firing, advances the main menu one step, then requests its repaint.
 */
package app;

import java.util.TimerTask;

final class MenuTickTask extends TimerTask {
	private MainMenuCanvas menu;

	public MenuTickTask(final MainMenuCanvas mainMenu) {
		menu = mainMenu;
	}

	@Override
	public final void run() {
		menu.tick();
		menu.repaint();
	}
}
