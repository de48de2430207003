/*
 * Holds optional connection settings; every field defaults to null except dnsttConnection, which
 * defaults to 0.
 */
package com.telrizo.custom24clan.model

import androidx.annotation.Keep

@Keep
data class ConfigTweaks(
    val connectionMethod: String? = null,
    val payload: String? = null,
    val sni: String? = null,
    val dnsttConnection: Int? = 0,
    val requestDomain: String? = null,
    val proxy: String? = null
)
