/*
 * Runs under Robolectric so ColorStateList and the android.R.attr state ids behave as on a device.
 * It feeds RippleColorUtils literal ARGB colours whose expected results are worked out beside each
 * assertion.
 */
package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Ripple colours: the colour for a state with its alpha doubled (capped at 0xFF), and the
 * enabled-and-active check.
 */
@RunWith(RobolectricTestRunner.class)
public class RippleColorUtilsTest {

    @Test
    public void rippleColorDoublesTheAlphaOfTheStatesColor() {
        ColorStateList colors = new ColorStateList(
                new int[][] {{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[] {0x40FF0000, 0x9000FF00, 0x200000FF});
        // The pressed row has alpha 0x40, and doubling gives 0x80 with the RGB part unchanged.
        assertEquals(0x80FF0000, RippleColorUtils.resolveRippleColor(colors, RippleColorUtils.STATE_PRESSED));
        // Alpha 0x90 doubled is 0x120, over the cap, so it is clamped to 0xFF.
        assertEquals(0xFF00FF00, RippleColorUtils.resolveRippleColor(colors, RippleColorUtils.STATE_SELECTED));
        // An empty state set matches only the catch-all {} row: alpha 0x20 doubled is 0x40.
        assertEquals(0x400000FF, RippleColorUtils.resolveRippleColor(colors, new int[0]));
        // A null list gives a transparent ripple instead of failing.
        assertEquals(Color.TRANSPARENT, RippleColorUtils.resolveRippleColor(null, RippleColorUtils.STATE_PRESSED));
        assertEquals(Color.TRANSPARENT, RippleColorUtils.validateColorStateList(null).getDefaultColor());
    }

    @Test
    public void enabledAndActiveNeedsBoth() {
        // Enabled plus hovered passes. Enabled alone does not, and neither does the pressed set
        // from RippleColorUtils.
        assertTrue(RippleColorUtils.isEnabledAndActive(new int[] {android.R.attr.state_enabled, android.R.attr.state_hovered}));
        assertFalse(RippleColorUtils.isEnabledAndActive(new int[] {android.R.attr.state_enabled}));
        assertFalse(RippleColorUtils.isEnabledAndActive(RippleColorUtils.STATE_PRESSED));
    }
}
