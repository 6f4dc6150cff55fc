package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The ScrollText Class provides the functionality of text Scrolling
 */
final class ScrollText {

    /** Border Width */
    private int borderWidth = 1;
    /** Scrollbar Width */
    private int barWidth = 4;
    /** thumb Height of the Scrollbar */
    private int thumbHeight = 0;
    /** Thumb Y-Position */
    public static int thumbY = 0;
    /** Font used for the text */
    private Font font;
    /**
     * Pixels between lines, so each line takes font height plus lineGap.
     */
    private int lineGap = 2;
    private int padding = 1;
    /** Width of the ScrollText */
    private int width = 0;
    /** Height of the ScrollText */
    private int height = 0;
    /** Width available for the text */
    private int textWidth = 0;
    /** Height of the view */
    private int viewHeight = 0;

    /**
     * Static and shared by all instances. Callers reset it together with thumbY before new text is
     * shown.
     */
    public static int scrollOffset = 0;
    private int contentHeight = 0;
    private int extraOffset = 0;

    private String[] lines = null;

    /**
     * Constructor of the ScrollText class
     * @param text
     * @param width
     * @param height
     */
    public ScrollText(String text, int width, int height) {
        // Set width and height of the text area

        this.width = width;
        this.height = height;

        // Font used 
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);        
        this.borderWidth = 0;
        extraOffset = 0;
        // Leaves 5 px on the right, where the scrollbar thumb is drawn at x = textWidth.
        textWidth = (this.width - 5);

        // Height of the visible area, leaving two font heights free
        viewHeight = (this.height - (font.getHeight() << 1));


        try {
            lines = wrapText(text, font, textWidth);

            // For example, 20 lines with a 12 px font and a gap of 2 give 20 * 14 = 280.
            contentHeight = lines.length * (lineGap + font.getHeight());
            // The thumb is proportional to the visible share. With view 200 and content 280, the
            // height is 200*200/280 = 142, capped at viewHeight when the text fits. When there are
            // no lines, contentHeight is 0 and thumbHeight stays 0.
            thumbHeight = contentHeight == 0 ? 0 : Math.min(viewHeight, (viewHeight * viewHeight) / contentHeight);
            thumbY = 0;
            scrollOffset = 0;
        } catch (Exception ex) {
            System.out.println("Exception in SetText = " + ex);
        }
    }

    /**
     * This method scrolls the text
     * @param delta
     */
    private void scrollBy(int delta) {
        // The offset is kept within 0 to max(0, contentHeight - viewHeight).
        scrollOffset += delta;

        // Clamp the offset to the scrollable range
        if (scrollOffset < 0) {
            scrollOffset = 0;
        } else if (scrollOffset > contentHeight - viewHeight) {
            scrollOffset = Math.max(0, contentHeight - viewHeight);
        }

        // With view 200, content 280 and offset 50, thumbY = 200*50/280 = 35. With no lines it is 0.
        thumbY = contentHeight == 0 ? 0 : (viewHeight * scrollOffset) / contentHeight;
    }

    /**
     * Wraps the input string text for the length of the Display
     * @param text
     * @param font
     * @param lineWidth
     * @return String[]
     */
    private static String[] wrapText(String text, Font font, int lineWidth) {
        // Splits on single spaces. A lone ">" token ends the current line.
        Vector v = new Vector();
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int end;
        // first token
        if ((end = text.indexOf(' ')) == -1) {
            end = text.length();
        }
        int curLineWidth = 0;
        int spaceWidth = font.stringWidth(" ");

        while (end != -1) {
            String word;
            word = text.substring(start, end);
            int wordWidth = font.stringWidth(word);

            // A '>' token starts a new line
            if (word.equals(">")) {
                word = text.substring(start + 1, end);
                // The buffered line is flushed even when empty, so "> >" yields a blank line.
                v.addElement(sb.toString());
                sb.delete(0, sb.length());
                sb.setLength(0);
                curLineWidth = 0;
            }

            curLineWidth += wordWidth;
            if (sb.length() > 0) {
                curLineWidth += spaceWidth;
            }

            // Word wrap
            if ((sb.length() > 0) && (curLineWidth > lineWidth)) {
                v.addElement(sb.toString());
                sb.setLength(0);
                sb.append(word);
                curLineWidth = wordWidth;
            } else {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(word);
            }

            // The last token ends at text.length(). Stopping here keeps indexOf from searching
            // past the end.
            if (end == text.length()) {
                break;
            }
            start = end + 1;
            end = text.indexOf(' ', start);
            if (end == -1) {
                end = text.length();
            }
        }
        // Flushes the final partial line.
        if (sb.length() > 0) {
            v.addElement(sb.toString());
        }

        // Convert vector to a string[]
        String[] result = new String[v.size()];
        v.copyInto(result);

        return result;
    }

    /**
     * Draws the text of the ScrollText Class in the given Graphics Object.
     * @param g the Graphics Object in which we draw the text.
     */
    public final void drawText(Graphics g) {
        // Border colour of the text
        g.setColor(0xcc9900);
        g.fillRect(0, 0, width, height);

        // Background inside the border
        g.setColor(0x000000);
        g.fillRect(borderWidth, borderWidth, (width - 2 * borderWidth), (height - 2 * borderWidth));

        // Font colour of the text
        g.setColor(0xffffff);
        g.setFont(font);
        g.translate(borderWidth + padding, borderWidth + padding);
        // Clips to the text area, so lines scrolled above 0 or below viewHeight are not drawn.
        g.setClip(0, 0, textWidth + 5, viewHeight);

        if (lines != null) {
            // Draw the text having a gap equal to the defined line gap            
            for (int i = 0; i < lines.length; i++) {
                // Line i is drawn at y = i * (fontHeight + lineGap) - scrollOffset.
                g.drawString(lines[i], 0, ((i * (font.getHeight() + lineGap)) - scrollOffset), Graphics.LEFT | Graphics.TOP);
            }
        }
        // Reset the clip for scrolling the text

        g.setClip(0, 0, width, height);

        // Scroll bar thumb
        g.setColor(0x3090c7);
        g.fillRect(textWidth, thumbY, barWidth, thumbHeight);
        // Undoes the translate above, so the caller's coordinates are unchanged afterwards.
        g.translate(-(borderWidth + padding), -(borderWidth + padding));
    }

    /**
     * Invoked when the key is pressed
     * @param keyCode - code of the key that is pressed
     */
    protected final void handleKey(int keyCode) {
        switch (keyCode) {
            case -2:
                // Down and up scroll by 25 px. The offset is clamped in scrollBy.
                this.scrollBy(25);
                break;
            case -1:
                this.scrollBy(-25);
                break;
        }
    }
}
