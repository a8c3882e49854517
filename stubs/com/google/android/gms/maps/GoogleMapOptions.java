// Stand-in for Google Maps' GoogleMapOptions: the options a map fragment is inflated with; the
// stand-in map takes none, so it holds none.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
