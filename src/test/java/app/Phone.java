package app;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;

/** Starts the game in MicroEmulator's headless phone, as the emulator does, and presses its keys. */
final class Phone {
	/** What the game printed since the phone started. */
	static final StringBuffer printed = new StringBuffer();
	private static MainMenuCanvas mainMenu;
	/** The picture that paint drew last. */
	static BufferedImage picture;

	/** Starts the MIDlet once per JVM and waits until its main menu is up. */
	static MainMenuCanvas start() throws Exception {
		if (mainMenu == null) {
			final PrintStream console = System.out;
			System.setOut(new PrintStream(new OutputStream() {
				public void write(int b) {
					printed.append((char) b);
					console.write(b);
				}
			}, true));
			Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
					"--appclassloader", "system", "app.StartMidlet"});
			for (int i = 0; i < 200 && !(current() instanceof MainMenuCanvas); i++) {
				Thread.sleep(50);
			}
			mainMenu = (MainMenuCanvas) current();
		}
		return mainMenu;
	}

	static Displayable current() {
		final MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
	}

	/** Presses each key through the emulator's key path and waits until the game has handled it. */
	static void press(final int... keys) throws Exception {
		for (int key : keys) {
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
			onEventThread(null);
		}
	}

	/** Runs the task in the game's event queue, after what is queued now and what that queues. */
	static void onEventThread(final Runnable task) throws Exception {
		for (int round = 0; round < (task == null ? 2 : 3); round++) {
			final Runnable step = round == 2 ? task : null;
			final CountDownLatch done = new CountDownLatch(1);
			Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
				public void run() {
					if (step != null) {
						step.run();
					}
					done.countDown();
				}
			});
			done.await(2, TimeUnit.SECONDS);
		}
	}

	/** Paints the canvas on a 240x320 picture and returns the strings it drew, one a line. */
	static String paint(final Canvas canvas) throws Exception {
		final StringBuffer drawn = new StringBuffer();
		picture = new BufferedImage(240, 320, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D screen = picture.createGraphics();
		screen.setClip(0, 0, 240, 320);
		final Graphics g = new J2SEDisplayGraphics(screen, null) {
			public void drawString(String s, int x, int y, int anchor) {
				drawn.append(s).append('\n');
				super.drawString(s, x, y, anchor);
			}

			public void fillRect(int x, int y, int width, int height) {
				drawn.append("fill " + Integer.toHexString(getColor()) + " " + x + "," + y + " " + width + "\n");
				super.fillRect(x, y, width, height);
			}
		};
		final Method paint = canvas.getClass().getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		final Exception[] failure = new Exception[1];
		onEventThread(new Runnable() {
			public void run() {
				try {
					paint.invoke(canvas, g);
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		return drawn.toString();
	}

	/** Reads a field that no screen shows. */
	static Object get(final Object owner, final String name) throws Exception {
		final Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static int number(final Object owner, final String name) throws Exception {
		return ((Integer) get(owner, name)).intValue();
	}

	static boolean flag(final Object owner, final String name) throws Exception {
		return ((Boolean) get(owner, name)).booleanValue();
	}

	static int[] tiles(final PuzzleCanvas board) throws Exception {
		return ((int[]) get(board, "tiles")).clone();
	}

	/** The tile that belongs in a cell: cells count down the columns, tiles along the rows. */
	static int home(final PuzzleCanvas board, final int cell) throws Exception {
		final int rows = number(board, "rows");
		return cell % rows * rows + cell / rows + 1;
	}

	/** Moves the red cursor to a cell with the arrows: right and left a column, down and up a row. */
	static void moveTo(final PuzzleCanvas board, final int cell) throws Exception {
		final int rows = number(board, "rows");
		for (int presses = 0; presses < 2 * rows * rows && number(board, "cursor") != cell; presses++) {
			final int cursor = number(board, "cursor");
			press(cursor / rows < cell / rows ? -4 : cursor / rows > cell / rows ? -3 : cursor < cell ? -2 : -1);
		}
	}

	/**
	 * Solves a Beginner board with the keys: each swap puts home the tile that the selected cell
	 * wants, or, when that cell is already right, moves the selection onto a wrong cell. Returns
	 * whether the board ever claimed to be complete before its last swap; fails when the swaps
	 * do not get there.
	 */
	static boolean solve(final PuzzleCanvas board) throws Exception {
		boolean claimedEarly = false;
		int[] tiles = tiles(board);
		for (int swaps = 0; swaps <= 2 * tiles.length; swaps++, tiles = tiles(board)) {
			final int selected = number(board, "selected");
			int target = -1;
			for (int cell = 0; cell < tiles.length; cell++) {
				if (tiles[selected] != home(board, selected) ? tiles[cell] == home(board, selected)
						: target < 0 && tiles[cell] != home(board, cell)) {
					target = cell;
				}
			}
			if (target < 0) {
				return claimedEarly;
			}
			claimedEarly |= flag(board, "complete");
			moveTo(board, target);
			press(-5);
		}
		throw new AssertionError("the swaps do not solve the board");
	}
}
