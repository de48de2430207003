/*
 * Gson maps the snake_case JSON keys proxy_host and proxy_port onto these camelCase properties.
 */
package com.telrizo.custom24clan.model.jsonentity

import com.google.gson.annotations.SerializedName

data class CustomProxy(
    @SerializedName("proxy_host")
    val proxyHost: String,
    @SerializedName("proxy_port")
    val proxyPort: Int,
)
