/*
 * Shows one of three fixed link lists as a menu and hands the chosen entry's address to the device
 * through platformRequest. The constructor fills a title array and a matching address array for
 * each category and records which category to show. buildItems turns that category's titles into
 * menu items, and onConfirm uses the inherited selectedIndex to pick the address at the same
 * position. Back returns through the controller, while the menu and option callbacks do nothing.
 */
package unnamed;

import com.brirorel.gui.KuranMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class ContentCategoryScreen extends MenuScreen
{

    public ContentCategoryScreen(int category)
    {
        // Each title array runs parallel to the address array that follows it: entry i of a title
        // array is opened through entry i of its address array. Both arrays must therefore keep
        // the same length and order, which is 5, 6 and 4 entries here.
        category0Titles = new String[] {
            "Hat Sanat\ufffd Allah Yaz\ufffds\ufffd", "Sultanahmet Camii", "Kabe Resmi", "S\ufffdleymaniye Camii", "Daha Fazlas\ufffd \ufffd\ufffdin"
        };
        category0Urls = new String[] {
            "http://wap.portal.example/m-dergi/?pid=325&abone=LMNWRS_PD54&service=3307", "http://wap.portal.example/m-dergi/?pid=325&abone=LMNWRS_PD133&service=3307", "http://wap.portal.example/m-dergi/?pid=325&abone=LMNWRS_PD74&service=3307", "http://wap.portal.example/m-dergi/?pid=325&abone=LMNWRS_PD136&service=3307", "http://wap.portal.example/m-dergi/?pid=327"
        };
        category1Titles = new String[] {
            "Allah-u Allah", "Gel G\ufffdr Beni", "\ufffdol Cennetin Irmaklar\ufffd", "Tekbir", "Ya Mekke", "Daha Fazlas\ufffd \ufffd\ufffdin"
        };
        category1Urls = new String[] {
            "http://wap.portal.example/m-dergi/?pid=324&abone=LMNW_DINI1&service=3198", "http://wap.portal.example/m-dergi/?pid=324&abone=LMNW_GOR&service=3198", "http://wap.portal.example/m-dergi/?pid=324&abone=LMNW_SOLCENNET&service=3198", "http://wap.portal.example/m-dergi/?pid=324&abone=LMNW_TEKBIR&service=3198", "http://wap.portal.example/m-dergi/?pid=324&abone=LMNW_MEKKE&service=3198", "http://wap.portal.example/m-dergi/?pid=327"
        };
        category2Titles = new String[] {
            "Fatiha Suresi", "Felak Suresi", "\ufffdhlas Suresi", "Daha Fazlas\ufffd \ufffd\ufffdin"
        };
        category2Urls = new String[] {
            "http://wap.portal.example/m-dergi/?pid=341&abone=LMNW_FATIHA&service=3198", "http://wap.portal.example/m-dergi/?pid=341&abone=LMNW_FELAK&service=3198", "http://wap.portal.example/m-dergi/?pid=341&abone=LMNW_IHLAS&service=3198", "http://wap.portal.example/m-dergi/?pid=327"
        };
        // Only 0, 1 and 2 select a list.
        this.category = category;
    }

    public final void buildItems()
    {
        String names[] = null;
        // For a category outside 0 to 2, names stays null and the loop below throws
        // NullPointerException, so callers must pass one of these three values.
        if(category == 0)
            names = category0Titles;
        else
        if(category == 1)
            names = category1Titles;
        else
        if(category == 2)
            names = category2Titles;
        for(int i = 0; i < names.length; i++)
        {
            // Items are added in array order, so a menu position equals the array index that
            // onConfirm later reads.
            addItem(new TextItem(0, 20, 2, 0, 2, 2, names[i], Resources.defaultFont, 0x87e674));
        }

        setLeftLabel("Se\ufffd");
        setRightLabel("Geri");
    }

    public final void onMenu()
    {
    }

    public final void onOption(int selectedIndex)
    {
    }

    public final void onBack()
    {
        controller.goBack();
    }

    // Opens the page of the selected item of the current category in the platform browser.
    public final void onConfirm()
    {
        try
        {
            if(category == 0)
            {
                // The item count matches the address count, so any selectable index is within this
                // array.
                KuranMidlet.getMIDlet().platformRequest(category0Urls[selectedIndex]);
                return;
            }
            if(category == 1)
            {
                KuranMidlet.getMIDlet().platformRequest(category1Urls[selectedIndex]);
                return;
            }
            if(category == 2)
            {
                KuranMidlet.getMIDlet().platformRequest(category2Urls[selectedIndex]);
                return;
            }
        }
        catch(ConnectionNotFoundException e)
        {
            // The platform throws ConnectionNotFoundException when it cannot handle the address.
            // The exception is only printed, so the screen stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * Set once in the constructor; it selects which title and address arrays buildItems and
     * onConfirm both use.
     */
    private int category;
    private String category0Titles[];
    private String category0Urls[];
    private String category1Titles[];
    private String category1Urls[];
    private String category2Titles[];
    private String category2Urls[];
}
