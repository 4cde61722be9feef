/*
 * Shows a block of wrapped, non-selectable text over a filled background colour. The text is
 * wrapped once in the constructor, and the resulting line count fixes textHeight, which both paint
 * and getHeight use.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MessageItem extends MenuItem
{
	private String text;
	
	private Font font;
	
	private String segments[];
	
	private int backgroundColor;
	
	private int lineHeight, textHeight;
	
	private boolean dirty = false;
	
	public MessageItem(int x, int anchor, int paddingTop, int paddingBottom, int marginLeft, int marginRight, String text, Font font, int backgroundColor)
	{
		super(0, Graphics.TOP | Graphics.LEFT, paddingTop, 0, marginLeft, marginRight);
		
		this.backgroundColor = backgroundColor;
		
		this.text = text;
		if(font != null)
			this.font = font;
		else
			this.font = Font.getDefaultFont();
		
		lineHeight = this.font.getHeight();
		
		// Both width arguments are equal, so every line gets the same limit; e.g. a 176-pixel
		// screen with margins of 2 and 2 wraps at 172 pixels.
		segments = TextWrapper.wrap(this.text, this.font, this.screenWidth - this.marginLeft - this.marginRight, this.screenWidth - this.marginLeft - this.marginRight, true);
		textHeight = this.segments.length * lineHeight;
	}
	
	public final void paint(Graphics g)
	{
		g.setColor(backgroundColor);
		// The background covers the full view width but only the text lines, not the padding.
		g.fillRect(x, y, controller.getViewWidth(), textHeight);
		
		if(text != null && text.length() > 0)
		{
			int y2 = y + paddingTop;
			
			g.setFont(font);
			g.setColor(0x00000000);
			
			for(int i = 0; i < segments.length; i++)
			{
				g.drawString(segments[i], x + marginLeft, y2, anchor);
				y2 += lineHeight;
			}
		}
	}
	
	public final boolean handleKey(int keyCode, int gameAction)
	{
		return false;
	}
	
	public final boolean isSelectable()
	{
		return false;
	}
	
	public final int getHeight()
	{
		// e.g. 3 lines of a 15-pixel font with paddingTop 2 and paddingBottom 0 give a height of
		// 47.
		return textHeight + paddingTop + paddingBottom;
	}
}
