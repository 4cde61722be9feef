/*
 * Main menu screen that lists a Home entry, then 114 names from the controller in the order given
 * by getSuraOrder, with options for settings, the last read position and quitting. onOption maps
 * numeric option ids to controller actions, and the menu key passes the highlighted index back to
 * the controller.
 */
package unnamed;

import com.brirorel.gui.KuranMidlet;

public final class MainMenu extends MenuScreen
{
	public final void buildItems()
	{
		int[] suraOrder = controller.getSuraOrder();
		
		addItem(new TextItem(0, 20, 2, 0, 2, 2, "Home",
				Resources.smallFont, 0x0087E674));
		
		for(int i = 0; i < 114; i++)
		{
			addItem(new TextItem(0, 20, 2, 0, 2, 2,
					controller.getSuraNames()[suraOrder[i] - 1], Resources.smallFont, 0x0087E674));
		}
		
		setOptions(new Entry[] { new Entry(5, "Settings"), 
				new Entry(9, "Last Read Ayah"),
				new Entry(8, "Close and Quit") });
		
		setRightLabel("Close");
	}
	
	public final void onOption(int option)
	{
		switch(option)
		{
			case 5:
			{
				controller.openSettings();
				break;
			}
			case 6:
			{
				controller.openSuraList();
				break;
			}
			case 7:
			{
				controller.showMenu(true);
				break;
			}
			case 8:
			{
				KuranMidlet.quit();
				break;
			}
			case 9:
			{
				controller.openLastRead();
				break;
			}
			default:
			{
				break;
			}
		}
	}
	
	public final void onConfirm()
	{
	}
	
	public final void onBack()
	{
		KuranMidlet.quit();
	}
	
	public final void onMenu()
	{
		controller.onItemSelected(selectedIndex);
	}
}
