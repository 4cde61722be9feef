/*
 * Reads suras through the GUI and calls TextWrapper directly. The first two tests open a sura from
 * the main menu, scroll it and go Back. They check the place that savePosition stored, and that
 * the last-read entry reopens the sura there. The third test checks how a word wider than the line
 * is split. Screens are compared as the strings Phone.screen collects, so equal text means the
 * same rows at the same scroll.
 */
package com.brirorel.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.Test;

import unnamed.Resources;
import unnamed.Settings;
import unnamed.TextWrapper;

public class ReadingTest {
    @Test
    public void aSuraOpensFromItsRowScrollsAndBackStoresThePlace() {
        // The 23rd row lies below the first view, so the menu has scrolled to it.
        Phone phone = Phone.registered();
        // Twenty-three DOWN presses from Home highlight row 23, which onItemSelected maps to
        // getSuraOrder()[22].
        String menu = phone.game(Canvas.DOWN, 23).screen();
        int number = phone.controller.getSuraOrder()[22];
        String name = phone.controller.getSuraNames()[number - 1];
        assertFalse(menu, menu.startsWith("Home\n"));
        assertTrue(menu, menu.contains(name + "\n"));

        String sura = phone.game(Canvas.FIRE).screen();
        String firstAyah = Resources.loadStrings(number)[0];
        // The ayah number, painted as "1.", comes before the first word of the ayah text.
        assertTrue(sura, sura.startsWith("1.\n" + firstAyah.substring(0, firstAyah.indexOf(' '))));
        assertTrue(sura, sura.contains(name + "\n") && sura.contains("Back\n"));

        String scrolled = phone.game(Canvas.DOWN, 3).screen();
        assertFalse(scrolled.equals(sura));
        // Three UP after three DOWN give the same painting back, so a scroll step is the same size
        // both ways.
        assertEquals(sura, phone.game(Canvas.UP, 3).screen());

        phone.game(Canvas.DOWN, 2).press(Phone.RIGHT_SOFT);
        Settings settings = phone.controller.getSettings();
        assertEquals(number, settings.lastSura);
        // Three down, three up and then two down leave two steps down, stored as -40, which is -20
        // per DOWN in this view.
        assertEquals(-40, settings.lastPosition);
        // Back shows the main menu still scrolled to row 23, because goBack does not rebuild it.
        assertEquals(menu, phone.screen());
    }

    @Test
    public void lastReadAyahReopensTheSuraWhereItWasLeft() {
        Phone phone = Phone.registered().game(Canvas.DOWN, 2);
        String menu = phone.screen();
        // Nothing read yet: the menu stays as it was, its option menu closed.
        phone.press(Phone.LEFT_SOFT).game(Canvas.DOWN).game(Canvas.FIRE);
        // Last-read is the option menu's second entry; with lastSura still 0, openLastRead only
        // repaints.
        assertEquals(menu, phone.screen());

        // FIRE on row 2 opens that sura, and four DOWN presses scroll it before the view is taken.
        String left = phone.game(Canvas.FIRE).game(Canvas.DOWN, 4).screen();
        // Back stores the sura and its offset, and FIRE alone picks last-read again, which calls
        // openSura and then setScrollOffset with them.
        phone.press(Phone.RIGHT_SOFT).press(Phone.LEFT_SOFT).game(Canvas.FIRE);
        assertEquals(left, phone.screen());
    }

    @Test
    public void aWordWiderThanTheLineBreaksWhereTheLineIsFull() {
        // The MIDlet is started only for the emulator and its font; registration is not needed.
        Phone.start(false);
        Font font = Resources.defaultFont;
        int m = font.charWidth('M');
        // Five M fit in the line and a sixth overflows it; a line narrower than one M still takes one.
        int width = 5 * m + m / 2;
        String[] lines = TextWrapper.wrap("MMMMMMMMMMMMMMM", font, width, width, true);
        assertEquals("[MMMMM, MMMMM, MMMMM]", Arrays.asList(lines).toString());
        // At a width of m - 1 not even one M fits, yet each line still takes one, so wrapping
        // always moves on.
        assertEquals("[M, M]", Arrays.asList(TextWrapper.wrap("MM", font, m - 1, m - 1, true)).toString());
    }
}
