/*
 * Maps a JSON object of six integer port numbers through Gson, one per service key such as
 * dropbear or openvpn_udp.
 */
package com.telrizo.custom24clan.model.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its Int field at 0.
 */
data class ServerPort (
    @field:SerializedName("dropbear") val serverPortDropbear: Int,
    @field:SerializedName("openssh") val serverPortOpenssh: Int,
    @field:SerializedName("stunnel") val serverPortStunnel: Int,
    @field:SerializedName("openvpn_udp") val serverPortOpenVpnUdp: Int,
    @field:SerializedName("openvpn_tcp") val serverPortOpenVpnTcp: Int,
    @field:SerializedName("openvpn_ssl") val serverPortOpenVpnSsl: Int
)
