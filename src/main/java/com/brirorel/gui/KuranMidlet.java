/*
 * Serves as the MIDlet entry point: the constructor stores the single instance for the static
 * accessors and creates an AppController, and the lifecycle callbacks pass start, pause and stop
 * on to that controller.
 */
package com.brirorel.gui;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class KuranMidlet extends MIDlet {
    private static KuranMidlet instance;
    private AppController controller;

    public KuranMidlet() {
        instance = this;
        controller = new AppController(this);
    }

    public static MIDlet getMIDlet() {
        return instance;
    }

    /**
     * The static helpers use the instance stored by the constructor, so they work only after the
     * platform has created the MIDlet.
     */
    public static void quit() {
        try {
            instance.destroyApp(true);
            instance.notifyDestroyed();
        } catch (MIDletStateChangeException e) {}
    }

    public static String getVersion() {
        return instance.getAppProperty("MIDlet-Version");
    }

    protected void startApp() {
        if (controller != null) {
            // A resume after pauseApp only clears the paused flag; controller.start runs only when
            // the controller is not marked paused.
            if (controller.isPaused()) {
                controller.setPaused(false);
                return;
            }
            controller.start();
        }
    }

    protected void pauseApp() {
        if (controller != null)
            controller.setPaused(true);
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        if (controller != null)
            controller.stop();
    }
}
