/*
 * Drives the media menu reached from the main menu's Home row. It checks that choosing a melody
 * entry or the last picture entry passes a portal address to MicroEmulator's message listener. It
 * also checks that Back leads first to the media menu and then to the main menu. The listener
 * collects each message text, and after each choice the test polls for up to about two seconds
 * until a text arrives.
 */
package com.brirorel.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MediaPortalTest {
    @Test
    public void aMelodyPageGoesToThePlatformAndBackLeadsHome() {
        final Vector messages = new Vector();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });

        Phone phone = Phone.registered();
        String menu = phone.screen();
        // FIRE on the first row, Home, makes onItemSelected open a MediaMenu.
        String media = phone.game(Canvas.FIRE).screen();
        assertTrue(media, media.startsWith("Resim\nMelodi\nVideo\n"));
        assertTrue(media, media.endsWith("Select\nBack\n"));

        // DOWN moves to the second row, Melodi, and the left soft key selects it.
        String melodies = phone.game(Canvas.DOWN).press(Phone.LEFT_SOFT).screen();
        assertTrue(melodies, melodies.startsWith("Allah-u Allah\n"));
        assertTrue(melodies, melodies.endsWith("Geri\n"));
        // Two rows down is the third melody entry, and selecting it produces the message.
        phone.game(Canvas.DOWN, 2).press(Phone.LEFT_SOFT);
        for (int i = 0; i < 200 && messages.isEmpty(); i++)
            Phone.sleep(10);
        String url = "http://wap.portal.example/m-dergi/?pid=324&abone=LMNW_SOLCENNET&service=3198";
        // A Vector's toString is a bracketed list, so the address must end the last element.
        assertTrue(messages.toString(), messages.toString().endsWith(url + "]"));

        // Back shows the media menu exactly as before, because goBack does not build the screen
        // below again.
        assertEquals(media, phone.press(Phone.RIGHT_SOFT).screen());

        // The last picture entry is the one that asks for more.
        messages.removeAllElements();
        // The media menu was left on Melodi, so UP reaches Resim; in the picture list, UP goes
        // from the first entry to the last.
        phone.game(Canvas.UP).press(Phone.LEFT_SOFT).game(Canvas.UP).press(Phone.LEFT_SOFT);
        for (int i = 0; i < 200 && messages.isEmpty(); i++)
            Phone.sleep(10);
        assertTrue(messages.toString(), messages.toString().endsWith("?pid=327]"));

        assertEquals(media, phone.press(Phone.RIGHT_SOFT).screen());
        // A second Back removes the media menu and leaves the main menu as it was first painted.
        assertEquals(menu, phone.press(Phone.RIGHT_SOFT).screen());
    }
}
