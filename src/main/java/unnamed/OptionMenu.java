/*
 * Popup list of Entry labels drawn at the lower left, just above the footer, and sized to the
 * widest label plus padding. Up and down move a highlighted row with wraparound, and fire reports
 * the highlighted Entry's index value to an IndexListener. MenuScreen creates it in setOptions and
 * forwards keys to it while it is open.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class OptionMenu extends ScreenComponent {
    private Entry[] options;
    private IndexListener listener;
    private Font font;
    private int fontAscent;
    private int menuWidth;
    private int menuHeight;
    private int menuX;
    private int menuY;
    private int rowHeight;
    private int selectedIndex = 0;

    public OptionMenu(Entry[] options, IndexListener listener) {
        this.options = options;
        this.listener = listener;
        font = Resources.smallBoldFont;
        fontAscent = Resources.smallBoldBaseline;

        // An empty array gives a zero-size menu that paint skips entirely.
        if (this.options.length == 0) {
            menuWidth = 0;
            menuHeight = 0;
        } else {
            rowHeight = font.getHeight() + 2;
            // One row per option plus one pixel for the bottom border; for example, four options
            // with a 12-high font give 4 * 14 + 1 = 57.
            menuHeight = this.options.length * rowHeight + 1;

            int maxWidth = 0;
            for (int i = 0; i < this.options.length; i++) {
                int w = font.stringWidth(this.options[i].label);
                if (w > maxWidth)
                    maxWidth = w;
            }
            
            // Adds eight pixels to the widest label: the text starts four pixels in, and the rest
            // is right padding and border.
            menuWidth = maxWidth + 8;

            menuX = 2;
            int footerHeight = font.getHeight() + 2;
            // footerHeight uses the same formula as the MenuScreen footer, so the popup sits 2
            // pixels above it; for example, 320 - 14 - 57 - 2 = 247.
            menuY = controller.getViewHeight() - footerHeight - menuHeight - 2;
        }
    }

    public final void paint(Graphics graphics) {
        if (options.length > 0) {
            graphics.setColor(0xffffff);
            graphics.fillRect(menuX, menuY, menuWidth, menuHeight);
            graphics.setColor(0x000000);
            graphics.drawRect(menuX, menuY, menuWidth, menuHeight);
            
            graphics.setFont(font);

            for (int i = 0; i < options.length; i++) {
                // The highlight is inset by one pixel so that the black border drawn above stays
                // visible.
                if (i == selectedIndex) {
                    graphics.setColor(0x88D2FF);
                    graphics.fillRect(menuX + 1, menuY + 1 + (selectedIndex * rowHeight),
                    menuWidth - 1, rowHeight);
                }
                
                graphics.setColor(0x000000);
                graphics.drawString(options[i].label, menuX + 4, menuY + fontAscent + 2 + (i * rowHeight), Graphics.BASELINE|Graphics.LEFT);
            }
        }
    }

    /**
     * Returns true only when the highlight moved; fire notifies the listener and then returns
     * false.
     */
    public final boolean handleKey(int keyCode, int gameAction) {
        if ((gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2)
        || (gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8)) {
            return nextItem(gameAction);
        } else if (gameAction == Canvas.FIRE && keyCode != Canvas.KEY_NUM5) {
            // Sends the Entry's own index field rather than the row position, so a screen can list
            // its options in any order.
            if (listener != null)
                listener.onIndexSelected(options[selectedIndex].index);
        }
        return false;
    }

    /**
     * Wraps at both ends: down from the last row goes to row 0, and up from row 0 goes to the last
     * row.
     */
    private boolean nextItem(int gameAction) {
        boolean requestedRepaint = false;

        if (gameAction == Canvas.DOWN) {
            if (selectedIndex < options.length - 1)
                ++selectedIndex;
            else
                selectedIndex = 0;
            requestedRepaint = true;
        } else if (gameAction == Canvas.UP) {
            if (selectedIndex > 0)
                --selectedIndex;
            else
                selectedIndex = options.length - 1;
            requestedRepaint = true;
        }

        return requestedRepaint;
    }
}
