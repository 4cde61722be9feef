/*
 * Starts the MIDlet through Phone and checks the life cycle around registration: the start screen,
 * what an unpaid and a paid send do, pausing, quitting and the reported version. SmsStandIn's paid
 * flag decides whether the send succeeds. Its list of sent messages shows whether a message went
 * out.
 */
package com.brirorel.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import billing.SmsStandIn;

import javax.microedition.lcdui.Canvas;
import javax.wireless.messaging.TextMessage;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import org.junit.Test;

import unnamed.Entry;
import unnamed.Settings;

public class MidletTest {
    @Test
    public void startsOnTheRegistrationScreen() {
        String screen = Phone.start(false).screen();
        assertTrue(screen, screen.contains("Registration SMS will be sent"));
        assertTrue(screen, screen.contains("Send\n"));
        assertTrue(screen, screen.contains("Close\n"));
    }

    @Test
    public void unpaidSendEndsTheMidlet() {
        Phone phone = Phone.start(false).press(Phone.LEFT_SOFT);
        assertTrue(phone.ended());
        assertEquals(0, SmsStandIn.getSent().size());
    }

    @Test
    public void paidSendUnlocksTheMainMenu() {
        // Paid, the same press sends one message, and unlock puts the main menu in place of the
        // registration screen.
        Phone phone = Phone.start(true).press(Phone.LEFT_SOFT);
        assertFalse(phone.ended());
        assertEquals(1, SmsStandIn.getSent().size());
        TextMessage sms = (TextMessage) SmsStandIn.getSent().elementAt(0);
        assertEquals("sms://5550", sms.getAddress());
        assertEquals("LMN REGISTER QURAN", sms.getPayloadText());

        // Revelation order, the default, starts with sura 96; UP wraps to the 114th row, sura 110.
        String[] names = phone.controller.getSuraNames();
        String screen = phone.screen();
        // Home is always the first row, and the sura rows follow getSuraOrder.
        assertTrue(screen, screen.startsWith("Home\n" + names[96 - 1] + "\n"));
        screen = phone.game(Canvas.UP).screen();
        // The view now holds the list's end: sura 9 is the 113th in REVELATION_ORDER and sura 110
        // the 114th, followed by a line painted after the rows.
        assertTrue(screen, screen.contains(names[9 - 1] + "\n" + names[110 - 1] + "\nKur'an\n"));
    }

    @Test
    public void pauseAndStartResumeTheSameScreen() throws Exception {
        // The menu is moved three rows so that the compared screen differs from a fresh main menu.
        Phone phone = Phone.registered().game(Canvas.DOWN, 3);
        String before = phone.screen();
        MIDletAccess access = MIDletBridge.getMIDletAccess(phone.midlet);
        // The life-cycle calls go straight through MicroEmulator's access object; the test expects
        // AppController's screen stack to stay as it was.
        access.pauseApp();
        access.startApp();
        assertEquals(before, phone.screen());
    }

    @Test
    public void closeAndQuitSavesTheSettingsAndEnds() {
        // Read the first sura of the list, then quit through the main menu's option menu.
        Phone phone = Phone.registered().game(Canvas.DOWN).game(Canvas.FIRE).game(Canvas.DOWN)
            .press(Phone.RIGHT_SOFT).press(Phone.LEFT_SOFT).game(Canvas.DOWN, 2);
        // Back had already stored sura 96 and its offset through savePosition; the option menu's
        // third entry is Close and Quit.
        assertTrue(phone.screen().contains("Close and Quit\n"));
        phone.game(Canvas.FIRE);
        assertTrue(phone.ended());

        // A new Settings loaded from the record store shows what was saved, not the controller's
        // live object.
        Settings saved = new Settings();
        Entry.loadSettings(saved);
        assertEquals(96, saved.lastSura);
        // A scroll down is stored as a negative offset.
        assertTrue(saved.lastPosition < 0);
    }

    @Test
    public void versionIsThePomVersion() {
        // The expected value comes from the suite.version system property.
        assertEquals(System.getProperty("suite.version"), KuranMidlet.getVersion());
    }
}
