/*
 * Lists three fixed labels as text items under Select and Back soft labels. Confirming reports the
 * highlighted index to the controller, and back returns to the previous screen.
 */
package unnamed;

public final class MediaMenu extends MenuScreen
{
	private String[] mediaTypes = { "Resim", "Melodi", "Video" };
	
	public final void buildItems()
	{
		for(int i = 0; i < mediaTypes.length; i++)
			addItem(new TextItem(0, 20, 2, 0, 2, 2, mediaTypes[i], Resources.defaultFont, 0x0087E674));
		
		controller.requestRepaint();
		
		setLeftLabel("Select");
		setRightLabel("Back");
	}
	
	public final void onOption(int option)
	{
	}
	
	public final void onConfirm()
	{
		controller.onIndexSelected(selectedIndex);
	}
	
	public final void onBack()
	{
		controller.goBack();
	}
	
	public final void onMenu()
	{
	}
}
