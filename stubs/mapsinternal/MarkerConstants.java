// Stand-in for the Maps client's marker parcel constants: the flags its marker parcels are written with.
package mapsinternal;

public final class MarkerConstants {
    public static final int FLAGS = 0;

    private MarkerConstants() {
    }
}
