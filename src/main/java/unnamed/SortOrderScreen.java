/*
 * Screen offering three sura orderings in a single ChoiceList that fills the list area. The
 * checked entry starts at the stored sort mode, and confirming passes the first checked entry to
 * the controller and then goes back.
 */
package unnamed;

public final class SortOrderScreen extends MenuScreen {
    private ChoiceList orderList;
    private String[] orderNames;

    public SortOrderScreen() {
        orderNames = new String[] {
            "Quran Order",
            "Revelation Order",
            "Alphabetic Order",
        };
    }

    public final void buildItems() {
        orderList = new ChoiceList(controller.getViewWidth(), listHeight, 2, null);
        orderList.setItems(orderNames);
        // The checked entry is the current sort mode, which onConfirm writes through setSortMode.
        orderList.setChecked(controller.getSettings().sortMode, true);
        addItem(orderList);
        orderList.setHeader("Order Suras: ", null);

        setLeftLabel("Ok");
        setRightLabel("Back");
    }

    public final void onOption(int index) {}

    /**
     * Applies the choice before goBack, so the previous screen is shown with the new mode already
     * set.
     */
    public final void onConfirm() {
        controller.setSortMode(orderList.firstChecked());
        controller.goBack();
    }

    public final void onBack() {
        controller.goBack();
    }

    public final void onMenu() {}
}
