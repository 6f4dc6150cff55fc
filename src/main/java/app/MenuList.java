/*
 * Scrollable vertical menu. initMenu sizes and centres the list from the menu bar image height.
 * paintMenu draws an optional title bar and every item, highlighting the selected one. handleKey
 * moves the selection with wrap-around. handleKey and paintMenu share the selected index and the
 * scroll state (menuY, scrollIndex), so initMenu must run before either.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//==========================
//  MenuList class: scrollable list of items with an optional title bar,
//  used for the in-game option menu
//======================================

public final class MenuList {   

	public String[] items;
	public int selected = 0;
	private int itemHeight= 0;
	private String title = " ";
	private int visibleCount = 0;
	private int menuY = 0;
	private int menuHeight;
	private int menuWidth;
	/**
	 * Index of the first item inside the visible window; it moves together with menuY.
	 */
	private int scrollIndex = 0;
	private int menuTopLimit = 0;

	public final void initMenu(String title, String[] items, int width, int height)
	{
		this.title = title;
		this.items = items;
		this.menuWidth = width;
		this.menuHeight = height;
		this.itemHeight = Images.menuBar1.getHeight();
		menuTopLimit = AppConfig.smallBoldFont.getHeight() + AppConfig.smallBoldFont.getHeight() / 2; 
		itemHeight += 3;//Padding between two menuitems
		// Computed while menuTopLimit still holds one and a half small-bold line heights. Example:
		// height 320, bar 30 (itemHeight 33), font 12 (limit 18) gives (320 - 18) / 33 = 9.
		visibleCount = (menuHeight - menuTopLimit) / itemHeight;
		selected = 0;
		menuTopLimit = 0;
		// Centres the list around the middle. Example: 4 items, itemHeight 33, height 320 gives
		// 160 - (66 + 33) = 61. A start above the top limit is pinned to it.
		menuY = menuHeight / 2 - ((itemHeight * (items.length / 2) + itemHeight));
		if(menuY < menuTopLimit)
			menuY = menuTopLimit;
		scrollIndex = 0;
	}
	
	public final void paintMenu(Graphics g) 
	{
		try
	    {		
			g.setFont(AppConfig.largeFont);
			if(title.length() > 0) {
                int headerBottom = 0 + AppConfig.smallBoldFont.getHeight();
				g.setFont(AppConfig.largeBoldFont);
				g.setColor(0x66FF);
		        g.fillRect(0, 0, menuWidth, AppConfig.smallBoldFont.getHeight() + 2);
                g.setColor(255, 255, 255);
                g.setFont(AppConfig.smallBoldFont);
                g.setColor(0xFFFFFF);
                g.drawString(title, menuWidth / 2 - AppConfig.smallBoldFont.stringWidth(title) / 2, headerBottom - AppConfig.smallBoldFont.getHeight(), g.TOP|g.LEFT);
                g.setFont(AppConfig.largeFont);
			}
			
			// Item drawing is clipped to the area from menuTopLimit down; the clip is widened
			// again after the loop.
			g.setClip(0, menuTopLimit, menuWidth, menuHeight);
		
			for(int i = 0; i < items.length; i++)
			{
				
				if(selected == i)
				{
				if( Images.menuBar1 != null)
					g.drawImage(Images.menuBar1, menuWidth / 2, menuY + i *itemHeight, Graphics.TOP|Graphics.HCENTER);					
					g.setColor(255, 255, 255);
					g.setFont(AppConfig.smallBoldFont);
					g.drawString(items[i], menuWidth / 2, menuY + i *itemHeight + itemHeight / 6, Graphics.TOP|Graphics.HCENTER);
					g.setFont(AppConfig.largeFont);
				}
				else
				{
					if( Images.menuBar != null)
						g.drawImage(Images.menuBar, menuWidth / 2, menuY + i *itemHeight, Graphics.TOP|Graphics.HCENTER);
					g.setFont(AppConfig.smallFont);
					g.setColor(255, 255, 255);
					g.drawString(items[i], menuWidth / 2, menuY + i *itemHeight + itemHeight / 6, Graphics.TOP|Graphics.HCENTER);
				}
			}
			g.setClip(0, 0, menuWidth, menuHeight);
		} 
		catch(Exception e)
		{
		}
	}
	public final void handleKey(int keycode) 
	{
		switch (keycode) 
		{
		case -1:
		case Canvas.KEY_NUM2:
			{
				//move selection up
				selected--;
				//wrap to last item
				if(selected < 0)
				{
					selected = items.length -1;
					// True only when the list has at least visibleCount items; the list then
					// shifts up so the last item is in the window.
					if(selected >= visibleCount-1)
					{
						menuY -= (items.length - visibleCount) * itemHeight;
						scrollIndex = items.length - visibleCount;
					}
				}
				else if(selected < scrollIndex)
				{
					// Already at the top position, so the list is not shifted.
					if(menuY >= menuTopLimit)
						break;
					menuY += itemHeight;
					scrollIndex--;
				}
				break;
			}
		case -2:
		case Canvas.KEY_NUM8:
			{
				//move selection down
				selected++;
				//wrap to first item
				if(selected > items.length -1)
				{
					selected = 0;
					menuY = menuHeight / 2 - ((itemHeight * (items.length / 2) + itemHeight));
					if(menuY < menuTopLimit)
						menuY = menuTopLimit;
					scrollIndex = 0;
					break;
				}
				// The selection passed the window bottom, so the list scrolls one row. Example:
				// visibleCount 9, scrollIndex 0, selected 9 gives scrollIndex 1.
				if(selected >= visibleCount + scrollIndex)
				{
					menuY -= itemHeight;
					scrollIndex++;
				}
				break;
			}
		}
	}
}
