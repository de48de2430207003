/*
 * Gson maps the JSON keys username and password onto authUsername and authPassword when reading or
 * writing this type.
 */
package com.telrizo.custom24clan.model.jsonentity

import com.google.gson.annotations.SerializedName

data class Authentication(
    @SerializedName("username")
    val authUsername: String,
    @SerializedName("password")
    val authPassword: String,
)
