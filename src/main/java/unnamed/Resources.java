/*
 * Central holder of the shared fonts and their baseline offsets, plus loaders for packaged images
 * and string tables. The fonts are created once in the static initializer, so other classes
 * compare a font by identity with these fields to pick the matching baseline.
 */
package unnamed;

import com.brirorel.gui.KuranMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class Resources
{
	// fonts
	public static final Font defaultFont, boldFont, smallFont, smallBoldFont;
	
	/**
	 * Each value is the distance from the top of a font's text to its baseline; it turns top-based
	 * y positions into BASELINE-anchored drawString calls.
	 */
	public static final int defaultBaseline, smallBaseline, smallBoldBaseline, boldBaseline;
	
	static
	{
		defaultFont = Font.getDefaultFont();
		boldFont = Font.getFont(defaultFont.getFace(), Font.STYLE_BOLD, defaultFont.getSize());
		smallFont = Font.getFont(defaultFont.getFace(), defaultFont.getStyle(),
				Font.SIZE_SMALL);
		smallBoldFont = Font.getFont(defaultFont.getFace(), Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		
		defaultBaseline = defaultFont.getBaselinePosition();
		boldBaseline = boldFont.getBaselinePosition();
		smallBaseline = smallFont.getBaselinePosition();
		smallBoldBaseline = smallBoldFont.getBaselinePosition();
	}
	
	public final static Image loadImage(String name) {
		Image i = null;
		// Names are lower-cased before the lookup under /resource/; a missing or unreadable image
		// prints the stack trace and returns null.
		name = name.toLowerCase();
		try {
			i = Image.createImage("/resource/" + name);
		} catch(IOException e) {
			e.printStackTrace();
		}
		
		return i;
	}
	
	public final static String[] loadStrings(int resourceId) {
		InputStream is = null;
		int i;
		try {
			is = KuranMidlet.getMIDlet().getClass().getResourceAsStream("/i/" + resourceId + ".bin");
			if(is == null)
				return null;
			DataInputStream dis = new DataInputStream(is);
			// The entry count is a big-endian unsigned 16-bit value built from two bytes, e.g.
			// bytes 1 and 2 give 258, and each entry then follows as a readUTF string.
			int length = (dis.readByte() & 0xFF) << 8 | dis.readByte() & 0xFF;
			String[] strings = new String[length];
			for(i=0; i<length; i++) {
				strings[i] = dis.readUTF();
			}
			return strings;
		} catch(IOException e) {
		} finally  {
			try {
				if(is != null)
					is.close();
			} catch(IOException e) {
			}
		}
		return null;
	}
}
