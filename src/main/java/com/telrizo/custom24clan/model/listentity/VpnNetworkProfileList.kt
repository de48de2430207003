/*
 * Holds one network profile's id, name, info text and country as plain data.
 */
package com.telrizo.custom24clan.model.listentity

data class VpnNetworkProfileList(
    val id: Int,
    val name: String,
    val info: String,
    val country: String,
)
