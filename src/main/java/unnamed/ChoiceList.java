package unnamed;

import com.brirorel.gui.AppController;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A scrollable list of wrapped choices drawn as check boxes, radio buttons or plain rows, with an
 * optional header above the rows.
 */
public final class ChoiceList extends MenuItem
{
	private int listWidth;
	
	private int viewHeight; // height of the viewport (the visible portion at a given location)
	
	private String[][] rows = new String[0][]; // the wrapped lines of each choice
	
	private int contentHeight;
	
	private Font font; // the font of the choice text
	
	// 1: check boxes, 2: radio buttons, 3: plain rows
	private int style;
	
	// the location of the baseline relative to the top of the given text string
	private int baseline;
	
	private int scrollOffset = 0; // vertical scroll offset of the content
	
	private int headerHeight = 0;
	
	private String[] headerLines;
	
	private Font headerFont;
	
	// the size (*height* and *width*) of the check box; always an even pixel count
	private int boxSize;
	
	// height of a row with a single line
	private int rowHeight;
	
	private boolean[] checked; // the list of items that are currently checked
	
	private int selectedRow;
	
	public ChoiceList(int width, int height, int type, Font font)
	{
		super(0, Graphics.TOP | Graphics.LEFT, 0, 0, 0, 0);
		
		this.selectedRow = -1;
		this.scrollOffset = 0;
		this.listWidth = width;
		this.viewHeight = height;
		
		style = type;
		
		this.font = (font != null) ? font : Resources.defaultFont;
		if(this.font == Resources.defaultFont)
			this.baseline = Resources.defaultBaseline;
		else if(this.font == Resources.boldFont)
			this.baseline = Resources.boldBaseline;
		else if(this.font == Resources.smallFont)
			this.baseline = Resources.smallBaseline;
		else
			this.baseline = Resources.smallBoldBaseline;
		
		// The 4 extra pixels pad a single-line row; each further wrapped line adds only one font
		// height.
		rowHeight = this.font.getHeight() + 4;
		// Three quarters of the font height, rounded down to even; a 15 px font gives 11, then 10.
		boxSize = this.font.getHeight() * 3/4;
		if(boxSize % 2 != 0)
			boxSize--;
	}
	
	public final void setItems(String[] items)
	{
		if(items != null && items.length > 0)
		{
			// horizontal offset of the text from the left edge of the row
			int textOffset;
			// Rows without a box start their text 4 px in; otherwise the box plus 8 px of gap is
			// skipped.
			if(style == 3)
				textOffset = 4;
			else
				textOffset = boxSize + 8;
			
			rows = new String[items.length][];
			contentHeight = 0;
			for(int i = 0; i < items.length; i++)
			{
				rows[i] = TextWrapper.wrap(items[i], font, listWidth - (x + 4 + textOffset), listWidth - (x + 4 + textOffset), true);
				// Row height is rowHeight plus one font height per extra line, the same formula
				// paint and isRowVisible use, so all three must change together.
				contentHeight += rowHeight + ((rows[i].length-1) * font.getHeight());
			}
			
			// The header adds to contentHeight only when it was set before the items; setHeader
			// covers the other order.
			if(headerLines != null)
				contentHeight += headerHeight;
			
			// Keeps the selection inside the new row range.
			if(selectedRow == -1)
				selectedRow = 0;
			else if(selectedRow >= rows.length)
				selectedRow = rows.length - 1;
		}
		
		// The check states are replaced by a new array on every call, so earlier checks are lost.
		checked = new boolean[rows.length];
		uncheckAll();
		
		// the previously checked values are cleared, so refresh the viewport
		AppController.getInstance().requestRepaint();
	}
	
	private void uncheckAll()
	{
		if(checked != null)
		{
			for(int i = 0; i < checked.length; i++)
			{
				checked[i] = false;
			}
		}
	}
	
	public final void setChecked(int index, boolean v)
	{
		if(checked != null)
			checked[index] = v;
	}
	
	public final int firstChecked()
	{
		int firstChecked = -1;
		for(int i = 0; i < checked.length; i++)
		{
			if(checked[i])
			{
				firstChecked = i;
				break;
			}
		}
		
		return firstChecked;
	}
	
