/*
 * Lists the second-factor authorization methods, and each constant keeps a human-readable label in
 * its private value.
 */
package com.api.core.backend.domain.models.requestModels

/**
 * Represents types of Duo authorization
 */
enum class DuoAuthType(private val value: String) {
    NONE("None"),
    GOOGLE_AUTH("Google Authenticator"),
    SMS("SMS"),
    EMAIL("Email"),
    PUSH("Push"),
    FB_MESSENGER("Facebook Messenger"),
    AUTHENTICATOR_APP("Authenticator application")
}
