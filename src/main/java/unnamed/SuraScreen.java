/*
 * Shows one sura as pairs of rows, a number row and a text row for each ayah, with the background
 * alternating from ayah to ayah; a besmele image comes first for every sura except number 1. The
 * texts load in the constructor, and buildItems drops each string reference once it has wrapped it
 * in a row. The option popup maps Entry indices to scrolling, reloading and sura info, and going
 * back saves the scroll position through the controller.
 */
package unnamed;

public final class SuraScreen extends MenuScreen {
    private int suraNumber;
    private String suraName;
    private String[] ayahTexts;

    public SuraScreen(int number, String name) {
        suraNumber = number;
        suraName = name;
        setTitle(suraName);
        ayahTexts = Resources.loadStrings(suraNumber);
    }

    public final void buildItems() {
        int i;

        if (suraNumber != 1)
            addItem(new ImageItem(controller.getViewWidth() / 2, 17, 2, 4, 2, 2,
            Resources.loadImage("besmele.png")));
        for (i = 0; i < ayahTexts.length; i++) {
            addItem(new MessageItem(0, 20, 0, 0, 6, 0, Integer.toString(i + 1) + ".", Resources.boldFont, (i % 2) == 0 ? 0xc2f3c4 : 0xffffff));
            addItem(new MessageItem(0, 20, 0, 0, 6, 0, ayahTexts[i], Resources.boldFont, (i % 2) == 0 ? 0xc2f3c4 : 0xffffff));
            ayahTexts[i] = null;
        }

        setOptions(new Entry[] { new Entry(2, "Go to Top"),
            new Entry(1, "Go to End"),
            new Entry(4, "Sura Info"),
            new Entry(3, "Reload Sura") });

        setRightLabel("Back");
    }

    public final void onOption(int index) {
        switch (index) {
            // The case values match the Entry indices given in setOptions, not the order of the
            // options in the popup.
            case 3:
                controller.openSura(suraNumber);
                break;
            case 1:
                // items.length - 2 is the number row of the last ayah, since each ayah adds two
                // rows.
                scrollToItem(items.length - 2);
                break;
            case 2:
                scrollToItem(0);
                break;
            case 4:
                controller.showSuraInfo(suraNumber);
                break;
        }
    }

    public final void onConfirm() {}

    public final void onBack() {
        rememberPosition();
        controller.goBack();
    }

    public final void onMenu() {}

    /**
     * Stores the current scroll offset together with the sura number.
     */
    public final void rememberPosition() {
        controller.savePosition(suraNumber, getScrollOffset());
    }
}
