/*
 * Keeps the overflow titles and at most one open PopupMenu. popup is non-null only while a popup
 * is open, because the dismiss listener clears it.
 */
package app.widget;

import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;

/**
 * Shows a menu's overflow items in a popup anchored to its overflow button.
 */
public class OverflowMenuPresenter {
    public final View overflowButton;
    /** Titles of the items that don't fit in the bar. */
    public final ArrayList<CharSequence> overflowItems = new ArrayList<>();
    /** The open popup, or null. */
    public PopupMenu popup;

    public OverflowMenuPresenter(View overflowButton) {
        this.overflowButton = overflowButton;
    }

    /** Opens the overflow popup; false when it is already open or there is nothing in it. */
    public boolean showOverflowMenu() {
        if (popup != null || overflowItems.isEmpty()) {
            return false;
        }
        // Titles are read at this point, so changing overflowItems later doesn't change a popup
        // that is already open.
        PopupMenu menu = new PopupMenu(overflowButton.getContext(), overflowButton);
        for (CharSequence title : overflowItems) {
            menu.getMenu().add(title);
        }
        // Clearing popup on dismiss is what lets the next call open a new popup; without it every
        // later call would return false.
        menu.setOnDismissListener(m -> popup = null);
        popup = menu;
        menu.show();
        return true;
    }
}
