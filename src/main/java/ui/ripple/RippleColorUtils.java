/*
 * Static helpers for ripple colors. They pick the color for a state set and double its alpha,
 * replace a null color list with a transparent one, and test whether a state set is both enabled
 * and active. The int arrays are fixed Android state sets for color lookups.
 */
package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class RippleColorUtils {

  public static final String TAG = RippleColorUtils.class.getSimpleName();

  public static final int[] STATE_ENABLED_PRESSED = {
      android.R.attr.state_enabled, android.R.attr.state_pressed
  };

  public static final int[] STATE_PRESSED = {
      android.R.attr.state_pressed
  };

  public static final int[] STATE_SELECTED = {
      android.R.attr.state_selected
  };

  public static final int[] STATE_SELECTED_PRESSED = {
      android.R.attr.state_selected, android.R.attr.state_pressed
  };

  /**
   * Returns the color of {@code rippleColor} for {@code stateSet} (transparent if there is no
   * list) with its alpha doubled, at most 0xFF.
   */
  public static int resolveRippleColor(ColorStateList rippleColor,
      int[] stateSet) {
    int rippleColorForState = Color.TRANSPARENT;
    if (rippleColor != null) {
      int defaultColor = rippleColor.getDefaultColor();
      rippleColorForState = rippleColor.getColorForState(stateSet, defaultColor);
    }
    // For example, alpha 0x40 becomes 0x80, and alpha 0x90 would be 0x120, so it is capped at
    // 0xFF. A transparent color keeps alpha 0.
    return androidx.core.graphics.ColorUtils.setAlphaComponent(rippleColorForState, Math.min(Color.alpha(rippleColorForState) * 2, 0xFF));
  }

  /**
   * Convenience method for returning a transparent color state list instead of {@code null}.
   */
  public static ColorStateList validateColorStateList(ColorStateList rippleColorStateList) {
    if (rippleColorStateList != null) {
      // Only on API 27 and below, it warns when the default color is fully transparent but the
      // enabled and pressed color is not. The list is returned unchanged either way.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
        int defaultColor =
            rippleColorStateList.getDefaultColor();
        int rippleColorForEnabledPressedState =
            rippleColorStateList.getColorForState(STATE_ENABLED_PRESSED, 0);
        if (Color.alpha(defaultColor) == 0 && Color.alpha(rippleColorForEnabledPressedState) != 0) {
          Log.w(
              TAG,
              "Use a non-transparent color for the default color as it will be used to finish"
                  + " ripple animations.");
        }
      }
      return rippleColorStateList;
    }
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }

  public static boolean isEnabledAndActive(int[] stateSet) {
    boolean hasEnabledState = false;
    boolean hasActiveState = false;
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        hasEnabledState = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        hasActiveState = true;
      }
    }

    // Order within the array does not matter. An empty array, or one holding only state_enabled,
    // returns false.
    return hasEnabledState && hasActiveState;
  }
}
