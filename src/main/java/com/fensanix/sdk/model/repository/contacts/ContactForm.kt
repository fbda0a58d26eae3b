package com.fensanix.sdk.model.repository.contacts

/** The contact form the chat offers while no agent is online: what the user filled in. */
data class ContactForm(
    val name: String,
    val phone: String,
    val email: String,
)
