/*
 * Stand-in for the registration SMS, a billing service that cannot be had here: MicroEmulator
 * lacks SMS, so this class, registered with it as "--impl billing.SmsStandIn", serves the "sms"
 * connections. Unpaid, the default, send() refuses with an IOException; once a test's own call has
 * set it paid, every message sent is kept for the test to read. It is not packed into the suite.
 */
package billing;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public class SmsStandIn extends ConnectorAdapter implements ImplementationInitialization {
    private static boolean paid;
    private static Vector sent = new Vector();

    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * The text messages sent while paid, oldest first.
     */
    public static Vector getSent() {
        return sent;
    }

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {}

    public void notifyMIDletDestroyed() {}

    public Connection open(String name, int mode, boolean timeouts) {
        return new SmsConnection();
    }

    private static class SmsConnection implements MessageConnection {
        /**
         * Any type gives a text message in this stub, unlike WMA, which gives a BinaryMessage for
         * "binary" and throws IllegalArgumentException for unknown types.
         */
        public Message newMessage(String type) {
            return new SmsText();
        }

        public Message newMessage(String type, String address) {
            Message message = newMessage(type);
            message.setAddress(address);
            return message;
        }

        public int numberOfSegments(Message message) {
            return 1;
        }

        public Message receive() throws IOException {
            throw new IOException("receiving is not served");
        }

        public void send(Message message) throws IOException {
            if (!paid)
                throw new IOException("billing refused: unpaid");
            sent.addElement(message);
        }

        public void setMessageListener(MessageListener listener) {}

        public void close() {}
    }

    private static class SmsText implements TextMessage {
        private String address;
        private String payload;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String text) {
            payload = text;
        }
    }
}
