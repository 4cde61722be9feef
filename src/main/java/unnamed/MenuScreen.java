/*
 * Lays out a scrolling vertical list of MenuItem rows below a banner image and a title bar and
 * above a footer, and routes key input to an option popup, the selected row or the subclass
 * callbacks. Subclasses fill the list in buildItems, which reset calls after clearing the old
 * rows, options and labels. reset then measures the content height and records the first and last
 * selectable rows. paintScreen recomputes each row's y from scrollOffset on every frame, and
 * handleInput uses those y values to decide whether moving the selection also scrolls.
 */
package unnamed;

import com.brirorel.gui.AppController;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class MenuScreen implements IndexListener {
    protected AppController controller;

    private int screenWidth;
    private int screenHeight;
    private int headerHeight;
    private int bannerHeight;
    private int footerHeight;
    /**
     * Height of the row area: the screen minus the banner, title bar and footer. Subclasses pass
     * it to rows that should fill the area.
     */
    protected int listHeight;

    private boolean scrollable;
    private boolean scrolled;
    private boolean atEnd;
    private String title;
    private int fontAscent;
    private OptionMenu optionMenu;
    private Entry[] options;
    private boolean optionMenuOpen;
    private String leftLabel;
    private String rightLabel;
    
    /**
     * Vertical shift applied to every row; zero puts the first row at the top of the list area,
     * and a negative value moves the content up.
     */
    private int scrollOffset = 0;
    /**
     * After reset this is never less than listHeight, so listHeight - contentHeight is the lowest
     * offset that still keeps the content filling the list area.
     */
    private int contentHeight = 0;
    /**
     * Indices of the first and last rows whose isSelectable is true, or -1 when there are none;
     * key navigation uses them to wrap the selection.
     */
    private int firstSelectable = -1;
    private int lastSelectable = -1;

    protected int selectedIndex = -1;
    protected MenuItem[] items;

    private Image headerImage;
    private Image bannerImage;

    public MenuScreen() {
        controller = AppController.getInstance();
        screenWidth = controller.getViewWidth();
        screenHeight = controller.getViewHeight();

        headerImage = null;

        // The banner height is read at once, so the layout below depends on this image being
        // loaded when the screen is built.
        bannerImage = Resources.loadImage("banner.png");
        bannerHeight = bannerImage.getHeight();
        headerHeight = Resources.smallBoldFont.getHeight() + 2;
        footerHeight = Resources.smallBoldFont.getHeight() + 2;
        // Example: with a banner 30 high and a font 12 high, the header and footer are 14 each, so
        // on a 320-high screen listHeight = 320 - (14 + 14 + 30) = 262.
        listHeight = screenHeight - (headerHeight + footerHeight + bannerHeight);

        contentHeight = listHeight;
        fontAscent = Resources.smallBoldBaseline;
    }

    public final void paintScreen(Graphics graphics) {
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, screenWidth, screenHeight);

        // Rows are painted first, so the banner, title bar and footer drawn afterwards cover any
        // row that extends past the list area.
        if (items != null && items.length > 0) {
            // Each row's y is reassigned here on every paint, starting below the banner and title
            // bar and shifted by scrollOffset; handleInput relies on the y values from the last
            // paint.
            int y = scrollOffset + headerHeight + bannerHeight;
            int i = 0;

            while (i < items.length) {
                items[i].setY(y);

                // Rows outside the list area are not painted but still advance y, so the rows
                // after them keep correct positions.
                if (isItemOnScreen(items[i]))
                    items[i].paint(graphics);
                y += items[i].getHeight();
                ++i;
            }
        }

        if (bannerImage != null) {
            graphics.setColor(0xffffff);
            graphics.fillRect(0, 0, screenWidth, bannerImage.getHeight());
            graphics.drawImage(bannerImage, 0, 0, Graphics.LEFT|Graphics.TOP);
        }

        // header
        graphics.setColor(0x87E674);
        graphics.fillRect(0, bannerHeight, screenWidth, headerHeight);
        graphics.setColor(0xFFFFFF);
        graphics.setFont(Resources.smallBoldFont);
        graphics.setColor(0x000000);
        graphics.drawLine(0, bannerHeight + headerHeight, screenWidth, bannerHeight + headerHeight);
        // Falls back to a default title when a subclass never called setTitle; the default then
        // stays in the field.
        if (title == null)
            title = "Kur'an";
        graphics.drawString(title, screenWidth / 2, bannerHeight + fontAscent + 1, Graphics.BASELINE|Graphics.HCENTER);

        // footer
        graphics.setColor(0x88D2FF);
        graphics.fillRect(0, screenHeight - footerHeight, screenWidth, footerHeight);

        // With an option menu and no left label, the footer shows a default Menu caption on the
        // left.
        if (optionMenu != null) {
            graphics.setColor(0x000000);
            graphics.setFont(Resources.smallBoldFont);

            if (leftLabel == null)
                graphics.drawString("Menu", 2, screenHeight - footerHeight + fontAscent + 1, Graphics.BASELINE|Graphics.LEFT);
        }

        graphics.setColor(0x000000);

        if (leftLabel != null)
            graphics.drawString(leftLabel, 2, screenHeight - footerHeight + fontAscent + 1, Graphics.BASELINE|Graphics.LEFT);

        // The right label is hidden while the option popup is open.
        if (rightLabel != null && !optionMenuOpen)
            graphics.drawString(rightLabel, screenWidth - 3, screenHeight - footerHeight + fontAscent + 1, Graphics.BASELINE|Graphics.RIGHT);

        // scroll
        if (scrollable) {
            graphics.setColor(0xffffff);
            atEnd = -scrollOffset + listHeight < contentHeight;
            scrolled = scrollOffset < 0;
        }

        // The popup is drawn last so that it overlays the list and the footer.
        if (optionMenuOpen && optionMenu != null)
            optionMenu.paint(graphics);
    }

    /**
     * Grows the array by one on each call and copies the existing rows, so the order of addItem
     * calls sets both the top-to-bottom order on screen and the indices used for selection.
     */
    protected final void addItem(MenuItem item) {
        int count;
        if (items == null)
            count = 1;
        else
            count = items.length + 1;

        MenuItem[] m = new MenuItem[count];
        if (items != null)
            System.arraycopy(items, 0, m, 0, items.length);

        m[m.length-1] = item;
        items = m;
    }

    /**
     * Rebuilds the screen from scratch at its top: options and labels are cleared first so
     * buildItems can set them again.
     */
    public final void reset() {
        int i;

        if (items != null && items.length > 0) {
            for (i = 0; i < items.length; i++)
                items[i] = null;
            items = null;
        }

        setOptions(null);
        leftLabel = rightLabel = null;
        firstSelectable = -1;
        lastSelectable = -1;
        selectedIndex = -1;
        scrollOffset = 0;
        buildItems();

        // Content height is the sum of the row heights, raised to listHeight when shorter; for
        // example, rows of 40, 40 and 50 in a 262-high list give 262, not 130.
        if (items == null || items.length == 0) {
            contentHeight = listHeight;
        } else {
            int height = 0;

            for (i = 0; i < items.length; i++)
                height += items[i].getHeight();
            
            height = (height < listHeight) ? listHeight : height;
            contentHeight = height;
        }
        if (contentHeight > listHeight)
            scrollable = true;

        // One pass over all rows: firstSelectable keeps the earliest match and lastSelectable ends
        // on the latest.
        if (items != null) {
            for (i = 0; i < items.length; i++) {
                if (items[i].isSelectable()) {
                    if (firstSelectable == -1)
                        firstSelectable = i;
                    lastSelectable = i;
                }
            }
        }

        // The screen starts with the first selectable row highlighted. With no selectable row,
        // selectedIndex stays -1 and keys reach a row only when the list has exactly one.
        if (firstSelectable != -1) {
            items[firstSelectable].setSelected(true);
            selectedIndex = firstSelectable;
        }
    }

    /**
     * Clears the old highlight before setting the new one; each setSelected call also requests a
     * repaint.
     */
    private void selectItem(int index) {
        if (selectedIndex != -1)
            items[selectedIndex].setSelected(false);
        items[index].setSelected(true);

        selectedIndex = index;
    }

    /**
     * The offset is the summed height of all rows above index, which puts the target row at the
     * top of the list area; for example, rows of 20, 30 and 25 before index 3 give scrollOffset
     * -75.
     */
    protected final void scrollToItem(int index) {
        selectItem(index);
        int offset = 0;
        for (int i = 0; i < index; i++)
            offset += items[i].getHeight();
        scrollOffset = -offset;
        controller.requestRepaint();
    }

    protected final int getScrollOffset() {
        return scrollOffset;
    }

    public final void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    // true if at least part of the item lies inside the list area
    private boolean isItemOnScreen(MenuItem item) {
        return item.getY() + item.getHeight() > headerHeight + bannerHeight
            && item.getY() < headerHeight + bannerHeight + listHeight;
    }

    /**
     * Stricter than isItemOnScreen: true only when the whole row lies inside the list area, which
     * is the condition for selecting it without scrolling.
     */
    private boolean isItemVisible(MenuItem item) {
        return item.getY() >= headerHeight + bannerHeight
            && item.getY() + item.getHeight() <= listHeight + headerHeight + bannerHeight;
    }

    /**
     * Each call builds a fresh OptionMenu whose highlight starts at its first entry. Null removes
     * the menu, and then key -6 goes to onConfirm instead of toggling a popup.
     */
    protected final void setOptions(Entry[] options) {
        this.options = options;

        if (this.options != null) {
            optionMenu = new OptionMenu(options, this);
        } else {
            optionMenu = null;
        }
    }

    protected final void setLeftLabel(String label) {
        leftLabel = label;
    }

    protected final void setRightLabel(String label) {
        rightLabel = label;
    }

    protected final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Presses and repeats are handled the same way, so holding a key keeps moving the selection.
     */
    public final void keyPressed(int keyCode, int gameAction) {
        handleInput(keyCode, gameAction);
    }

    public final void keyRepeated(int keyCode, int gameAction) {
        handleInput(keyCode, gameAction);
    }

    /**
     * Key -6 toggles the popup when options exist, and an open popup takes every other key. With
     * the popup closed, up and down move and scroll the list, the selected row then gets the key,
     * and finally -6, -7 or fire reach the subclass callbacks.
     */
    private void handleInput(int keyCode, int gameAction) {
        if (optionMenu != null && keyCode == -6) {
            optionMenuOpen = !optionMenuOpen;
            controller.requestRepaint();
            return;
        } else if (optionMenuOpen) {
            if (optionMenu.handleKey(keyCode, gameAction))
                controller.requestRepaint();
            return;
        } else {
            if (items != null) {
                if (items.length > 1) {
                    // Down and up come from gameAction, but the digit keys mapped to them are
                    // excluded, so 8 and 2 reach the selected row as digits instead.
                    if (gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) {
                        // overflowed is how many pixels of content lie below the list area; for
                        // example, contentHeight 500, scrollOffset -200 and listHeight 262 give
                        // 500 - 462 = 38.
                        int overflowed = contentHeight - (-scrollOffset + listHeight);

                        // nothing is selected or last selectable item is selected
                        if (overflowed <= 0 && (selectedIndex == -1 || selectedIndex == lastSelectable)) {
                            // At the bottom with the last row selected, down wraps back to the top
                            // and to the first selectable row.
                            scrollOffset = 0;
                            if (firstSelectable != -1)
                                selectItem(firstSelectable);
                        } else {
                            // dist starts as a 20-pixel step, which is used when no further
                            // selectable row exists or when the next one is a full list height or
                            // more away.
                            int index = -1;
                            int dist = 20;

                            if (items != null && items.length > 0) {
                                for (int i = selectedIndex + 1; i < items.length; i++) {
                                    if (items[i].isSelectable()) {
                                        index = i;
                                        break;
                                    }
                                }
                            }

                            if (index != -1) {
                                MenuItem item = items[index];

                                // A next row that is fully visible is selected without scrolling.
                                if (isItemVisible(item)) {
                                    selectItem(index);
                                    dist = 0;
                                } else {
                                    MenuItem last = items[selectedIndex];
                                    // h is how far the bottom edge of the next row lies below the
                                    // bottom edge of the current row; scrolling by h moves the
                                    // next row's bottom to where the current row's bottom was.
                                    int h = (item.getY() + item.getHeight()) - (last.getY() + last.getHeight());

                                    if (h < listHeight) {
                                        selectItem(index);
                                        dist = h;
                                    }
                                }
                            }

                            // The step is capped at overflowed so the list stops at the end of the
                            // content; for example, a 20-pixel step with 12 pixels left scrolls
                            // 12.
                            dist = (dist > overflowed) ? overflowed : dist;
                            scrollOffset -= dist;
                        }

                        controller.requestRepaint();
                    } else if (gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2) {
                        // hiddenAbove is how many pixels of content lie above the list area.
                        int hiddenAbove = -scrollOffset;

                        // nothing is selected or we are at the beginning
                        if (hiddenAbove <= 0 && (selectedIndex == -1 || selectedIndex == firstSelectable)) {
                            // listHeight - contentHeight is the offset that puts the end of the
                            // content at the bottom of the list area; for example, 262 - 500 =
                            // -238.
                            scrollOffset = listHeight - contentHeight;

                            // just select the last selectable item
                            if (lastSelectable != -1)
                                selectItem(lastSelectable);
                        } else {
                            int index = -1;
                            int dist = 20;

                            // find previous selectable item
                            if (items != null && items.length > 0) {
                                for (int i = selectedIndex - 1; i >= 0; i--) {
                                    if (items[i].isSelectable()) {
                                        index = i;
                                        break;
                                    }
                                }
                            }

                            if (index != -1) {
                                MenuItem item = items[index];

                                // item is visible, just select it
                                if (isItemVisible(item)) {
                                    selectItem(index);
                                    dist = 0;
                                } else {
                                    MenuItem last = items[selectedIndex];
                                    // h is the distance between the top edges of the current row
                                    // and the previous row.
                                    int h = last.getY() - item.getY();

                                    if (h < listHeight) {
                                        selectItem(index);
                                        dist = h;
                                    }
                                }
                            }

                            // Capped at hiddenAbove so the offset stops at zero, the top of the
                            // content.
                            dist = (dist > hiddenAbove) ? hiddenAbove : dist;
                            scrollOffset += dist;
                        }
                        controller.requestRepaint();
                    }
                }

                // send key to item if the screen is not performing any action
                if (keyCode != -6 && keyCode != -7) {
                    if (selectedIndex != -1) {
                        if (items[selectedIndex].handleKey(keyCode, gameAction))
                            controller.requestRepaint();
                    } else if (items.length == 1) {
                        if (items[0].handleKey(keyCode, gameAction))
                            controller.requestRepaint();
                    }
                }
            }

            // These callbacks run only while the popup is closed and after any row handling; -6
            // reaches onConfirm only when the screen has no option menu, because otherwise the
            // toggle above has already returned.
            if (keyCode == -6)
                onConfirm();
            else if (keyCode == -7)
                onBack();
            else if (gameAction == Canvas.FIRE && keyCode != Canvas.KEY_NUM5)
                onMenu();
        }
    }

    /**
     * Called by OptionMenu on fire. It closes the popup first, then passes the chosen Entry's
     * index field, not its row in the popup, to onOption.
     */
    public final void onIndexSelected(int index) {
        optionMenuOpen = false;
        onOption(index);
    }

    /**
     * Implementations add rows with addItem and may set options, labels and the title; reset calls
     * this after clearing the previous state.
     */
    public abstract void buildItems();
    public abstract void onOption(int index);
    public abstract void onConfirm();
    public abstract void onBack();
    public abstract void onMenu();
}
