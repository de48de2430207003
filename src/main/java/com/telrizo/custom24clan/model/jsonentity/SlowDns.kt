/*
 * Holds the public_key and name_server strings that Gson reads from JSON.
 */
package com.telrizo.custom24clan.model.jsonentity

import com.google.gson.annotations.SerializedName

data class SlowDns (
    @field:SerializedName("public_key") val publicKey: String,
    @field:SerializedName("name_server") val nameServer: String
)
