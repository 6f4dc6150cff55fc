/*
 * Shows a logo with a progress bar, then hands over to the main menu. The constructor loads the
 * shared Images, builds the MainMenuCanvas and starts a Timer running a RepaintTask built on this
 * canvas, first after 100 ms and then every second. Each paint advances progress by one. When
 * progress reaches progressSteps, paint cancels the timer and calls game.initialize().
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
	public StartMidlet midlet;
	private MainMenuCanvas game;
	private Image logo;
	private Timer timer;
	private int progress = 0;
	private int progressSteps = 4;

	public SplashCanvas(final StartMidlet m) {
		midlet = m;
		setFullScreenMode(true);
		// Created only so that Images fills its static fields, and this happens before the menu
		// canvas is built.
		new Images();

		try {
			logo = Image.createImage("/logo.png");
		} catch (final IOException e) {
			e.printStackTrace();
		}

		game = new MainMenuCanvas(this);
		start();
	}

	private void start() {
		// The null check keeps repeated calls from starting a second timer.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RepaintTask(this), 100L, 1000L);
		}
	}

	public final void paint(final Graphics g) {
		g.setColor(0xFF, 0xFF, 0xFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		// The logo shows for progress 0 to 3; the paint that sees 4 switches to the menu.
		if (progress >= 0 && progress < progressSteps) {
			g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}

			game.initialize();
		}

		g.setColor(0x3090C7);
		g.drawRect(20, getHeight() - 20, getWidth() - 20 - 20, 15);
		g.setColor(0xCC9900);
		// Example: width 240 gives an inner width of 200 and 50 px per step, so progress 2 fills
		// 100 px. The increment comes after drawing, so the first paint shows an empty bar.
		g.fillRect(21, getHeight() - 19, ((getWidth() - 20 - 20) / progressSteps) * progress, 14);
		++progress;
	}

	/**
	 * Keys are ignored during the splash.
	 */
	public final void keyPressed(final int n) {
	}
}
