/*
 * Bundles one server profile: separate ports for dropbear, openssh and stunnel, plus login, proxy
 * and name-server details, all required.
 */
package com.telrizo.custom24clan.model

data class SshCustomProfile(
    val name: String,
    val address: String,
    val dropbear: Int,
    val openssh: Int,
    val stunnel: Int,
    val username: String,
    val password: String,
    val proxyHost: String,
    val proxyPort: Int,
    val publicKey: String,
    val nameServer: String,
)
