/*
 * Sorts VpnNetworkProfileList items in ascending order of getCountry() using its compareTo. A null
 * country on the first item throws NullPointerException, and any other element type throws
 * ClassCastException.
 */
package app.vpn.settings;

import com.telrizo.custom24clan.model.listentity.VpnNetworkProfileList;

import java.util.Comparator;

public final class CountryComparator implements Comparator {
    public static final CountryComparator instance;

    @Override
    public final int compare(Object first, Object second) {
        VpnNetworkProfileList firstProfile = (VpnNetworkProfileList) first;
        VpnNetworkProfileList secondProfile = (VpnNetworkProfileList) second;
        return firstProfile.getCountry().compareTo(secondProfile.getCountry());
    }

    static {
        instance = new CountryComparator();
    }
}
