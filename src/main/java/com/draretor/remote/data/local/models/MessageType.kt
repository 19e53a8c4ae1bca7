/*
 * Lists ten message kinds; lowercase constant names make valueOf expect lowercase text.
 */
package com.draretor.remote.data.local.models

enum class MessageType {
    imei,
    imei2,
    begin,
    gprs,
    time,
    adminip,
    apn,
    none,
    dns, protocol
}
