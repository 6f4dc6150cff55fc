/*
 * Main menu screen of the game: it builds the help, settings, options and puzzle screens, paints a
 * menu list over a background with a menu bar and footer from Menu, and routes key presses. The
 * selection index has two extra values beyond the list, -1 for the previous-page mark and
 * items.length for the next-page mark, and the arrow keys move between list entries and these
 * marks. A second list (Resume, New Game, MainMenu) reuses the same MenuList, and inSubmenu tells
 * keyPressed which list is showing. A Timer runs while the canvas is visible and is started and
 * stopped by initialize, showNotify and hideNotify.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Menu;

/**
 * MainMenuCanvas connects to three canvases and initializes Timer to
 * retrive Ad Banner from the server.
 */
public final class MainMenuCanvas extends Canvas {

    public MenuList menu;    // The main menu list
    private HelpCanvas helpCanvas;
    public SettingsStore settingsStore;
    public OptionsCanvas optionsCanvas;
    public PuzzleCanvas puzzleCanvas;
    public SplashCanvas host;
    /**
     * True while the menu holds the submenu items, so choices 0 to 2 mean Resume, New Game and
     * MainMenu instead of the main menu entries.
     */
    private boolean inSubmenu = false;

    /**
     * MainMenuCanvas constructor.
     * @param parent
     */
    public MainMenuCanvas(SplashCanvas parent) {
        // Screens are switched through host.midlet, so the splash canvas must be kept.
        this.host = parent;
        this.setFullScreenMode(true);        
        menu = new MenuList();
        // Each child screen gets this canvas so it can return here and reach the shared objects.
        helpCanvas = new HelpCanvas(this);
        settingsStore = new SettingsStore(this);
        optionsCanvas = new OptionsCanvas(this);
        puzzleCanvas = new PuzzleCanvas(this);
    }

    /**
     * Initializes the MainMenu with the prefered values
     * of the menuBar.
     */
    public final void initialize() {
        // Also called by the MainMenu submenu choice to rebuild the main list after the submenu.
        menu.initMenu("Cosmos Fun Unlimited", AppConfig.mainMenuItems, this.getWidth(), this.getHeight());
        // Clears both page marks so a mark left from an earlier selection is not drawn.
        Menu.setPrevMark(false);
        Menu.setNextMark(false);
        // The puzzle timer is stopped before the menu timer starts.
        puzzleCanvas.stopTimer();
        // startTimer does nothing if a timer already runs, so the showNotify call that follows
        // showScreen does not schedule a second one.
        startTimer();
        host.midlet.showScreen(this);
    }

