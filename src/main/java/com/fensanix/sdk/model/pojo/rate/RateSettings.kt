package com.fensanix.sdk.model.pojo.rate

/** How the chat asks for a rating: its title and the marks offered. */
data class RateSettings(val title: String = "", val marks: List<String> = listOf("good", "bad"))
