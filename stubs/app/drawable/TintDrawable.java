// Stand-in for AndroidX core's WrappedDrawableApi21 (package-private in the library): the tinted
// drawable that TintDrawableState.newDrawable makes.
package app.drawable;

import android.content.res.Resources;

public class TintDrawable extends TintDrawableWrapper {

    TintDrawable(TintDrawableState state, Resources res) {
        super(state, res);
    }
}
