package app;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

import unnamed.Menu;

/**
 * PuzzleCanvas renders the puzzle board, handles cursor movement, swaps tiles, shows the solved image, and manages the in-game option menu.
 * It also saves progress through puzzles and handles the keys for moving, swapping, previewing the full image, and opening the menu.
 */
public final class PuzzleCanvas extends Canvas {
	private MainMenuCanvas mainMenu;
	private int imageCount = 10;
	private int moveCount = 0;
	private int boardTop = 46;
	private Image image;
	private Random random;
	private int block = 0;
	private int level;
	private int cols;
	private int rows;
	private int cellHeight;
	private int cellWidth;
	private int[] savedTiles;
	private int[] tiles;
	/**
	 * Static, so the puzzle number is shared by every canvas and survives startPuzzle. It advances
	 * only on Next and sets both the image and the saved progress.
	 */
	public static int puzzleNumber = 1;
	private TiledLayer board;
	/**
	 * Cell indexes are column-major: index = column * rows + row. The cursor also uses -1 for the
	 * top menu bar and rows * cols for the bottom one.
	 */
	private int selected = 0;
	private int cursor = 0;
	private int backgroundColor = 6710886;
	private boolean complete = false;
	private boolean showingOptionMenu = false;
	private boolean showingPreview = false;
	///////////////////////////Timer/////////////////////////////////////////
	private Timer timer;
	private int ticks = 0;
	public PuzzleCanvas(MainMenuCanvas mainMenu) {
		this.mainMenu = mainMenu;
		setFullScreenMode(true);
		// The seed is fixed, so every new canvas deals the same sequence of shuffles.
		random = new Random(1L);
	}


	 protected final void paint(Graphics g) {
		 //background with background color
		 g.setColor(backgroundColor);
		 g.fillRect(0, 0, getWidth(), getHeight());
		
		 //app header - small bold font - blue/white
		 String title = "Cosmos Fun Unlimited";
		 g.setFont(AppConfig.smallBoldFont);
         g.setColor(0x66FF);
		 g.fillRect(0, 0, getWidth(), AppConfig.smallBoldFont.getHeight() + 2);
         g.setColor(0xFFFFFF);
         g.drawString(title, getWidth() / 2 - AppConfig.smallBoldFont.stringWidth(title) / 2, 0, g.TOP|g.LEFT);

		 //sub header - puzzle #, puzzle type
		 g.setFont(AppConfig.largeFont);
		 g.setColor(255, 255, 255);
		 if (!complete) {
			 g.drawString("Puzzle: " + puzzleNumber, 0, boardTop - 1, g.BASELINE|g.LEFT);
			 // level indexes AppConfig.levelItems. 0 is normal swapping and 1 is the
			 // adjacent-only mode.
			 g.drawString(AppConfig.levelItems[level], getWidth(), boardTop - 1, g.BASELINE|g.RIGHT);
		 }
		
		 g.setFont(AppConfig.largeFont);
		 //complete!!
		 if (complete) {
			//draw solved image
			if (image != null) {
				g.drawImage(image, getWidth() / 2, getHeight() / 2, Graphics.VCENTER|Graphics.HCENTER);
			}
			//draw congrats 
			g.setColor(backgroundColor);
			g.fillRoundRect(0, boardTop + image.getHeight(), image.getWidth(), AppConfig.largeBoldFont.getHeight(), 20, 20);
			g.setColor(255, 255, 255);
			g.drawString("Congratulations!", getWidth() / 2 - AppConfig.largeBoldFont.stringWidth("Congratulations!") / 2, boardTop + image.getHeight(), g.TOP|g.LEFT);
			//left: next, right: menu
			drawSoftKeys(g, "Next", "Menu");
			// Returning here skips the preview, the board and the menu bars while the solved image
			// is shown.
			return;
		 }
		 //preview
		 if (showingPreview) {
		 	if (image != null) {
		 		// Shifted down by a quarter of boardTop (46 gives 11 pixels) to clear the header.
		 		g.drawImage(image, getWidth() / 2, getHeight() / 2 + boardTop / 4, Graphics.VCENTER|Graphics.HCENTER);
		 	}
		 	drawSoftKeys(g, "", "Back");
		 }	
		 //option menu
		 else if(showingOptionMenu) {
		 	//draw board in background
		 	drawBoard(g);
		 	//draw option menu
		 	mainMenu.menu.paintMenu(g);
		 	//left: select, right: cancel
		 	drawSoftKeys(g, "Select", "Cancel");
		 }
		 //draw board
		 else {
		 	drawBoard(g);
		
			 // Draw cursor and selected marks if cursor is not on menu
			 if (cursor >= 0 && cursor < rows * cols) {
				 //overlay image on selected tile
				 int s_row = selected % rows;
				 int s_col = selected / rows;
				 g.drawImage(Images.transparent75, 0 + (cellWidth * s_col), boardTop + (cellHeight * s_row), Graphics.TOP|Graphics.LEFT);
				 //red rect on current cursor position
				 int m_row = cursor % rows;
				 int m_col = cursor / rows;
				 g.setColor(0xFF0000);
				 g.drawRect(0 + (cellWidth * m_col), boardTop + (cellHeight * m_row), cellWidth, cellHeight);
			 }
			 //Draw softkeys 
			 drawSoftKeys(g, "Menu", "View Image");
		}

		//draw top/bottom menu bar
		if (!showingPreview) {
			// paintMenu narrows the clip, so the clip is reset to the whole screen before the bars
			// are drawn.
			g.setClip(0, 0, getWidth(), getHeight());
			Menu.setLayout(getWidth(), getHeight(), 2, getHeight() - AppConfig.largeBoldFont.getHeight() - 2);
			Menu.setBackgroundColor(0x99FF);
            Menu.drawMenuBar(g);
			Menu.drawFooter(g);
		}

	}
	
