/*
 * Holds the shareable state of a TintDrawable: the wrapped drawable's state, the tint list, the
 * tint mode and the config-change flags. Both newDrawable overloads build a TintDrawable from this
 * state, passing the given resources or null.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintDrawableState extends Drawable.ConstantState {

  public int changingConfigurations;
  public Drawable.ConstantState wrappedState;
  public ColorStateList tintList = null;
  public PorterDuff.Mode tintMode = TintDrawableWrapper.defaultTintMode;

  /**
   * A null argument keeps the defaults; otherwise field references are copied, so the wrapped
   * state and tint list are shared with the source.
   */
  public TintDrawableState(TintDrawableState state) {
    if (state != null) {
      this.changingConfigurations = state.changingConfigurations;
      this.wrappedState = state.wrappedState;
      this.tintList = state.tintList;
      this.tintMode = state.tintMode;
    }
  }

  @Override
  public int getChangingConfigurations() {
    // ORs its own flags with the wrapped state's flags, counting a missing wrapped state as 0.
    return this.changingConfigurations | (wrappedState != null ? wrappedState.getChangingConfigurations() : 0);
  }

  @Override
  public Drawable newDrawable() {
    return new TintDrawable(this, null);
  }

  @Override
  public Drawable newDrawable(Resources res) {
    return new TintDrawable(this, res);
  }
}
