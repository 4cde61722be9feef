package unnamed;

import com.brirorel.gui.AppController;
import javax.microedition.lcdui.Graphics;

/**
 * List row base: the owning MenuScreen sets y each paint, and subclasses report their height and
 * whether they take selection and keys.
 */
public abstract class MenuItem {
    protected AppController controller;
    protected int width;
    protected int y;
    protected int minHeight;
    protected int screenWidth;

    protected int paddingLeft = 0;
    protected int paddingTop = 0;
    protected int marginX = 0;
    protected int marginY = 0;
    protected boolean selected;

    public MenuItem(int width, int minHeight, int paddingLeft, int paddingTop, int marginX, int marginY) {
        this.width = width;
        this.minHeight = minHeight;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.marginX = marginX;
        this.marginY = marginY;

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
     * Every change of selection requests a repaint.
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
