package com.brirorel.gui;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import unnamed.ContentCategoryScreen;
import unnamed.Entry;
import unnamed.MainMenu;
import unnamed.MediaMenu;
import unnamed.MenuScreen;
import unnamed.RegisterScreen;
import unnamed.Resources;
import unnamed.Settings;
import unnamed.SortOrderScreen;
import unnamed.SuraScreen;

/**
 * Holds the settings, the sura names, the canvas and the stack of open screens; screens and items
 * reach each other only through it.
 */
public final class AppController {
    // Sura numbers, first revealed first; sort mode 1.
    private static final int[] REVELATION_ORDER = {
        96, 68, 73, 74, 1, 111, 81, 87, 92, 89, 93, 94, 103, 100, 108, 102, 107, 109, 105, 113,
        114, 112, 53, 80, 97, 91, 85, 95, 106, 101, 75, 104, 77, 50, 90, 86, 54, 38, 7, 72, 36,
        25, 35, 19, 20, 56, 26, 27, 28, 17, 10, 11, 12, 15, 6, 37, 31, 34, 39, 40, 41, 42, 43, 44,
        45, 46, 51, 88, 18, 16, 71, 14, 21, 23, 32, 52, 67, 69, 70, 78, 79, 82, 84, 30, 29, 83, 2,
        8, 3, 33, 60, 4, 99, 57, 47, 13, 55, 76, 65, 98, 59, 24, 22, 63, 58, 49, 66, 64, 61, 62,
        48, 5, 9, 110
    };

    /**
     * Set by each constructor, so getInstance() gives null until one is built, and gives the
     * latest one after that.
     */
    private static AppController instance;
    private KuranMidlet midlet;
    private ReaderCanvas canvas;
    private Settings settings;
    private String[] suraNames;
    // The open screens, the shown one last.
    private Vector screens = new Vector();
    private boolean paused;
    private int viewWidth;
    private int viewHeight;

    public AppController(KuranMidlet midlet) {
        instance = this;
        this.midlet = midlet;
        settings = new Settings();
        // The saved sort mode and last-read place are loaded before any screen asks for them.
        Entry.loadSettings(settings);
        suraNames = Resources.loadStrings(0);
        // Screens and items read the view size when they are built, so the canvas comes first.
        canvas = new ReaderCanvas(this);
        resize();
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Every start opens the registration screen; only its successful send unlocks the reader.
     */
    public void start() {
        // The stack must hold a screen before the canvas is shown, since painting and keys both go
        // to current().
        open(new RegisterScreen());
        Display.getDisplay(midlet).setCurrent(canvas);
    }

    public void stop() {
        Entry.saveSettings(settings);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused)
            requestRepaint();
    }

    public void paint(Graphics graphics) {
        current().paintScreen(graphics);
    }

    public void keyPressed(int keyCode) {
        current().keyPressed(keyCode, canvas.getGameAction(keyCode));
    }

    public void keyRepeated(int keyCode) {
        current().keyRepeated(keyCode, canvas.getGameAction(keyCode));
    }

