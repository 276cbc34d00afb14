/*
 * User profile with a nullable avatar; the Provider enum's only value is GOOGLE.
 */
package com.solderex.common.model

data class User(
    val name: String,
    val email: String,
    val avatar: String?,
    val provider: Provider
) {
    enum class Provider {
        GOOGLE
    }
}
