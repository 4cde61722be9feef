/*
 * Changes the sura order through the settings screen and checks the main menu and the saved
 * settings. setSortMode resets the main menu at the bottom of the stack, so the menu shows its top
 * rows in the new order. A new Settings loaded by Entry then shows the stored mode.
 */
package com.brirorel.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.Entry;
import unnamed.Settings;

public class SortOrderTest {
    // "Home" and the first sura rows of the main menu's top view, in the given order.
    private static String menuTop(String[] names, int rows) {
        StringBuffer top = new StringBuffer("Home\n");
        for (int i = 0; i < rows; i++)
            top.append(names[i]).append('\n');
        return top.toString();
    }

    @Test
    public void theChosenOrderListsTheMenuFromItsTopAndIsSaved() {
        // Twenty rows down, so a menu left scrolled would fail the later check of its top.
        Phone phone = Phone.registered().game(Canvas.DOWN, 20);
        // LEFT_SOFT opens the main menu's option menu, and FIRE picks its first entry, the
        // settings screen.
        String settings = phone.press(Phone.LEFT_SOFT).game(Canvas.FIRE).screen();
        // The title is painted with a trailing space, and the match is exact.
        assertTrue(settings, settings.startsWith("Order Suras: \nQuran Order\nRevelation Order\nAlphabetic Order\n"));
        assertTrue(settings, settings.endsWith("Ok\nBack\n"));

        // DOWN twice reaches Alphabetic Order, FIRE checks it and Ok applies it.
        phone.game(Canvas.DOWN, 2).game(Canvas.FIRE).press(Phone.LEFT_SOFT);
        String[] sorted = (String[]) phone.controller.getSuraNames().clone();
        // Arrays.sort compares with String.compareTo, as getSuraOrder's insertion sort does, so
        // both give the same order.
        Arrays.sort(sorted);
        String menu = phone.screen();
        assertTrue(menu, menu.startsWith(menuTop(sorted, 10)));

        phone.press(Phone.RIGHT_SOFT);
        Settings saved = new Settings();
        Entry.loadSettings(saved);
        assertEquals(2, saved.sortMode);
    }

    @Test
    public void settingsChecksTheCurrentOrderAfterASuraWasRead() {
        // Row 10's sura is read and left through Back, so lastPosition is set when the settings
        // screen opens.
        Phone phone = Phone.registered().game(Canvas.DOWN, 10).game(Canvas.FIRE)
            .game(Canvas.DOWN, 3).press(Phone.RIGHT_SOFT);
        assertTrue(phone.controller.getSettings().lastPosition < 0);

        // Ok on the order as it is checked keeps revelation order, which starts with sura 96.
        phone.press(Phone.LEFT_SOFT).game(Canvas.FIRE).press(Phone.LEFT_SOFT);
        assertEquals(1, phone.controller.getSettings().sortMode);
        String[] names = phone.controller.getSuraNames();
        String menu = phone.screen();
        // Suras 96 and 68 are the first two entries of REVELATION_ORDER.
        assertTrue(menu, menu.startsWith(menuTop(new String[] { names[96 - 1], names[68 - 1] }, 2)));
    }
}
