package unnamed;

import javax.microedition.lcdui.Font;

// take a line of a paragraph and chunk it up into several lines that will fit in the given width
public final class TextWrapper
{
	public static String[] wrap(String text, Font font, int width, int nextLineWidth, boolean breakAtSpaces)
	{
		if(width > 0 && nextLineWidth > 0)
		{
			// Embedded line breaks force splitting even when the text fits.
			boolean hasNewlines = text.indexOf('\n') != -1;
			
			// If the length of the string is less than the width of the allotted line,
			// we just return the text. The only case where this will not work is
			// when the string contains '\n' which overcomes the width restrictions.
			if(font.stringWidth(text) <= width && !hasNewlines || text.length() <= 1)
				return new String[] { text };
			
			// we can try to do the line breaking
			ObjectList lines = new ObjectList();
			
			if(!hasNewlines)
			{
				wrapInto(text, font, width, nextLineWidth, lines, true);
			}
			else
			{
				char[] chars = text.toCharArray();
				
				int lastNew = 0; // index after the last '\n'
				
				for(int i = 0; i < chars.length; i++)
				{
					if(chars[i] == '\n' || i == chars.length - 1)
					{
						String segment;
						if(chars[i] != '\n')
							segment = new String(chars, lastNew, i + 1 - lastNew);
						else
							segment = new String(chars, lastNew, i - lastNew);
						
						if(font.stringWidth(segment) <= width)
						{
							// as is
							lines.add(segment);
						}
						else
						{
							// we need to break this line further
							wrapInto(segment, font, width, nextLineWidth, lines, true);
						}
						
						lastNew = i + 1;
						
						// Only the first segment uses width; later segments use nextLineWidth.
						width = nextLineWidth;
					}
				}
				// a closing line break leaves an empty last line
				if(chars[chars.length - 1] == '\n')
					lines.add("");
			}
			
			return (String[])lines.toArray(new String[lines.getSize()]);
		}
		
		return new String[] { text };
	}
	
	private static void wrapInto(String text, Font font, int width, int nextLineWidth, ObjectList dest, boolean breakAtSpaces)
	{
		char[] chars = text.toCharArray();
		
		int startIndex = 0; // start of the current line in chars
		
		int lastSpace = -1, spaceWidth = 0, lineWidth = 0;
		
		for(int i = 0; i < chars.length; i++)
		{
			char c = chars[i];
			
			lineWidth += font.charWidth(c);
			
			if(c == '\n')
			{
				// add the current line to the lines array list
				dest.add(new String(chars, startIndex, i - startIndex));
				// current index after the '\n'
				startIndex = i + 1;
				
				// reset the line state
				lastSpace = -1;
				lineWidth = 0;
				
				width = nextLineWidth;
				// Setting i to startIndex before continue makes the loop skip the character after
				// the break.
				i = startIndex;
				continue;
			}
			else if(lineWidth >= width && i > startIndex)
			{
				if(lastSpace != -1)
				{
					// Keeps the width measured past the last space for the carried-over part.
					lineWidth -= spaceWidth;
					
					dest.add(new String(chars, startIndex, lastSpace - startIndex));
					
					startIndex = lastSpace + 1;
					lastSpace = -1;
				}
				else
				{
					// Backs up one char so the overflowing character starts the next line and is
					// measured again there; a line keeps at least its first character.
					i--;
					
					dest.add(new String(chars, startIndex, i + 1 - startIndex));
					
					startIndex = i + 1;
					lineWidth = 0;
				}
				
				// the following lines use the second width
				width = nextLineWidth;
			}
			else if(breakAtSpaces && (c == ' ' || c == '\t'))
			{
				lastSpace = i;
				spaceWidth = lineWidth;
			}
		}
		
		dest.add(new String(chars, startIndex, chars.length - startIndex));
	}
}