	 private void drawBoard(Graphics g) {
		 board.setPosition(0, boardTop);
		 board.paint(g);
		
		 // Draw the grid on the board for visibility
		 g.setColor(255, 255, 255);
		 // rows equals cols, so one loop draws both the vertical and the horizontal lines, cols +
		 // 1 of each.
		 for(int i = 0; i <= cols; i++)
		 {
			g.drawLine(i * cellWidth, boardTop, i * cellWidth, boardTop + cellHeight * rows);
		 	g.drawLine(0, boardTop + i * cellHeight, 0 + cellWidth * cols, boardTop + i * cellHeight);
		 }
	}
	
	 /**
	  * complete ends up true only when every cell holds its own tile number. The first mismatch
	  * stops the scan.
	  */
	 private void checkComplete() {
		  // The puzzle is solved when reading each board row from left to right
		  // gives the tile numbers 1..n in order.
		 int tileContent = 1;
		 try {
	            System.out.println("arrRandom:");
	            check:
	            for (int cellY = 0; cellY < rows; cellY++) {
		            for (int cellX = 0; cellX < cols; cellX++) {
			        // cellX * cols + cellY is the column-major index of column cellX, row cellY.
			        // So values are checked row by row, left to right, which matches the
			        // TiledLayer numbering of the image's tiles.
			        if (tiles[cellX * cols + cellY] != tileContent) {
			            complete = false;
		                    break check;
			          } else {
				      complete = true;
				      tileContent++;
			          System.out.print(" " + tiles[cellX * cols + cellY]);
			          }
		              }
	             }
					 
	            System.out.println("isComplete: " + complete);
	        } catch(Exception e){
	        }
	}
	
