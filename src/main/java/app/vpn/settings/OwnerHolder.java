/*
 * Holds a HomeFragment reference in a single final field.
 */
package app.vpn.settings;

public final class OwnerHolder {

    public final HomeFragment owner;

    public OwnerHolder(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }
}
