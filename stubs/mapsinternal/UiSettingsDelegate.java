// Stand-in for the Maps client's UI settings delegate interface (IUiSettingsDelegate), as maps/delegate names it.
package mapsinternal;

import android.os.IInterface;

public interface UiSettingsDelegate extends IInterface {
}
