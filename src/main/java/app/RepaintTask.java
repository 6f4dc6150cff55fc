/*
 * Timer task that asks the splash canvas to repaint on each firing.
 */
package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
  private SplashCanvas canvas;

  public RepaintTask(SplashCanvas canvas) {
	this.canvas = canvas;
  }

  public final void run() {
	canvas.repaint();
  }
}
