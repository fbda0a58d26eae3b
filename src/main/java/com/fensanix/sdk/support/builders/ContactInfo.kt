package com.fensanix.sdk.support.builders

/** What the user tells the chat about themselves: name, e-mail, phone and a note; any may be absent. */
data class ContactInfo(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val description: String? = null,
)