    /**
     * Paints the MainMenu.
     * @param g
     */
    protected final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.getWidth(), this.getHeight()); 

        g.drawImage(Images.background, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        menu.paintMenu(g);

        // make sure the clip is fullscreen size
        g.setClip(0, 0, this.getWidth(), this.getHeight());

        //Menubar
        Menu.setLayout(this.getWidth(), this.getHeight(), 2, this.getHeight() - 2);
        Menu.setBackgroundColor(0x99ff);
        Menu.drawMenuBar(g);
        Menu.drawFooter(g);
    }
    
    /**
     * Called when the a key press is captured.
     * @param keyCode The key code.
     */
    protected final void keyPressed(int keyCode) {
        // Codes -6 and -5 both confirm the current choice; -2 or KEY_NUM8 move down and -1 or
        // KEY_NUM2 move up.
        switch (keyCode) {
            case -6:
            case -5:
                // A choice of -1 or menu.items.length is a page mark, not a list entry, so it is
                // checked before the entry indexes.
                int choice = menu.selected;
                if (inSubmenu) {
                    if (choice == -1) {//prev
                        Menu.goPrevPage();
                        Menu.setPrevMark(false);
                        Menu.setNextMark(false);
                        menu.selected = 0;
                        break;
                    } else if (choice == menu.items.length) {   //next
                        Menu.goNextPage();
                        Menu.setPrevMark(false);
                        Menu.setNextMark(false);
                        menu.selected = 0;
                        break;
                    } else if (choice == 0) {
                        //Resume
                        optionsCanvas.startGame(SettingsStore.savedPuzzle, SettingsStore.savedLevel, SettingsStore.savedBlock);  // Resume
                        // Resume and New Game write the same settings before leaving the submenu.
                        settingsStore.saveSettings(false, 1, 0, 0);
                        inSubmenu = false;
                        break;
                    } else if (choice == 1) {
                        //New Game
                        settingsStore.saveSettings(false, 1, 0, 0);
                        optionsCanvas.reset();
                        host.midlet.showScreen(optionsCanvas);
                        inSubmenu = false;
                        break;
                    } else if (choice == 2) {
                        //Home
                        inSubmenu = false;
                        // Rebuilds the main list and shows this canvas again.
                        initialize();
                        break;
                    }
                } else {
                    if (choice == -1) {//prev
                        Menu.goPrevPage();
                        Menu.setPrevMark(false);
                        Menu.setNextMark(false);
                        menu.selected = 0;
                        break;
                    } else if (choice == menu.items.length) {//next
                        Menu.goNextPage();
                        Menu.setPrevMark(false);
                        Menu.setNextMark(false);
                        menu.selected = 0;
                        break;
                    }
                    if (choice == 0) {
                        //Play selected
                        settingsStore.loadSettings();
                        // hasProgress is set by loadSettings and decides between the submenu and
                        // going straight to the options screen.
                        if (SettingsStore.hasProgress) {
                            menu.initMenu("Cosmos Fun Unlimited", AppConfig.submenuItems, this.getWidth(), this.getHeight());
                            inSubmenu = true;
                            // Showing the canvas that is already current only leads to a repaint
                            // with the new list.
                            host.midlet.showScreen(this);
                        } else {
                            optionsCanvas.reset();
                            // hideNotify would also stop the timer once optionsCanvas is shown.
                            this.stopTimer();
                            host.midlet.showScreen(optionsCanvas);
                        }
                    } else if (choice == 1) {
                        //More Apps
                        try {
                            System.out.println("More Apps Clicked");
                            // platformRequest can throw, so the failure is printed and the menu
                            // stays usable.
                            host.midlet.platformRequest(AppConfig.homeUrl);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else if (choice == 2) {
                        //About
                        ScrollText.thumbY = 0;
                        // Scroll state is static and shared by every ScrollText, so it is cleared
                        // before new text; the ScrollText constructor clears it again.
                        ScrollText.scrollOffset = 0;
                        // A lone ">" token in the text is turned into a line break by the
                        // ScrollText wrapping.
                        helpCanvas.setText(" >     Cosmos Fun Unlimited >     Licence Version 2.0 >     Powered by Example Studio >      >     Email: info@studio.example >     Support: support@studio.example >     Sales: sales@studio.example >      >     Copyright(c)2009-2011 >     All Rights Reserved >     www.studio.example >      >        ");
                        host.midlet.showScreen(helpCanvas);
                    } else if (choice == 3) {
                        //help
                        ScrollText.thumbY = 0;
                        ScrollText.scrollOffset = 0;
                        helpCanvas.setText(" >      Cosmos Fun Unlimited is a puzzle where a picture is cut into pieces randomly, you need to rearrange the pieces to get back the original picture.  >       >     - Place all the pieces at right place to complete each level. >       >     - There are unlimited puzzle with 9 and 16 pieces. >       >      Rules:  >      Beginner: This level allows you to swap the selected image with any image. >       >      Expert: This level allows you to swap the selected image with only adjacent image. >      >     ");
                        host.midlet.showScreen(helpCanvas);
                    } else if (choice == 4) {
                        //exit
                        host.midlet.destroyApp(true);
                    }
                }
                // Ends the confirm case for choices that have no own break, such as More Apps.
                break;
            case -2:
            case KEY_NUM8:
                // Down from the last entry goes to the next-page mark if there is one, else wraps
                // to the previous-page mark, else lets MenuList handle the key. With 5 items and a
                // next page, selected goes from 4 to 5.
                if (menu.selected == menu.items.length - 1) {
                    if (Menu.hasNextPage()) {
                        Menu.setNextMark(true);
                        Menu.setPrevMark(false);
                        menu.selected = menu.items.length;
                        break;
                    } else {
                        if (Menu.hasPrevPage()) {
                            Menu.setPrevMark(true);
                            Menu.setNextMark(false);
                            menu.selected = -1;
                            break;
                        } else {
                            Menu.setPrevMark(false);
                            Menu.setNextMark(false);
                            menu.handleKey(keyCode);
                            break;
                        }

                    }
                } else {
                    // Down from the next-page mark goes to the previous-page mark if there is one,
                    // else back to entry 0.
                    if (menu.selected == menu.items.length) {
                        if (Menu.hasPrevPage()) {
                            Menu.setPrevMark(true);
                            Menu.setNextMark(false);
                            menu.selected = -1;
                            break;
                        } else {
                            Menu.setPrevMark(false);
                            Menu.setNextMark(false);
                            menu.selected = 0;
                            break;
                        }

                    } else {
                        Menu.setNextMark(false);
                        Menu.setPrevMark(false);
                        menu.handleKey(keyCode);
                        break;
                    }
                }

            // Every branch of the down case ends in break, so control never falls into the up
            // case.
            case -1:
            case KEY_NUM2:
                // Up mirrors down: from entry 0 it goes to the previous-page mark, else wraps to
                // the next-page mark, else lets MenuList handle the key.
                if (menu.selected == 0) {
                    if (Menu.hasPrevPage()) {
                        menu.selected = -1;
                        Menu.setPrevMark(true);
                        Menu.setNextMark(false);
                        break;
                    } else {
                        if (Menu.hasNextPage()) {
                            Menu.setNextMark(true);
                            Menu.setPrevMark(false);
                            menu.selected = menu.items.length;
                            break;
                        } else {
                            Menu.setNextMark(false);
                            Menu.setPrevMark(false);
                            menu.handleKey(keyCode);
                            break;
                        }

                    }
                } else {
                    // Up from the previous-page mark goes to the next-page mark if there is one.
                    if (menu.selected == -1) {
                        if (Menu.hasNextPage()) {
                            Menu.setNextMark(true);
                            Menu.setPrevMark(false);
                            menu.selected = menu.items.length;
                            break;
                        } else {
                            Menu.setNextMark(false);
                            Menu.setPrevMark(false);
                            menu.handleKey(keyCode);
                            break;
                        }

                    } else {
                        Menu.setNextMark(false);
                        Menu.setPrevMark(false);
                        menu.handleKey(keyCode);
                        break;
                    }
                }
        }
        // Repaints after every key, including codes no case handles.
        repaint();
    }
    /**
     * Counts ticks since construction; stopping the timer does not reset it.
     */
    private int tickCount = 0;
    private Timer timer;

    /**
     * Starts Timer.
     */
    private void startTimer() {
        //loads the repaint TimerTask with a delay of 5 seconds
        if (timer == null) {
            timer = new Timer();
            // A MenuTickTask for this canvas runs first after 5000 ms and then every 1000 ms.
            timer.schedule(new MenuTickTask(this), 5000, 1000);
        }
    }

    /**
     * Called when Menu Canvas is hidden.
     */
    protected final void hideNotify() {
        // No ticks or ad requests run while another screen is shown.
        stopTimer();
        super.hideNotify();
    }

    /**
     * Called when Menu Canvas is Displayed.
     */
    protected final void showNotify() {
        // Restarts the timer each time the menu becomes visible again.
        startTimer();
        super.showNotify();
    }

    /**
     * Sends request to for the update of the Ad Banner and Repaint the MainMenu
     */
    public final void tick() {
        tickCount++;   //after every 45 seconds

        // Ads are requested on ticks above 50 that are multiples of 45: the first at tick 90, then
        // 135, 180 and so on.
        if (tickCount > 50 && tickCount % 45 == 0) {
            //---Updates the Ad of Menubar ---
            System.out.println("---In Mainmenu Requesting for updated Ads----");
            Menu.loadAds();
        }
        repaint();
    }

    /**
     * Stops the Timer.
     * Release resources of the repaintTimer
     */
    private void stopTimer() {
        if (timer != null) {
            // A cancelled java.util.Timer cannot schedule again, so the field is set to null and
            // startTimer creates a new one.
            timer.cancel();
            timer = null;
        }
    }
}
