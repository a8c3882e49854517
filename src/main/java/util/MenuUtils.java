package util;

import android.view.Menu;
import android.widget.EditText;

/**
 * Small menu and text-field helpers shared by the screens.
 */
public final class MenuUtils {

    private MenuUtils() {
    }

    /** Shows or hides two menu items. */
    public static void setItemsVisible(Menu menu, int firstId, boolean firstVisible, int secondId, boolean secondVisible) {
        // findItem returns null for an id not in the menu, so both ids must exist in it.
        menu.findItem(firstId).setVisible(firstVisible);
        menu.findItem(secondId).setVisible(secondVisible);
    }

    /** True if the field's text equals the given text (callers pass "" to test for an empty field). */
    public static boolean textEquals(EditText editText, String text) {
        // An exact, case-sensitive comparison with no trimming, so "  " does not equal "".
        return editText.getText().toString().equals(text);
    }
}
