/*
 * Login result carried inside ApiResult by RemoteRepo.login. It holds the session token, the
 * user's profile fields and the ServerInfo read from the JSON key server. Contact fields are
 * nullable.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

data class Auth(
    @SerializedName("email")
    val email: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("token")
    val token: String,
    @SerializedName("typeId")
    val typeId: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("validAndroidCount")
    val validAndroidCount: Int,
    @SerializedName("server")
    val serverInfo: ServerInfo
)
