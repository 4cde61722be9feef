/*
 * Base class that gives subclasses the shared AppController when they are constructed.
 */
package unnamed;

import com.brirorel.gui.AppController;

public abstract class ScreenComponent {
    protected AppController controller;

    public ScreenComponent() {
        controller = AppController.getInstance();
    }
}
