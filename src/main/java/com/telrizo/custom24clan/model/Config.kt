/*
 * Every constructor property defaults to null, so Config() or any partial argument list is valid,
 * and the data class supplies equals, hashCode, copy and toString over those ten.
 */
package com.telrizo.custom24clan.model

import androidx.annotation.Keep

/**
 * An exported config. The field names are the JSON keys the importer reads (HomeFragment.importConfig,
 * SettingsImporter). validity is the expiry time in ms (0 = none); it is set after construction.
 */
@Keep
data class Config(
    val authorMessage: String? = null,
    val serverId: Long? = null,
    val mobileData: Boolean? = null,
    val blockRoot: Boolean? = null,
    val preferredTunnel: String? = null,
    val showNetStat: Boolean? = null,
    val customProfile: SshCustomProfile? = null,
    val tweaks: ConfigTweaks? = null,
    val password: String? = null,
    val hardwareId: String? = null,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy leave it out; two configs
     * differing only in validity compare equal.
     */
    var validity: Long = 0L
}
