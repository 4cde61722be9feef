/*
 * Abstract base for the rows of a MenuScreen list. It holds horizontal position, anchor, padding
 * and margins from subclasses, plus a y coordinate that MenuScreen rewrites on every paint. The
 * constructor reads the shared AppController and captures the view width once, so the controller
 * instance must exist before any row is built.
 */
package unnamed;

import com.brirorel.gui.AppController;
import javax.microedition.lcdui.Graphics;

public abstract class MenuItem {
    protected AppController controller;
    protected int x;
    protected int y;
    protected int anchor;
    protected int screenWidth;

    protected int paddingTop = 0;
    protected int paddingBottom = 0;
    protected int marginLeft = 0;
    protected int marginRight = 0;
    protected boolean selected;

    public MenuItem(int x, int anchor, int paddingTop, int paddingBottom, int marginLeft, int marginRight) {
        this.x = x;
        this.anchor = anchor;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;

        controller = AppController.getInstance();
        screenWidth = controller.getViewWidth();
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getY() {
        return y;
    }

    /**
     * Every selection change requests a repaint through the controller, so MenuScreen only needs
     * to flip the flags.
     */
    public final void setSelected(boolean sel) {
        selected = sel;
        AppController.getInstance().requestRepaint();
    }

    public abstract boolean handleKey(int keyCode, int gameAction);
    public abstract void paint(Graphics graphics);
    public abstract boolean isSelectable();
    public abstract int getHeight();
}
