/*
 * Models the top-level config document; Gson reads key ports into port and dnstunnel into dns, and
 * other keys by property name.
 */
package com.telrizo.custom24clan.model.jsonentity

import com.google.gson.annotations.SerializedName

data class JsonConfig(
    val version: Int,
    val message: String,
    val servers: List<Servers>,
    @SerializedName("ports")
    val port: ServerPort,
    @SerializedName("dnstunnel")
    val dns: SlowDns,
    val networks: List<Networks>,
)