    public void resize() {
        viewWidth = canvas.getViewWidth();
        viewHeight = canvas.getViewHeight();
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void requestRepaint() {
        canvas.repaint();
    }

    private MenuScreen current() {
        // Vector.lastElement throws NoSuchElementException on an empty stack, so the stack must
        // hold a screen whenever the canvas is shown.
        return (MenuScreen) screens.lastElement();
    }

    /**
     * Builds the screen and shows it above the others.
     */
    private void open(MenuScreen screen) {
        screen.reset();
        screens.addElement(screen);
        requestRepaint();
    }

    /**
     * Shows the screen below as it was left; it is not built again.
     */
    public void goBack() {
        screens.removeElementAt(screens.size() - 1);
        requestRepaint();
    }

    /**
     * The main menu takes the registration screen's place at the bottom of the stack.
     */
    public void unlock() {
        open(new MainMenu());
        // The main menu is pushed before index 0 is removed. With the registration screen as the
        // only one open, the menu ends at index 0, where showMenu and rebuildMenu expect it.
        screens.removeElementAt(0);
    }

    public Settings getSettings() {
        return settings;
    }

    public String[] getSuraNames() {
        return suraNames;
    }

    /**
     * The 1-based sura numbers in the order settings.sortMode names: 0 Quran order, 1 revelation
     * order, 2 the names in alphabetical order.
     */
    public int[] getSuraOrder() {
        // One entry per sura, 1 to 114; REVELATION_ORDER holds the same 114 numbers.
        int[] order = new int[114];
        for (int i = 0; i < order.length; i++)
            order[i] = (settings.sortMode == 1) ? REVELATION_ORDER[i] : i + 1;

        if (settings.sortMode == 2) {
            // Insertion sort by name. It is stable, so equal names keep Quran order, and it makes
            // at most 114·113/2 = 6441 comparisons. String.compareTo orders by UTF-16 char values,
            // not by locale.
            for (int i = 1; i < order.length; i++) {
                int sura = order[i];
                int j = i;
                while (j > 0 && suraNames[order[j - 1] - 1].compareTo(suraNames[sura - 1]) > 0) {
                    order[j] = order[j - 1];
                    j--;
                }
                order[j] = sura;
            }
        }
        return order;
    }

    /**
     * Row 0 of the main menu is "Home"; row r is the r-th sura of the current order.
     */
    public void onItemSelected(int row) {
        // For example, in revelation order row 1 opens sura 96 and row 114 opens sura 110.
        if (row == 0)
            open(new MediaMenu());
        else
            openSura(getSuraOrder()[row - 1]);
    }

    public void onIndexSelected(int row) {
        open(new ContentCategoryScreen(row));
    }

    /**
     * A sura opened from a sura screen takes its place, so Back still leads to the main menu.
     */
    public void openSura(int number) {
        // Only the top screen is replaced; the screens below stay as they were.
        if (current() instanceof SuraScreen)
            screens.removeElementAt(screens.size() - 1);
        open(new SuraScreen(number, suraNames[number - 1]));
    }

    public void savePosition(int sura, int offset) {
        settings.lastSura = sura;
        settings.lastPosition = offset;
    }

    /**
     * With no sura read yet the main menu stays, repainted without the closed option menu.
     */
    public void openLastRead() {
        // Sura numbers start at 1, so 0 means nothing has been read yet.
        if (settings.lastSura == 0) {
            requestRepaint();
            return;
        }
        openSura(settings.lastSura);
        // Set after open, whose reset would otherwise put the sura back at its top.
        current().setScrollOffset(settings.lastPosition);
    }

    public void openSettings() {
        open(new SortOrderScreen());
    }

    public void setSortMode(int mode) {
        settings.sortMode = mode;
        rebuildMenu();
    }

    public void showSuraInfo(int number) {
        String name = suraNames[number - 1];
        // loadStrings(0) gives the names, so a sura's resource is its own number, and the array
        // length is its ayah count.
        Alert alert = new Alert(name, "Sura " + number + ": " + name + "\nAyahs: "
            + Resources.loadStrings(number).length, null, AlertType.INFO);
        // After the alert is dismissed, the display returns to the canvas; the screen stack is
        // untouched.
        Display.getDisplay(midlet).setCurrent(alert, canvas);
    }

    /**
     * Closes every screen above the main menu.
     */
    public void showMenu(boolean rebuild) {
        // Keeps only element 0, which is the main menu once registered. The screens above are
        // dropped, not kept for Back.
        screens.setSize(1);
        if (rebuild)
            rebuildMenu();
        requestRepaint();
    }

    public void openSuraList() {
        showMenu(false);
    }

    // The main menu lies at the bottom of the stack once registered; rebuilt, it starts at its top.
    private void rebuildMenu() {
        MenuScreen menu = (MenuScreen) screens.firstElement();
        menu.reset();
    }
}
