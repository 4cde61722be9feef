package unnamed;

import javax.microedition.lcdui.Font;

// take a line of a paragraph and chunk it up into several lines that will fit in the given width
public final class TextWrapper
{
	public static String[] wrap(String word, Font font, int width, int firstLineWidth, boolean includeNewlines)
	{
		if(width > 0 && firstLineWidth > 0)
		{
			boolean newLines;
			// Embedded line breaks force splitting even when the text fits.
			if(word.indexOf('\n') != -1)
				newLines = true;
			else
				newLines = false;
			
			// If the length of the string is less than the width of the allotted line,
			// we just return the word. The only case where this will not work is
			// when the string contains '\n' which overcomes the width restrictions.
			if(font.stringWidth(word) <= width && !newLines || word.length() <= 1)
				return new String[] { word };
			
			// we can try to do the line breaking
			ObjectList lines = new ObjectList();
			
			if(!newLines)
			{
				wrapInto(word, font, width, firstLineWidth, lines, true);
			}
			else
			{
				char[] currentWord = word.toCharArray();
				
				int lastNew = 0; // index after the last '\n'
				
				for(int i = 0; i < currentWord.length; i++)
				{
					if(currentWord[i] == '\n' || i == currentWord.length - 1)
					{
						String segment;
						if(currentWord[i] != '\n')
							segment = new String(currentWord, lastNew, i + 1 - lastNew);
						else
							segment = new String(currentWord, lastNew, i - lastNew);
						
						if(font.stringWidth(segment) <= width)
						{
							// as is
							lines.add(segment);
						}
						else
						{
							// we need to break this line further
							wrapInto(segment, font, width, firstLineWidth, lines, true);
						}
						
						lastNew = i + 1;
						
						// Only the first segment uses width; later segments use firstLineWidth.
						width = firstLineWidth;
					}
				}
				// a closing line break leaves an empty last line
				if(currentWord[currentWord.length - 1] == '\n')
					lines.add("");
			}
			
			return (String[])lines.toArray(new String[lines.getSize()]);
		}
		
		return new String[] { word };
	}
	
	private static void wrapInto(String word, Font font, int width, int firstLineWidth, ObjectList dest, boolean includeNewlines)
	{
		char[] currentWord = word.toCharArray();
		
		int startIndex = 0; // start of the current line in currentWord
		
		int lastSpace = -1, spaceWidth = 0, lineWidth = 0;
		
		for(int i = 0; i < currentWord.length; i++)
		{
			char c = currentWord[i];
			
			lineWidth += font.charWidth(c);
			
			if(c == '\n')
			{
				word = new String(currentWord, startIndex, i - startIndex);
				// add the current word to the lines array list
				dest.add(word);
				// current index after the '\n'
				startIndex = i + 1;
				
				// reset the line state
				lastSpace = -1;
				lineWidth = 0;
				
				width = firstLineWidth;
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
					
					word = new String(currentWord, startIndex, lastSpace - startIndex);
					dest.add(word);
					
					startIndex = lastSpace + 1;
					lastSpace = -1;
				}
				else
				{
					// Backs up one char so the overflowing character starts the next line and is
					// measured again there; a line keeps at least its first character.
					i--;
					
					word = new String(currentWord, startIndex, i + 1 - startIndex);
					dest.add(word);
					
					startIndex = i + 1;
					lineWidth = 0;
				}
				
				// the following lines use the second width
				width = firstLineWidth;
			}
			else if(includeNewlines && (c == ' ' || c == '\t'))
			{
				lastSpace = i;
				spaceWidth = lineWidth;
			}
		}
		
		word = new String(currentWord, startIndex, currentWord.length - startIndex);
		dest.add(word);
	}
}
