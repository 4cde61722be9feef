/*
 * Pairs an integer index with a display label, which OptionMenu reports back when an option is
 * picked, and also stores Settings in a record store named QURANSETTING. Settings are written as
 * one boolean and three ints in a fixed order into record 1. Saving adds the record when the store
 * is empty and overwrites record 1 otherwise; loading reads the fields back in the same order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class Entry {
    public int index;
    public String label;

    public Entry(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public Entry() {}

    /**
     * Returns false when an exception escapes the inner block, for example from opening the store;
     * the finally block closes the store whenever it was opened.
     */
    public static synchronized boolean saveSettings(Settings settings) {
        RecordStore store = null;

        try {
            store = RecordStore.openRecordStore("QURANSETTING", true);
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bas);

            // The field order here must match loadSettings exactly, since the record carries no
            // field names.
            try {
                dos.writeBoolean(settings.loaded);
                dos.writeInt(settings.lastPosition);
                dos.writeInt(settings.sortMode);
                dos.writeInt(settings.lastSura);

                dos.flush();
                byte[] bytes = bas.toByteArray();
                // In a new store the first added record gets ID 1, which is the ID that setRecord
                // and getRecord use.
                if (store.getNumRecords() <= 0)
                    store.addRecord(bytes, 0, bytes.length);
                else
                    store.setRecord(1, bytes, 0, bytes.length);

                dos.close();
                bas.close();
            } catch (IOException ioe) { }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (store != null)
                    store.closeRecordStore();
            } catch (RecordStoreException e) {}
        }

        return true;
    }

    /**
     * Fills settings in place. If the store is missing or a read fails, the fields not yet read
     * keep their previous values, and loaded is set to true on every path.
     */
    public static synchronized void loadSettings(Settings settings) {
        RecordStore store = null;

        try {
            // Opened with create set to false, so on a first run this throws
            // RecordStoreNotFoundException and the defaults from Settings remain.
            store = RecordStore.openRecordStore("QURANSETTING", false);
            byte[] bytes = store.getRecord(1);
            ByteArrayInputStream bas = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bas);
            store.getRecord(1, bytes, 0);
            settings.loaded = dis.readBoolean();
            settings.lastPosition = dis.readInt();
            settings.sortMode = dis.readInt();
            settings.lastSura = dis.readInt();

            dis.close();
            bas.close();
        } catch (RecordStoreNotFoundException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (store != null)
                    store.closeRecordStore();
            } catch (RecordStoreException e) {}
        }

        settings.loaded = true;
    }
}
