package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Scrolling text screen of the game
 */
public final class HelpCanvas extends Canvas {

    private ScrollText text; // for help text
    private MainMenuCanvas host;

    /**
     * Constructor for HelpCanvas
     * @param host
     */
    public HelpCanvas(MainMenuCanvas host) {
        this.host = host;
        this.setFullScreenMode(true);
    }

    /**
     * Set the text for this canvas
     * @param pText
     */
    public final void setText(String pText) {
        // Text of length 0 or 1 is replaced by the fallback message.
        if (pText.length() > 1) {
            text = new ScrollText(pText, this.getWidth(), this.getHeight());
        } else {
            text = new ScrollText("No Help file found", this.getWidth(), this.getHeight());
        }
    }

    /**
     * Called for Drawing the Help Canvas
     * @param g
     */
    public final void paint(Graphics g) {
        g.setFont(AppConfig.smallFont);
        g.setColor(0x000000);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        // setText must run before this canvas is painted, because text stays null until then.
        text.drawText(g);

        g.setColor(0xffffff);
        g.setFont(AppConfig.smallBoldFont);
        // drawText leaves the clip at its own size, so the full canvas is restored for the Back
        // label.
        g.setClip(0, 0, this.getWidth(), this.getHeight());
        g.drawString("Back", this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        g.setFont(AppConfig.smallFont);
    }

    /**
     * Called when a keypress is captured.
     * @param keyCode The key code.
     */
    public final void keyPressed(int keyCode) {
        text.handleKey(keyCode);
        // -7 returns to the main menu. The key has already been passed to the text above.
        if (keyCode == -7) {
            host.host.midlet.showScreen(this.host);
        }
        repaint();
    }
}