	/**
	 * Returns a permutation of 1..length (9 for block 0, 16 otherwise). These are used directly as
	 * TiledLayer tile indexes, where 0 would be an empty cell.
	 */
	private int[] shuffleTiles(int block) {
		int length = block == 0 ? 9 : 16;
		int[] new_RandomMvs = new int[length];
		System.out.println("");
		int index = 0;
		int prior = 0;
		for (index = 0; index < length; index++) {
			// Draws only from 0..length-2. The remaining value, length-1, is supplied below.
			int value = random.nextInt(length-1);
			for (prior = 0; prior < index; prior++) {
				if (value == new_RandomMvs[prior]) {
					value = random.nextInt(length -1);
					// After a redraw, prior restarts at 0 but is incremented to 1 before the next
					// test. Entries from index 1 on therefore stay unique among themselves but may
					// repeat entry 0.
					prior = 0;
				}
			}
			new_RandomMvs[index] = value;
		}
		index = 0;
		// Entries 1..length-1 are length-1 distinct values from 0..length-2, so exactly one of
		// them equals entry 0. Replacing it with length-1 completes the permutation.
		while (index < length) {
			if (new_RandomMvs[index] == new_RandomMvs[0] && index != 0) {
				new_RandomMvs[index] = length - 1;
			}
			index++;
		}
		for (int k = 0; k < length; k++) {
			// Shifts 0..length-1 to the tile indexes 1..length.
			++new_RandomMvs[k];
			System.out.print(" , " + new_RandomMvs[k]);
		}
		return new_RandomMvs;
	}
	public final void startPuzzle(int puzzle, int level, int block) {
		cursor = 0;
		selected = 0;
		showingPreview = false;
		showingOptionMenu = false;
		complete = false;
		//get image
		int imageIndex = puzzle % imageCount;
		image = null;		
		if(imageIndex > imageCount -1) imageIndex = 0;
		if(imageIndex < 0) imageIndex = 0;
		try {
			image = Image.createImage("/image/"+imageIndex+".jpg");
		} catch (IOException e) {
			e.printStackTrace();
			System.gc();
		}		
		//set block option
		this.block = block;
		//set puzzle option
		this.level = level;		
		//set rows and cols
		rows = block == 0 ? 3 : 4;
		cols = block == 0 ? 3 : 4;
		savedTiles = new int[rows * cols];
		tiles = new int[rows * cols];
		//get shuffled tiles
		tiles = shuffleTiles(block);
		//save random shuffled tiles in savedTiles
		for (int index = 0; index < rows*cols; index++) {
			// Keeps the first deal so Restart can restore it.
			savedTiles[index] = tiles[index];
		}
		
		try {
            if (image != null) {
		        //start setup for board
                cellWidth = image.getWidth() / cols;
                cellHeight = image.getHeight() / rows;
                try
			    {
			        board = new TiledLayer(rows, cols, image, cellWidth, cellHeight);
                    // The selection overlay is rescaled to the new cell size on every puzzle
                    // start.
                    Images.transparent75 = Images.scaleImage(Images.transparent75, cellWidth, cellHeight); 
			    }
                catch(Exception e)
			    {
				    System.out.println("In scale image Game canvas=" + e);
			    }
			    updateBoardCells();
            }
			else {
                if (image != null) {return;}
				// Without an image no board can be built, so control goes back to
				// mainMenu.initialize().
				mainMenu.initialize();
			}
	    } 
		catch(Exception e){
			e.printStackTrace();
		}

    }
	
