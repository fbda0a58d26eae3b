package com.fensanix.sdk.model.pojo

/** A value the app shows the agents beside the chat: its title and content, and an optional link. */
data class CustomData(
    val title: String,
    val content: String,
    val link: String? = null,
)
