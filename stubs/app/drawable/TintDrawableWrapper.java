// Stand-in for AndroidX core's WrappedDrawableApi14 (package-private in the library, so the first
// commit's TintDrawableState needs one of its own): a drawable made from a TintDrawableState's wrapped
// state, tinted with the state's tint list and mode (SRC_IN by default).
package app.drawable;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.DrawableWrapper;

public class TintDrawableWrapper extends DrawableWrapper {
    public static final PorterDuff.Mode defaultTintMode = PorterDuff.Mode.SRC_IN;

    private final TintDrawableState state;

    TintDrawableWrapper(TintDrawableState state, Resources res) {
        super(state.wrappedState == null ? null
                : res != null ? state.wrappedState.newDrawable(res) : state.wrappedState.newDrawable());
        this.state = state;
        if (state.tintList != null) {
            setTintList(state.tintList);
        }
        // Unlike AndroidX, returns the state even when wrapping nothing.
        setTintMode(state.tintMode);
    }

    @Override
    public ConstantState getConstantState() {
        state.changingConfigurations = getChangingConfigurations();
        return state;
    }
}
