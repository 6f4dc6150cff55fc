/*
 * Holds the shared images loaded from classpath resources and a nearest-neighbour scaler.
 * Constructing an instance fills the static fields, and SplashCanvas does this once before its
 * canvases are built. scaleImage is independent of those fields and works on any image.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Images {
	protected static Image menuBar1;
	protected static Image menuBar;
	protected static Image background;
	protected static Image transparent75;
	protected static Image arrowLeft;
	protected static Image arrowRight;

	/**
	 * Fields are filled in statement order inside one try block, so if a createImage call throws,
	 * every later field stays null and the error is only printed.
	 */
	protected Images() {
		try {
			menuBar1 = Image.createImage("/menubar1.png");
			menuBar = Image.createImage("/menubar.png");
			background = Image.createImage("/background.png");
			Image.createImage("/trans.png");
			arrowLeft = Image.createImage("/left.png");
			arrowRight = Image.createImage("/right.png");
			transparent75 = Image.createImage("/trans75x75.png");
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static Image scaleImage(final Image source, final int targetWidth, final int targetHeight) {
		Image image = null;
		if (source == null) {
			// A null source yields a blank mutable image of the requested size.
			image = Image.createImage(targetWidth, targetHeight);
		} else {
			final int sourceHeight = source.getHeight();
			final int sourceWidth = source.getWidth();
			if (sourceHeight == targetHeight && sourceWidth == targetWidth) {
				// Matching size returns the very same Image object, so callers may share it.
				return source;
			}

			final int[] pixels = new int[sourceWidth * sourceHeight];
			source.getRGB(pixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
			final int[] scaled = new int[targetWidth * targetHeight];
			for (int y = 0; y < targetHeight; ++y) {
				final int rowStart = y * targetWidth;
				// Scaling is nearest-neighbour; multiplying before dividing keeps integer
				// precision. Example: source 100x80 to 50x40, y=10 gives 10*80/40 = 20, so row 20
				// starts at index 2000.
				final int sourceRowStart = y * sourceHeight / targetHeight * sourceWidth;
				for (int x = 0; x < targetWidth; ++x) {
					// Example with the same sizes: x=10 maps to 10*100/50 = 20 in the source row.
					scaled[rowStart + x] = pixels[sourceRowStart + x * sourceWidth / targetWidth];
				}
			}

			// Passing true keeps the alpha bytes that getRGB read from the source.
			image = Image.createRGBImage(scaled, targetWidth, targetHeight, true);
			System.gc();
		}

		return image;
	}
}
