package com.lorvoto.txhui.option;

import java.util.ArrayList;
import java.util.List;

/**
 * One option list that an OptionPopup shows: its items, the one selected (the first, "不限",
 * until the user picks another) and the text each row shows. The popup's select listener gets the
 * list itself, so screens tell their fields apart by the list's identity.
 */
public abstract class OptionItem<T> {

    private int selectedIndex;

    /** The items in the order the popup lists them; the first is "不限" (any). */
    public abstract List<T> getDatas();

    /** The text a row shows for an item. */
    protected String getText(T item) {
        return String.valueOf(item);
    }

    /** The rows' texts, as the popup puts them in its adapter. */
    public List<String> getTexts() {
        List<String> texts = new ArrayList<>();
        for (T item : getDatas()) {
            texts.add(getText(item));
        }
        return texts;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelected(int index) {
        this.selectedIndex = index;
    }

    public T getSelected() {
        return getDatas().get(selectedIndex);
    }

    public String getSelectedText() {
        return getText(getSelected());
    }

    /**
     * The code a request sends for the choice: the position less the leading "不限" row, so
     * "不限" sends -1 (the shift the notice search makes on the index itself).
     */
    public int getSelectedId() {
        return selectedIndex - 1;
    }
}
