/*
 * Selectable one-line menu entry that fills its row with a highlight or a neutral colour,
 * depending on the inherited selected flag, and then draws its text on top. The baseline is picked
 * by comparing the font by identity with the shared fonts in Resources.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextItem extends MenuItem
{
	private Font font;
	
	private String text;
	
	private int baseline, height, highlightColor;
	
	// menu constructor
	public TextItem(int x, int anchor, int paddingTop, int paddingBottom, int marginLeft, int marginRight, String text, Font font, int highlightColor)
	{
		super(0, Graphics.TOP | Graphics.LEFT, 2, 0, 2, 2);
		
		if(font != null)
			this.font = font;
		else
			this.font = Resources.defaultFont;
		this.text = text;
		
		this.highlightColor = 0x0087E674;
		
		// Any font other than the first three shared instances falls back to the small bold
		// baseline.
		if(this.font == Resources.defaultFont)
			this.baseline = Resources.defaultBaseline;
		else if(this.font == Resources.boldFont)
			this.baseline = Resources.boldBaseline;
		else if(this.font == Resources.smallFont)
			this.baseline = Resources.smallBaseline;
		else
			this.baseline = Resources.smallBoldBaseline;
		
		// The extra pixel gives room for the text, which paint draws one pixel below the padded
		// top.
		this.height = this.font.getHeight() + 1;
	}
	
	public final void paint(Graphics g)
	{
		if(text != null && text.length() > 0)
		{
			if(selected)
			{
				g.setColor(highlightColor);
				// The bar runs from the left margin to one pixel short of the right margin, e.g. a
				// 176-pixel screen with x 0 and margins of 2 gives 171 pixels.
				g.fillRect(x + marginLeft, y + paddingTop, screenWidth - x - marginLeft - marginRight - 1, height);
			}
			else
			{
				g.setColor(0x00c0cbbd);
				g.fillRect(x + marginLeft, y + paddingTop, screenWidth - x - marginLeft - marginRight - 1, height);
			}
			
			g.setFont(font);
			g.setColor(0x00000000);
			g.drawString(text, x + marginLeft + 1, y + paddingTop + baseline + 1, Graphics.LEFT | Graphics.BASELINE);
		}
	}
	
	public final boolean handleKey(int keyCode, int gameAction)
	{
		return false;
	}
	
	public final boolean isSelectable()
	{
		return true;
	}
	
	public final int getHeight()
	{
		// The total adds the inherited top and bottom padding to the filled row height.
		return height + paddingTop + paddingBottom;
	}
}