	public final void setHeader(String text, Font font)
	{
		this.headerFont = (font != null) ? font : Resources.defaultFont;
		headerLines = TextWrapper.wrap(text, headerFont, listWidth - 4, listWidth - 4, true);
		headerHeight = headerLines.length * headerFont.getHeight();
		
		// Adds the header height only when rows already exist, so the header is never counted
		// twice.
		if(contentHeight > 0)
			contentHeight += headerHeight;
	}
	
	private boolean isRowVisible(int rowIndex)
	{
		// start y position of the given row
		int y = 0;
		for(int i = 0; i < rowIndex; i++)
			y += rowHeight + ((rows[i].length-1) * font.getHeight());
		
		// height of the row including its wrapped lines
		int height = rowHeight + ((rows[rowIndex].length-1) * font.getHeight());
		
		// scrollOffset is zero or negative, so rows scrolled above the top get a negative
		// position.
		int physicalY = scrollOffset + headerHeight + y; // position of the row inside the viewport
		
		// Only a row that fits entirely inside the viewport counts as visible.
		if(physicalY >= 0 && (physicalY + height) <= viewHeight)
			return true;
		return false;
	}
	
	public final boolean handleKey(int keyCode, int gameAction)
	{
		if(gameAction == Canvas.DOWN  && keyCode != Canvas.KEY_NUM8)
		{
			int nextSelected = selectedRow + 1;
			if(nextSelected < rows.length)
			{
				selectedRow++;
				
				// scroll so that the newly selected row comes into view
				if(isRowVisible(nextSelected) == false)
				{
					int actualMove = rowHeight + ((rows[selectedRow].length-1) * font.getHeight());
					
					// only scroll until the end of the screen
					if(actualMove > contentHeight - (-scrollOffset + viewHeight))
						actualMove = contentHeight - (-scrollOffset + viewHeight);
					
					// scroll down in screen but move up in coordinate terms
					scrollOffset -= actualMove;
				}
			}
			else
			{ // we are at the bottom, so return to the top of the list
				// Moving down from the last row wraps to the first and resets the scroll.
				scrollOffset = 0;
				selectedRow = 0;
			}
			
			// the key event was consumed
			return true;
		}
		else if(gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2)
		{
			int nextSelected = selectedRow - 1;
			if(nextSelected >= 0)
			{
				selectedRow--;
				
				// scroll so that the newly selected row comes into view
				if(isRowVisible(nextSelected) == false)
				{
					int actualMove = rowHeight + ((rows[selectedRow].length-1) * font.getHeight());
					
					// only scroll until the beginning of the screen
					if(actualMove > -scrollOffset)
						actualMove = -scrollOffset;
					
					// scroll up in screen but move down in coordinate terms
					scrollOffset += actualMove;
				}
			}
			else
			{ // move to the bottom of the list
				// Aligns the bottom of the content with the bottom of the view; a short list stays
				// at offset 0.
				scrollOffset = (viewHeight - contentHeight);
				if(scrollOffset > 0)
					scrollOffset = 0;
				
				selectedRow = rows.length-1;
			}
			
			// the key event was consumed
			return true;
		}
		else if(gameAction == Canvas.FIRE && keyCode != Canvas.KEY_NUM5)
		{
			// Check boxes and plain rows toggle; radio buttons keep exactly one checked row.
			switch(style)
			{
				case 1:
				case 3:
				{
					checked[selectedRow] = !checked[selectedRow];
					return true;
				}
				case 2:
				{
					if(!checked[selectedRow])
					{
						// first uncheck all the values
						uncheckAll();
						checked[selectedRow] = true;
						return true;
					}
					// Firing on a row that is already checked is not consumed.
					return false;
				}
			}
		}
		
		return false;
	}
	
