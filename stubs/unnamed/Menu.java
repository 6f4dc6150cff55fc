/*
 * Stand-in for the ad bar library unnamed.Menu, which loads ads from a server and is not
 * rebuilt here. It shows no ads and uses no network: loadAds() only prints that ads were asked for
 * and makes the top and the bottom bar present, each drawn as a thin plain strip, and opening a
 * bar prints a line naming it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Menu {
	private static final int BAR_HEIGHT = 4;
	private static boolean loaded;
	private static boolean prevMark;
	private static boolean nextMark;
	private static int width;
	private static int top;
	private static int bottom;
	private static int color;

	public Menu(MIDlet midlet) {
	}

	public static void setLayout(int w, int h, int topY, int bottomY) {
		width = w;
		top = topY;
		bottom = bottomY;
	}

	public static void setBackgroundColor(int c) {
		color = c;
	}

	public static void drawMenuBar(Graphics g) {
		drawBar(g, top, prevMark);
	}

	public static void drawFooter(Graphics g) {
		drawBar(g, bottom - BAR_HEIGHT, nextMark);
	}

	private static void drawBar(Graphics g, int y, boolean marked) {
		if (loaded) {
			g.setColor(marked ? 0xFFFFFF : color);
			g.fillRect(0, y, width, BAR_HEIGHT);
		}
	}

	public static boolean hasPrevPage() {
		return loaded;
	}

	public static boolean hasNextPage() {
		return loaded;
	}

	public static void setPrevMark(boolean b) {
		prevMark = b;
	}

	public static void setNextMark(boolean b) {
		nextMark = b;
	}

	public static void goPrevPage() {
		System.out.println("Ad bar opened: top");
	}

	public static void goNextPage() {
		System.out.println("Ad bar opened: bottom");
	}

	public static void loadAds() {
		System.out.println("Ads asked for");
		loaded = true;
	}
}
