/*
 * Maps one network entry from JSON through Gson, pairing keys such as vpn_type and custom_port
 * with Kotlin properties. The custom_proxy object is parsed into a nested CustomProxy.
 */
package com.telrizo.custom24clan.model.jsonentity

import com.google.gson.annotations.SerializedName

data class Networks (
    @field:SerializedName("name") val networkName: String,
    @field:SerializedName("info") val networkInfo: String,
    @field:SerializedName("country") val networkCountry: String,
    @field:SerializedName("vpn_type") val networkVpnType: String,
    @field:SerializedName("connection") val networkConnection: String,
    @field:SerializedName("payload") val networkPayload: String,
    @field:SerializedName("sni") val networkSni: String,
    @field:SerializedName("dns") val networkDns: String,
    @field:SerializedName("custom_port") val customServerPort: Int,
    @field:SerializedName("custom_proxy") val customProxy: CustomProxy
)