	public final void paint(Graphics g)
	{
		if(rows != null && rows.length > 0)
		{
			int y2 = y + scrollOffset;
			
			// see if we need to draw the header or not
			if(headerLines != null)
			{
				g.setColor(0x00000000);
				g.setFont(headerFont);
				for(int i = 0; i < headerLines.length; i++)
				{
					if((y2 + (headerFont.getHeight())) > y && y2 < (y + viewHeight))
						g.drawString(headerLines[i], x + 2, y2 + baseline, Graphics.LEFT | Graphics.BASELINE);
					y2 += headerFont.getHeight();
				}
			}
			
			for(int i = 0; i < rows.length; i++)
			{
				// total height of the current item
				int itemHeight = rowHeight + ((rows[i].length-1) * font.getHeight());
				// Rows outside the viewport are skipped but still advance y2, so later rows stay
				// in place.
				if((y2 + itemHeight) > y && y2 < (y + viewHeight))
				{
					if(i == selectedRow) // highlight the selected row
					{
						g.setColor(0x0087E674);
						g.fillRect(x, y2+2, listWidth - 1, itemHeight - 3);
					}
					
					// draw the checkboxes
					switch(style)
					{
						case 1:
						{
							drawCheckBox(g, x + 2, y2 + (rowHeight - boxSize)/2, checked[i]);
							
							break;
						}
						case 2:
						{
							drawRadioButton(g, x + 2, y2 + (rowHeight - boxSize)/2, checked[i]);
							break;
						}
						default:
						{
							break;
						}
					}
					
					// draw the text
					int textOffset;
					if(style == 3)
						textOffset = 4;
					else
						textOffset = boxSize + 8;
					
					g.setColor(0x00000000);
					g.setFont(font);
					for(int j = 0; j < rows[i].length; j++)
					{
						if(j == 0)
						{
							// The first line is centred in the rowHeight band and lowered one
							// pixel.
							g.drawString(rows[i][j], x + 2 + textOffset, y2 + baseline + 1 + (rowHeight - font.getHeight())/2, Graphics.LEFT | Graphics.BASELINE);
							y2 += rowHeight;
						}
						else
						{
							// Later lines are raised 3 px so they sit under the padded first line.
							g.drawString(rows[i][j], x + 2 + textOffset, y2 + baseline - 3, Graphics.LEFT | Graphics.BASELINE);
							y2 += font.getHeight();
						}
					}
				}
				else
				{
					for(int j = 0; j < rows[i].length; j++)
					{
						if(j == 0)
						{
							y2 += rowHeight;
						}
						else
						{
							y2 += font.getHeight();
						}
					}
				}
			}
		}
	}
	
	public final int getHeight()
	{
		return viewHeight;
	}
	
	public final boolean isSelectable()
	{
		return false;
	}
	
	private void drawCheckBox(Graphics g, int x, int y, boolean checked)
	{
		g.setColor(0x00000000);
		g.drawRect(x, y, boxSize, boxSize);
		g.setColor(0x00ffffff);
		g.fillRect(x + 1, y + 1, boxSize - 1, boxSize - 1);
		
		if(checked)
		{
			// draw the x symbol
			g.setColor(0x00000000);
			
			int size = boxSize;
			
			g.drawLine(x + 3, y + 3, x + size - 3, y + size - 3);
			g.drawLine(x + 4, y + 3, x + size - 3, y + size - 4);
			g.drawLine(x + 3, y + 4, x + size - 4, y + size - 3);
			
			g.drawLine(x + 3, y + size - 3, x + size - 3, y + 3);
			g.drawLine(x + 3, y + size - 4, x + size - 4, y + 3);
			g.drawLine(x + 4, y + size - 3, x + size - 3, y + 4);
		}
	}
	
	private void drawRadioButton(Graphics g, int x, int y, boolean checked)
	{
		// fill the round background
		g.setColor(0x00ffffff);
		// Arc sizes equal to the box size make the rounded rectangle a circle.
		g.fillRoundRect(x, y, boxSize, boxSize, boxSize, boxSize);
		
		// draw the border of the radio button
		g.setColor(0x00000000);
		g.drawRoundRect(x, y, boxSize, boxSize, boxSize, boxSize);
		
		if(checked)
		{
			// fill the inner circle
			g.setColor(0x00000000);
			
			// The inner dot is inset by a quarter of the box; a 10 px box gives a 2 px inset and a
			// 7 px dot.
			int inset = boxSize / 4;
			g.fillRoundRect(x + inset, y + inset, boxSize - ((inset<<1) -1), boxSize - ((inset<<1) -1), boxSize - ((inset<<1) -1), boxSize - ((inset<<1) -1));
		}
	}
}
