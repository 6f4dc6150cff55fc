package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.Menu;

/**
 * StartMidlet Class extends the Mobile Midlet Class.
 * it loads the image for the menu Bar initialize thread
 * for loading the Ads Image from the server.
 */
public class StartMidlet extends MIDlet {

    private SplashCanvas host;
    /** handle to the JME display*/
    public Display display;

    public StartMidlet() {
        System.gc();
        host = new SplashCanvas(this);
        System.out.println("Welcome pageeeeeeeee=" + host);
        // display must be assigned before showScreen below, because showScreen calls setCurrent on
        // it.
        display = Display.getDisplay(this);

        // show the first screen
        showScreen(host);
    }
   
    /**
     * called by midlet container to start the game.
     * initialize the menu of the game.
     */
    public void startApp() {
        try {
            System.gc();       
            // Menu is constructed with this MIDlet before its static setLayout and loadAds calls.
            // Any exception is printed and startApp returns normally, so the container still sees
            // a started MIDlet.
            new Menu(this);
            Menu.setLayout(240, 320, 2, 300);
            Menu.loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }   

    /**
     * called by midlet container to pause the game.
     */
    public void pauseApp() {
    }

    /**
     * called by midlet container to destroy the app.
     * @param unconditional
     */
    public void destroyApp(boolean unconditional) {
        try {
            System.gc();
            // notifyDestroyed tells the container this MIDlet is now destroyed. Exceptions from it
            // are ignored.
            notifyDestroyed();
        } catch (Exception ex) {
        }
    }

    /**
     * shows the screen passed in the arguments
     * @param mainmenu
     */
    public final void showScreen(Displayable mainmenu) {
        display.setCurrent(mainmenu);
    }
}
