/*
 * Full-screen canvas that hands painting, key presses, key repeats and size changes to an
 * AppController. When the platform does not double buffer, it paints into an off-screen image
 * created at the starting size and then copies that image to the screen in one drawImage call.
 */
package com.brirorel.gui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ReaderCanvas extends Canvas implements CommandListener {
    private AppController controller;
    private Image buffer;
    private Graphics bufferGraphics;
    private int width;
    private int height;

    public ReaderCanvas(AppController controller) {
        setFullScreenMode(true);
        this.controller = controller;
        width = getWidth();
        height = getHeight();

        // Only a platform without its own double buffering gets the extra image; otherwise buffer
        // and bufferGraphics stay null and paint draws directly.
        if (!isDoubleBuffered()) {
            buffer = Image.createImage(width, height);
            bufferGraphics = buffer.getGraphics();
        }
        setCommandListener(this);
    }

    public final int getViewWidth() { return width; }
    public final int getViewHeight() { return height; }

    public final void paint(Graphics graphics) {
        if (controller != null) {
            if (isDoubleBuffered()) {
                controller.paint(graphics);
            } else {
                controller.paint(bufferGraphics);
                graphics.drawImage(buffer, 0, 0, Graphics.TOP|Graphics.LEFT);
            }
        }
    }

    protected final void keyPressed(int keyCode) {
        if (controller != null)
            controller.keyPressed(keyCode);
    }

    protected final void keyRepeated(int keyCode) {
        if (controller != null)
            controller.keyRepeated(keyCode);
    }
    
    /**
     * The new size is stored before controller.resize runs, so any call back to getViewWidth or
     * getViewHeight during it returns the new values.
     */
    protected final void sizeChanged(int w, int h) {
        width = w;
        height = h;
        controller.resize();
        repaint();
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == null)
            keyPressed(-6);
        else if (c == null)
            keyPressed(-7);
    }
}
