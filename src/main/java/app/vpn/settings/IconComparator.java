/*
 * Sorts VpnServerProfileList items in ascending order of getIcon() via its compareTo. A null icon
 * on the first item throws NullPointerException. The static instance holds no state and can be
 * shared.
 */
package app.vpn.settings;

import com.telrizo.custom24clan.model.listentity.VpnServerProfileList;

import java.util.Comparator;

public final class IconComparator implements Comparator {
    public static final IconComparator instance = new IconComparator();

    @Override
    public final int compare(Object first, Object second) {
        VpnServerProfileList firstProfile = (VpnServerProfileList) first;
        VpnServerProfileList secondProfile = (VpnServerProfileList) second;
        return firstProfile.getIcon().compareTo(secondProfile.getIcon());
    }
}
