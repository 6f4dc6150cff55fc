/*
 * Full-screen options screen with two rows, level and block, plus two Menu buttons that focus can
 * reach by moving vertically. keyPressed changes levelIndex, blockIndex or focus and then
 * repaints. paint reads those fields to highlight the focused row and to show the chosen AppConfig
 * items. The select keys pass the indices to startGame, which either triggers a Menu page change
 * or starts the puzzle on the main menu's PuzzleCanvas and shows it. Each focus change also sets
 * Menu's prev and next marks, so the marks follow the focused button.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Menu;

public final class OptionsCanvas extends Canvas {
	private MainMenuCanvas menu;
	/**
	 * Index into AppConfig.levelItems; this class only ever sets it to 0 or 1.
	 */
	private int levelIndex = 0;
	/**
	 * Index into AppConfig.gridItems; this class only ever sets it to 0 or 1.
	 */
	private int blockIndex = 0;
	// 0 = level row, 1 = block row, -1 = first menu button, 2 = second menu button
	private int focus = 0;

	public OptionsCanvas(final MainMenuCanvas mainMenu) {
		menu = mainMenu;
		setFullScreenMode(true);
	}

	/**
	 * Returns to the level row with the first items selected. PuzzleCanvas.puzzleNumber is static,
	 * so this reset also affects every other reader of it.
	 */
	public final void reset() {
		levelIndex = 0;
		blockIndex = 0;
		focus = 0;
		PuzzleCanvas.puzzleNumber = 1;
	}

	/**
	 * Each row is two small-font heights tall: the level row ends at mid-height and the block row
	 * starts there. Example: height 320 and font 16 put the level row at 112 to 144 and the block
	 * row at 160 to 192.
	 */
	protected final void paint(final Graphics g) {
		g.setColor(0xFF, 0xFF, 0xFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(Images.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		final String title = "Options";
		g.setFont(AppConfig.smallBoldFont);
		g.setColor(0x66FF);
		g.fillRect(0, 0, getWidth(), AppConfig.smallBoldFont.getHeight() + 2);
		g.setColor(0xFFFFFF);
		g.drawString(title, getWidth() / 2 - AppConfig.smallBoldFont.stringWidth(title) / 2, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(AppConfig.largeFont);
		g.setFont(AppConfig.smallFont);
		// The focused row is filled with the lighter colour
		// and outlined with the darker one, and the other rows the reverse.
		if (focus == 0) {
			g.setColor(0x99FF);
		} else {
			g.setColor(0x66FF);
		}

		g.fillRoundRect(0, getHeight() / 2 - 3 * AppConfig.smallFont.getHeight(), getWidth(), 2 * AppConfig
				.smallFont.getHeight(), 20, 20);
		if (focus == 0) {
			g.setColor(0x66FF);
		} else {
			g.setColor(0x99FF);
		}

		g.drawRoundRect(0, getHeight() / 2 - 3 * AppConfig.smallFont.getHeight(), getWidth(), 2 * AppConfig
				.smallFont.getHeight(), 20, 20);
		g.setColor(0xFF, 0xFF, 0xFF);
		// The text top sits half a font height below the row top, which centres one line of text
		// in the two-line row.
		g.drawString("Level:  ", 10, getHeight() / 2 - 3 * AppConfig.smallFont.getHeight() + AppConfig
				.smallFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Images.arrowLeft, 10 + AppConfig.smallFont.stringWidth("Level:  "), getHeight() / 2 - 2 * AppConfig
				.smallFont.getHeight(), Graphics.VCENTER | Graphics.LEFT);
		// x positions leave 10 px gaps: label at 10, left arrow after the label, item 10 px after
		// the arrow, right arrow 10 px after the item.
		g.drawString(AppConfig.levelItems[levelIndex], 20 + AppConfig.smallFont.stringWidth("Level:  ") + Images.arrowLeft
				.getWidth(), getHeight() / 2 - 3 * AppConfig.smallFont.getHeight() + AppConfig.smallFont
						.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Images.arrowRight, 30 + AppConfig.smallFont.stringWidth("Level:  ") + Images.arrowLeft
				.getWidth() + AppConfig.smallFont.stringWidth(AppConfig.levelItems[levelIndex]), getHeight() / 2 - 2 * AppConfig
						.smallFont.getHeight(), Graphics.VCENTER | Graphics.LEFT);
		if (focus == 1) {
			g.setColor(0x99FF);
		} else {
			g.setColor(0x66FF);
		}

		g.fillRoundRect(0, getHeight() / 2, getWidth(), 2 * AppConfig.smallFont.getHeight(), 20, 20);
		if (focus == 1) {
			g.setColor(0x66FF);
		} else {
			g.setColor(0x99FF);
		}

		g.drawRoundRect(0, getHeight() / 2, getWidth(), 2 * AppConfig.smallFont.getHeight(), 20, 20);
		g.setColor(0xFF, 0xFF, 0xFF);
		g.drawString("Block:  ", 10, getHeight() / 2 + AppConfig.smallFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Images.arrowLeft, 10 + AppConfig.smallFont.stringWidth("Block:  "), getHeight() / 2 + AppConfig
				.smallFont.getHeight(), Graphics.VCENTER | Graphics.LEFT);
		g.drawString(AppConfig.gridItems[blockIndex], 20 + AppConfig.smallFont.stringWidth("Block:  ") + Images.arrowLeft
				.getWidth(), getHeight() / 2 + AppConfig.smallFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Images.arrowRight, 30 + AppConfig.smallFont.stringWidth("Block:  ") + Images.arrowLeft
				.getWidth() + AppConfig.smallFont.stringWidth(AppConfig.gridItems[blockIndex]), getHeight() / 2 + AppConfig
						.smallFont.getHeight(), Graphics.VCENTER | Graphics.LEFT);
		// The clip is reset to the full canvas before Menu draws, so no earlier clip limits it.
		g.setClip(0, 0, getWidth(), getHeight());
		// The last argument is the canvas height less the soft-key bar height plus 2, the bar
		// being drawn below from getHeight() minus largeBoldFont height.
		Menu.setLayout(getWidth(), getHeight(), 2, getHeight() - AppConfig.largeBoldFont.getHeight() - 2);
		Menu.setBackgroundColor(0x99FF);
		Menu.drawMenuBar(g);
		Menu.drawFooter(g);
		final String rightLabel = "Back";
		final String leftLabel = "Ok";
		if (leftLabel.length() > 1 || rightLabel.length() > 1) {
			g.setColor(0x66FF);
			g.fillRect(0, getHeight() - AppConfig.largeBoldFont.getHeight(), getWidth(), AppConfig.largeBoldFont
					.getHeight());
			g.setColor(0xFFFFFF);
			// The arcs are at least as large as the box, so this draws a round white dot half the
			// bar height across.
			g.fillRoundRect(getWidth() / 2 - AppConfig.largeBoldFont.getHeight() / 2, getHeight() - AppConfig
					.largeBoldFont.getHeight() / 2, AppConfig.largeBoldFont.getHeight() / 2, AppConfig.largeBoldFont
							.getHeight() / 2, 360, 360);
			g.setFont(AppConfig.largeBoldFont);
			if (leftLabel.length() > 1) {
				// The labels sit in the bottom corners.
				g.drawString(leftLabel, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
			}

			if (rightLabel.length() > 1) {
				g.drawString(rightLabel, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
			}

			// Leaves largeFont set on the Graphics after the bar is drawn.
			g.setFont(AppConfig.largeFont);
		}
	}

	/**
	 * When a Menu button has focus, that button is activated in place of a puzzle start and focus
	 * goes back to the level row. Only the first-button path calls Menu.loadAds(). level and block
	 * are the row indices, not item values.
	 */
	public final void startGame(final int puzzle, final int level, final int block) {
		if (focus == -1) {
			Menu.goPrevPage();
			Menu.setPrevMark(false);
			Menu.setNextMark(false);
			// After a page change, focus returns to the level row to match the marks just cleared.
			focus = 0;
			Menu.loadAds();
			return;
		}

		if (focus == 2) {
			Menu.goNextPage();
			Menu.setPrevMark(false);
			Menu.setNextMark(false);
			focus = 0;
			return;
		}

		// Stored statically, so the next select from this screen reuses the same puzzle number.
		PuzzleCanvas.puzzleNumber = puzzle;
		menu.puzzleCanvas.startPuzzle(puzzle, level, block);
		menu.host.midlet.showScreen(menu.puzzleCanvas);
	}

	/**
	 * Negative codes are handled together with number keys 2, 8, 4 and 6 as up, down, left and
	 * right. -7 matches the right-hand Back label, and -6 and -5 act as Ok.
	 */
	protected final void keyPressed(final int keyCode) {
		switch (keyCode) {
		case -7: {
			// Back hands control to MainMenuCanvas.initialize() without resetting this screen, so
			// the choices remain when it is shown again.
			menu.initialize();
			break;
		}

		case -6:
		case -5: {
			startGame(PuzzleCanvas.puzzleNumber, levelIndex, blockIndex);
			break;
		}

		case -4:
		case -3:
		// With two choices, left and right both just
		// toggle. When a button has focus, nothing changes.
		case KEY_NUM4:
		case KEY_NUM6: {
			if (focus == 0) {
				if (levelIndex == 0) {
					levelIndex = 1;
				} else {
					levelIndex = 0;
				}

				break;
			}

			if (focus == 1) {
				if (blockIndex == 0) {
					blockIndex = 1;
				} else {
					blockIndex = 0;
				}
			}

			break;
		}

		case -2:
		// Down walks 0 → 1 → 2 → -1 → 0 and skips any button the Menu lacks.
		case KEY_NUM8: {
			if (focus != 0) {
				if (focus == 1) {
					// Example: from the block row with only a previous page available, down skips
					// the next button and goes to -1, setting only the prev mark.
					if (Menu.hasNextPage()) {
						focus = 2;
						Menu.setPrevMark(false);
						Menu.setNextMark(true);
					} else if (Menu.hasPrevPage()) {
						focus = -1;
						Menu.setPrevMark(true);
						Menu.setNextMark(false);
					} else {
						focus = 0;
						Menu.setPrevMark(false);
						Menu.setNextMark(false);
					}
					break;
				} else {
					if (focus == -1) {
						focus = 0;
						Menu.setPrevMark(false);
						Menu.setNextMark(false);
						break;
					}

					if (focus == 2) {
						if (Menu.hasPrevPage()) {
							focus = -1;
							Menu.setPrevMark(true);
							Menu.setNextMark(false);
						} else {
							focus = 0;
							Menu.setPrevMark(false);
							Menu.setNextMark(false);
						}

						break;
					}
				}

				break;
			} else {
				focus = 1;
				Menu.setPrevMark(false);
				Menu.setNextMark(false);
				break;
			}
		}

		case -1:
		// Up walks the reverse order, 0 → -1 → 2 → 1 → 0, again skipping
		// absent buttons.
		case KEY_NUM2: {
			if (focus == 0) {
				if (Menu.hasPrevPage()) {
					focus = -1;
					Menu.setPrevMark(true);
					Menu.setNextMark(false);
					break;
				}

				if (Menu.hasNextPage()) {
					focus = 2;
					Menu.setPrevMark(false);
					Menu.setNextMark(true);
					break;
				}

				// With neither Menu button present, up from the level row wraps to the block row.
				focus = 1;
				Menu.setPrevMark(false);
				Menu.setNextMark(false);
				break;
			} else {
				if (focus == 1) {
					focus = 0;
					Menu.setPrevMark(false);
					Menu.setNextMark(false);
					break;
				}

				if (focus == -1) {
					if (Menu.hasNextPage()) {
						focus = 2;
						Menu.setPrevMark(false);
						Menu.setNextMark(true);
						break;
					}

					focus = 1;
					Menu.setPrevMark(false);
					Menu.setNextMark(false);
					break;
				}

				if (focus == 2) {
					focus = 1;
					Menu.setPrevMark(false);
					Menu.setNextMark(false);
				}
			}

			break;
		}

		default:
			break;
		}

		// Repaints after every key, including unhandled ones.
		repaint();
	}
}
