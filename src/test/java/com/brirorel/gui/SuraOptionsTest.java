/*
 * Opens a sura from row 23 and works its option menu: Go to End, Go to Top, Sura Info and Reload
 * Sura. The ayah count from Resources.loadStrings is the number the last ayah is painted with. It
 * is also the count the alert from showSuraInfo ends with. The final Back checks that the place
 * jumped to is stored like a scrolled one.
 */
package com.brirorel.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.Resources;

public class SuraOptionsTest {
    @Test
    public void theOptionMenuMovesReloadsAndTellsOfTheSura() {
        Phone phone = Phone.registered().game(Canvas.DOWN, 23);
        String menu = phone.screen();
        int number = phone.controller.getSuraOrder()[22];
        int ayahs = Resources.loadStrings(number).length;
        String top = phone.game(Canvas.FIRE).screen();
        // Menu and Back are the sura screen's soft-key labels, painted last.
        assertTrue(top, top.endsWith("Menu\nBack\n"));

        String options = phone.press(Phone.LEFT_SOFT).screen();
        // The option entries are painted after the sura text, in the order the DOWN counts below
        // depend on.
        assertTrue(options, options.endsWith("Go to Top\nGo to End\nSura Info\nReload Sura\n"));
        String end = phone.game(Canvas.DOWN).game(Canvas.FIRE).screen();
        // Go to End puts the last ayah's number on the first line.
        assertTrue(end, end.startsWith(ayahs + ".\n"));
        // Go to Top gives back exactly the screen first shown.
        assertEquals(top, phone.press(Phone.LEFT_SOFT).game(Canvas.UP).game(Canvas.FIRE).screen());

        phone.press(Phone.LEFT_SOFT).game(Canvas.DOWN, 2).game(Canvas.FIRE);
        // showSuraInfo hands the Alert to the Display, so the test waits until the Alert is
        // current.
        Alert info = (Alert) phone.waitFor(Alert.class);
        // The alert text is "Sura", the number, a colon and the name, then the ayah count on the
        // next line.
        assertTrue(info.getString(), info.getString().contains(number + ": " + phone.controller.getSuraNames()[number - 1]));
        assertTrue(info.getString(), info.getString().endsWith("Ayahs: " + ayahs));

        // Reload shows the sura afresh from its top, with its menu at the first entry again.
        assertEquals(end, phone.press(Phone.LEFT_SOFT).game(Canvas.UP).game(Canvas.FIRE).screen());
        // The option cursor stayed on Go to End, so DOWN twice reaches Reload Sura.
        assertEquals(top, phone.press(Phone.LEFT_SOFT).game(Canvas.DOWN, 2).game(Canvas.FIRE).screen());
        // After Reload the cursor is back on Go to Top, so one DOWN picks Go to End.
        phone.press(Phone.LEFT_SOFT).game(Canvas.DOWN).game(Canvas.FIRE);

        // Back stores the offset that Go to End scrolled to and leads to the main menu.
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(menu, phone.screen());
        // Go to End scrolls down, so the stored offset is negative.
        assertTrue(phone.controller.getSettings().lastPosition < 0);
        assertEquals(number, phone.controller.getSettings().lastSura);
    }
}
