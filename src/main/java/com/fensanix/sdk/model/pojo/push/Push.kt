package com.fensanix.sdk.model.pojo.push

/** Who a chat notification is from: the sender's id and name. */
data class U(val id: String, val name: String)

/** A chat notification's kind (its key, such as "JV_MESSAGE") and its arguments (title, text). */
data class Notification(val key: String, val args: List<String>)