	/**
	 * Fills the layer column by column: tiles[counter] goes to column counter / cols, row counter
	 * % cols.
	 */
	private void updateBoardCells() {
		try {
            int counter = 0;
			for (int cellX = 0; cellX < rows; cellX++) {
			    for (int cellY = 0; cellY < cols; cellY++) {
			        board.setCell(cellX, cellY, tiles[counter]);
			        counter++;
			    }
		}	
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void drawSoftKeys(Graphics g, String left, String right) {	
		// A label of one character or less is not drawn. When both labels are that short, the bar
		// itself is skipped too.
		if((left.length() > 1) || (right.length() > 1)) {
			g.setColor(0x66FF);
            g.fillRect(0, getHeight() - AppConfig.largeBoldFont.getHeight(), getWidth(), AppConfig.largeBoldFont.getHeight());
            g.setColor(0xFFFFFF);
			if(!showingPreview)
				g.fillRoundRect(getWidth() / 2 - AppConfig.largeBoldFont.getHeight() / 2, getHeight() - AppConfig.largeBoldFont.getHeight() / 2, AppConfig.largeBoldFont.getHeight() / 2, AppConfig.largeBoldFont.getHeight() / 2, 180, 180);
            g.setFont(AppConfig.largeBoldFont);
			if(left.length() > 1)
				g.drawString(left, 0, getHeight(), g.BASELINE|g.LEFT);
			if(right.length() > 1)
				g.drawString(right, getWidth(), getHeight(), g.BASELINE|g.RIGHT);
			g.setFont(AppConfig.largeFont);
        }
	}
	
	/**
	 * i is the option menu selection. 0 closes the menu, 1 restarts from the saved deal, 2 saves
	 * and shows mainMenu.optionsCanvas, and 3 saves and leaves.
	 */
	private void handleDialogAction(int i) {	
		if (i == 0) {
			//no
			showingOptionMenu = false;
		} else if (i == 1) {
			
			//restart
			try {
				// Restores the shuffle as first dealt rather than dealing a new one.
				for (int index = 0; index < rows*cols; index++) {
					tiles[index] = savedTiles[index];
				}
				cursor = 0;
				selected = 0;
				//set cells by tiles
				updateBoardCells();
				//repaint
				repaint();
			} catch(Exception e) {
				e.printStackTrace();
			}
			showingOptionMenu = false;
		} else if (i == 2) {
			//save
			showingOptionMenu = false;
			//store puzzle settings to record store
			saveProgress();
			mainMenu.host.midlet.showScreen(mainMenu.optionsCanvas);
		} else if (i == 3) {
			//exit
			showingOptionMenu = false;
			exitToMenu();
		}
	}
	
	private void saveProgress() {
		// Only puzzles past the first count as progress. Otherwise the default record (no
		// progress, puzzle 1) is written with the current level and block.
		if(puzzleNumber > 1) {
			mainMenu.settingsStore.saveSettings(true, puzzleNumber, level, block);
		} else {
			mainMenu.settingsStore.saveSettings(false, 1, level, block);
		}
	}
		
	protected final void keyPressed(int keycode) {
		// The menu sees the key first. The switch below still runs, but board moves are skipped
		// while the menu is open.
		if (showingOptionMenu) {
			mainMenu.menu.handleKey(keycode);
		}

		switch (keycode) {
		case -7:
			{
				//right soft key: preview image, menu after completion, or back/cancel
				if (!complete && !showingPreview && !showingOptionMenu) {
					showingPreview = true;
					showingOptionMenu = false;
				} else if (complete) {
					exitToMenu();
				} else if (showingPreview && !showingOptionMenu) {
					showingPreview = false;
				} else if (showingOptionMenu) {
					showingOptionMenu = false;
				}
				break;
			}
		case -6:
			{
				//left soft key: next puzzle, open option menu, or select in option menu
				if (complete) {
					complete = false;
					showingOptionMenu = false;
					showingPreview = false;
	
					// Initialize next puzzle
					++puzzleNumber;
					startPuzzle(puzzleNumber, level, block);
					selected = 0;
					cursor = 0;
				} else if (!showingOptionMenu && !showingPreview) {
					showingOptionMenu = true;
					showingPreview = false;
					// The menu gets an empty title, so paintMenu draws no header.
					mainMenu.menu.initMenu("", AppConfig.optionItems, getWidth(), getHeight()); 
				} else if (showingOptionMenu && !showingPreview) {
					handleDialogAction(mainMenu.menu.selected);
				}
				break;
			}
		case -4:
		case KEY_NUM6:
			{
				//move cursor one column right; from the last cell go to a menu
				if (complete) {
					break;
				}
				if (!showingPreview && !showingOptionMenu) {
					// From the last cell the cursor leaves the board for whichever menu bar
					// exists. If there is neither, it stays put.
					if (cursor == rows*cols-1) {
						//bottom menu highlighted
						if (Menu.hasNextPage()) {
							cursor = rows*cols;
							Menu.setPrevMark(false);
							Menu.setNextMark(true);
						} 
						//top menu highlighted
						else if (Menu.hasPrevPage()) {
							cursor = -1;
							Menu.setPrevMark(true);
							Menu.setNextMark(false);
						} 
					} 
					else if (cursor >= 0 && cursor < rows*cols) {
						// Adding cols moves one column right in the column-major layout. Past the
						// last column the move is undone.
						cursor+=cols;
						if(cursor > rows*cols -1) cursor-=cols;
					}
				}
				break;
			}
		case -3:
		case KEY_NUM4:
			{
				//move cursor one column left; from the first cell go to a menu
				if (complete) {
					break;
				}
				if (!showingPreview && !showingOptionMenu) {
					if (cursor == 0) {
						//top menu highlighted
						if (Menu.hasPrevPage()) {
							cursor = -1;
							Menu.setPrevMark(true);
							Menu.setNextMark(false);
						} 
						//bottom menu highlighted
						else if (Menu.hasNextPage()) {
							cursor = rows*cols;
							Menu.setPrevMark(false);
							Menu.setNextMark(true);
						} 
					} 
					else if (cursor >= 0 && cursor < rows*cols) {
						Menu.setPrevMark(false);
						Menu.setNextMark(false);
						cursor-=cols;
						if(cursor < 0) cursor+=cols;
					}
				}
				break;
			}
		case -2:
		case KEY_NUM8:
			{
				if (complete) {
					break;
				}
				if (!showingPreview && !showingOptionMenu) {
					//top menu is active or not, cursor bottoms out at bottom menu
					if (cursor == rows * cols-1) {
						//bottom menu highlighted
						if (Menu.hasNextPage()) {
							cursor = rows*cols;
							Menu.setPrevMark(false);
							Menu.setNextMark(true);
						} 
						// top menu highlighted
						else if (Menu.hasPrevPage()) {
							cursor = -1;
							Menu.setPrevMark(true);
							Menu.setNextMark(false);
						} 
					} 
					//cursor on top menu... go to first cell
					else if (cursor == -1) {
						cursor = 0;
						Menu.setPrevMark(false);
						Menu.setNextMark(false);
					} 
					//cursor on bottom menu... go to top menu
					else if (cursor == rows*cols) {
						if (Menu.hasPrevPage()) {
							cursor = -1;
							Menu.setPrevMark(true);
							Menu.setNextMark(false);
						} 
						//no top menu... rollover
						else {
							cursor = 0;
							Menu.setPrevMark(false);
							Menu.setNextMark(false);
						}
					} 
					//no menu on, cursor inside board
					else {
						Menu.setPrevMark(false);
						Menu.setNextMark(false);
						//increment cursor
						cursor++;
						if (cursor > (rows*cols) -1) {
							cursor = 0;
						}
					}
				}
				break;
			}
		case -1:
		case KEY_NUM2:
			{
				if (complete) {
					break;
				}
				if (!showingPreview && !showingOptionMenu) {
					//top menu is active or not, cursor tops out at top menu
					if (cursor == 0) {
						//top menu highlighted
						if (Menu.hasPrevPage()) {
							cursor = -1;
							Menu.setPrevMark(true);
							Menu.setNextMark(false);
						} 
						//bottom menu highlighted
						else if (Menu.hasNextPage()) {
							cursor = rows*cols;
							Menu.setPrevMark(false);
							Menu.setNextMark(true);
						}
					} 
					//cursor on bottom menu... go to last cell
					else if (cursor == rows*cols) {
						cursor = rows*cols-1;
						Menu.setPrevMark(false);
						Menu.setNextMark(false);
					} 
					//cursor on top menu... go to bottom menu
					else if (cursor == -1) {
						if (Menu.hasNextPage()) {
							cursor = rows*cols;
							Menu.setPrevMark(false);
							Menu.setNextMark(true);
						} 
						//no bottom menu... go to last cell
						else {
							cursor = rows*cols-1;
							Menu.setPrevMark(false);
							Menu.setNextMark(false);
						}
					} 
					//no menu on, cursor inside board
					else {
						Menu.setPrevMark(false);
						Menu.setNextMark(false);
						//decrement cursor
						cursor--;
						if (cursor < 0) {
							cursor = (rows*cols) -1;
						}
					}
				}
				break;
			}
		case -5:
		case KEY_NUM5:
			{
				if (complete) {
					complete = false;
					showingOptionMenu = false;
					showingPreview = false;
	
					// Initialize next puzzle
					++puzzleNumber;
					startPuzzle(puzzleNumber, level, block);
					selected = 0;
					cursor = 0;

				} else if (showingOptionMenu && !showingPreview) {
					handleDialogAction(mainMenu.menu.selected);
				} else if (!showingOptionMenu && !showingPreview) {
					// Activating a menu bar saves progress first and returns the cursor to cell 0.
					if (cursor == -1) {
						//top menu selected
						saveProgress();
						Menu.goPrevPage();
						Menu.setPrevMark(false);
						Menu.setNextMark(false);
						cursor = 0;
					} else if (cursor == rows*cols) {
						//bottom menu selected
						saveProgress();
						Menu.goNextPage();
						Menu.setPrevMark(false);
						Menu.setNextMark(false);
						cursor = 0;
					} 
					//normal mode 
					else if (level == 0) {
						//swap selected and current cursor position tiles
						int iCntr = cursor;
						int iCntr2 = selected;
						try {
							if (cursor >= 0 && cursor < rows*cols) {
								int temp = tiles[iCntr];
								tiles[iCntr] = tiles[iCntr2];
								tiles[iCntr2] = temp;
								updateBoardCells();

								iCntr = cursor;
								// The cursor jumps to the previously selected cell and the
								// selection moves to where the cursor was, so the marker follows
								// the tile just placed.
								cursor = selected;
								selected = iCntr;
								checkComplete();
							}
						} catch (Exception exception) {
	                        exception.printStackTrace();
						}
					} 
					//difficult mode
					else if (level == 1) {					
						int iCntr = cursor;
						int iCntr2 = selected;
						try {
							if (cursor >= 0 && cursor < rows*cols) {
									//get 2d array of board
									int board_array[][] = new int[rows][cols];
									int counter = 0;
									for(int i = 0; i < rows; i++)
									{
										for(int j = 0; j < cols; j++)
										{
											board_array[i][j] = tiles[counter];
											counter++;
										}									
									}
								

								//check if there are tiles next to selected tile to swap
								int col = iCntr2 % cols;
								int row = iCntr2 / rows;
								//only a tile adjacent to the selected tile can be swapped
								int col2 = iCntr % cols;
								int row2 = iCntr / rows;
								// The swap is allowed only when both indexes differ by at most
								// one. Diagonal neighbours and the same cell therefore qualify.
								if(row2 == row+1 || row2 == row-1 || row2 == row)
								{
									if(col2 == col+1 || col2 == col-1 || col2 == col)
									{
										//exchange row/col elements
										int temp = board_array[row2][col2];
										board_array[row2][col2] = board_array[row][col];
										board_array[row][col] = temp;
										System.out.println("In difficult swap optionLevel: "+level);

										//convert 2d array back to linear array
										counter = 0;
										for(int i = 0; i < rows; i++)
										{
											for(int j = 0; j < cols; j++)
											{
												tiles[counter] = board_array[i][j];
												counter++;
											}									
										}
										
										updateBoardCells();
										//swap the selected cursor too, otherwise select/cursor increment is off.
										iCntr = cursor;
										cursor = selected;
										selected = iCntr;
										checkComplete();
									}
								}
							}
						} catch (Exception exception) {
	                        exception.printStackTrace();
						}
					}
				}
				break;
			}
		}
		repaint();
	}

	private void exitToMenu() {
		saveProgress();
		mainMenu.initialize();
	}
	protected final void hideNotify() {
		stopTimer();
		super.hideNotify();
	   }
	protected final void showNotify() {
		// A cancelled Timer cannot schedule again. hideNotify drops it, so showing the canvas
		// again creates a fresh one.
		if (timer == null) 
		{
			timer = new Timer();
			// First tick after half a second, then one per second.
			timer.schedule(new GameTickTask(this), 500L, 1000L);
		}
		super.showNotify();
	  }
	public final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
    }
	// Called every second by the timer
	  public final void onTick() 
	  {
		// Runs on the timer thread, not the event thread.
		ticks++;
		// Fires at ticks 60, 120 and so on, about once a minute.
		if( (ticks > 50) && (ticks % 60 == 0) ) //One Minute
		{
			System.out.println("---In Mainmenu Requesting for updated Ads----");
			Menu.loadAds();
		}	    
	    repaint();
	  }
	  // Called each time when repaint is needed.
	  public final void requestRepaint() 
	  {
		repaint();
	  }
}
