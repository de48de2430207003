/*
 * Maps one server entry from JSON through Gson, with its address, an optional port and a nested
 * Authentication object.
 */
package com.telrizo.custom24clan.model.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * The flag key fills serverCountry, and serverPort stays null when server_port is absent.
 */
data class Servers (
    @field:SerializedName("name") val serverName: String,
    @field:SerializedName("info") val serverInfo: String,
    @field:SerializedName("flag") val serverCountry: String,
    @field:SerializedName("server_ip") val serverAddress: String,
    @field:SerializedName("server_port") val serverPort: Int? = null,
    @field:SerializedName("authentication") val serverAuth: Authentication
)
