// Stand-in for the Maps client's marker delegate interface (IMarkerDelegate), as maps/delegate names it.
package mapsinternal;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
}
