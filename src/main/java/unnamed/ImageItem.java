/*
 * Non-selectable item that draws one image and ignores keys; its height is the image's height plus
 * top and bottom padding, and paint draws nothing when no image is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// an item that can display an image.
public final class ImageItem extends MenuItem
{
	private Image image;
	
	private int imageHeight;
	
	public ImageItem(int x, int anchor, int paddingTop, int paddingBottom, int marginLeft, int marginRight, Image image)
	{
		super(x, Graphics.TOP | Graphics.HCENTER, 2, 4, 2, 2);
		
		this.image = image;
		this.imageHeight = image.getHeight();
	}
	
	public final void paint(Graphics g)
	{
		if(image != null)
		{
			// The image is drawn below the top padding and placed by the inherited anchor.
			g.drawImage(image, x, y + paddingTop,
					anchor);
		}
	}
	
	public final boolean isSelectable()
	{
		return false;
	}
	
	public final boolean handleKey(int keyCode, int gameAction)
	{
		return false;
	}
	
	public final int getHeight()
	{
		return imageHeight + paddingTop + paddingBottom;
	}
}
