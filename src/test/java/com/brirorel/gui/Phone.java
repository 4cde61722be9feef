package com.brirorel.gui;

import billing.SmsStandIn;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless emulator with the SMS stand-in and works it as a
 * user would: keys go in through AppController.keyPressed, and a screen is read by painting it.
 */
public class Phone {
    /**
     * Raw key codes of the emulated soft keys. They have no game action, so game() cannot send
     * them.
     */
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;

    public final KuranMidlet midlet;
    public final AppController controller;
    public final Canvas canvas;

    private Phone() {
        midlet = (KuranMidlet) KuranMidlet.getMIDlet();
        controller = AppController.getInstance();
        // setCurrent in start() takes effect through the event queue, so the canvas may not be
        // shown yet.
        canvas = (Canvas) waitFor(Canvas.class);
    }

    /**
     * The Display shows a Displayable through its event queue; this waits for one of the type.
     */
    public Displayable waitFor(Class type) {
        Display display = Display.getDisplay(midlet);
        // Waits at most 200 × 10 ms = 2 s. On timeout, the current Displayable is returned
        // whatever its type, and a caller's cast then fails.
        for (int i = 0; i < 200 && !type.isInstance(display.getCurrent()); i++)
            sleep(10);
        return display.getCurrent();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {}
    }

    /**
     * Each start gets a new in-memory record store; a MIDlet still running from an earlier start
     * is ended first, so that its save does not land in the new store.
     */
    public static Phone start(boolean paid) {
        MIDlet previous = KuranMidlet.getMIDlet();
        // A null context means the MIDlet has already ended, as in ended().
        if (previous != null && MIDletBridge.getMIDletContext(previous) != null)
            KuranMidlet.quit();
        // These are static and outlive a test, so they are reset before the new MIDlet can send.
        SmsStandIn.setPaid(paid);
        SmsStandIn.getSent().removeAllElements();
        // With the system class loader, the MIDlet's classes are the test's own. So statics such
        // as AppController.getInstance() and SmsStandIn's list are the ones read here.
        Headless.main(new String[] { "--impl", "billing.SmsStandIn", "--usesystemclassloader",
            "--propertiesjad", System.getProperty("suite.manifest"), "com.brirorel.gui.KuranMidlet" });
        return new Phone();
    }

    /**
     * Started paid and past the registration screen, on the main menu.
     */
    public static Phone registered() {
        Phone phone = start(true);
        phone.press(LEFT_SOFT);
        return phone;
    }

    /**
     * As on a phone, the repaint that a key asks for is done before the next key, since MenuScreen
     * reads the item positions that painting sets.
     */
    public Phone press(int keyCode) {
        // Keys go to the controller on the test thread, not through Canvas.keyPressed.
        controller.keyPressed(keyCode);
        // Once the key has ended the MIDlet, there is no screen to repaint.
        if (!ended())
            canvas.serviceRepaints();
        return this;
    }

    public Phone game(int gameAction) {
        return press(canvas.getKeyCode(gameAction));
    }

    public Phone game(int gameAction, int times) {
        for (int i = 0; i < times; i++)
            game(gameAction);
        return this;
    }

    public boolean ended() {
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    /**
     * The strings the current screen draws, one a line, top to bottom as painted.
     */
    public String screen() {
        final StringBuffer text = new StringBuffer();
        // Only drawString is recorded, whatever its position, colour or clip. Images, lines and
        // fills are dropped, so a change shown only by a highlight does not appear in the text.
        controller.paint(new Graphics() {
            public void drawString(String str, int x, int y, int anchor) {
                text.append(str).append('\n');
            }
            public void drawImage(Image img, int x, int y, int anchor) {}
            public void drawLine(int x1, int y1, int x2, int y2) {}
            public void drawRect(int x, int y, int width, int height) {}
            public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {}
            public void fillRect(int x, int y, int width, int height) {}
            public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {}
            public void setColor(int rgb) {}
            public void setFont(Font font) {}
        });
        return text.toString();
    }
}
