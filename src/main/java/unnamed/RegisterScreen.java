/*
 * Screen that offers to send a fixed registration text message and, once the send completes,
 * unlocks the application through the controller. Back, or any IOException while opening or
 * sending, quits the MIDlet.
 */
package unnamed;

import com.brirorel.gui.KuranMidlet;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class RegisterScreen extends MenuScreen
{
	private MessageItem messageItem;
	
	public final void buildItems()
	{
		messageItem = new MessageItem(0, 20, 2, 0, 2, 2, "Registration SMS will be sent to unlock the application", null, 0x00ffffff);
		addItem(messageItem);
		
		setLeftLabel("Send");
		setRightLabel("Close");
	}
	
	public final void onOption(int option)
	{
	}
	
	public final void onConfirm()
	{
		String targetAddress = "sms://5550";
		try
		{
			MessageConnection connection = (MessageConnection)Connector.open(targetAddress);
			
			TextMessage message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setAddress(targetAddress);
			message.setPayloadText("LMN REGISTER QURAN");
			
			connection.send(message);
			
			connection.close();
			
			// unlock runs only after send and close have both returned without throwing.
			controller.unlock();
		}
		catch(IOException ioe)
		{
			KuranMidlet.quit();
		}
	}
	
	public final void onBack()
	{
		KuranMidlet.quit();
	}
	
	public final void onMenu()
	{
	}
}
