/*
 * Timer task that, on each firing, advances the canvas tick and then asks for a repaint.
 */
package app;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
  private PuzzleCanvas canvas;

  public GameTickTask(PuzzleCanvas canvas) {
	this.canvas = canvas;
  }

  public final void run() {
	canvas.onTick();
	canvas.requestRepaint();
  }
}
