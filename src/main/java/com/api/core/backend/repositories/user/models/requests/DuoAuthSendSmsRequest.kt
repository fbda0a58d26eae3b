/*
 * Plain class holding method and token strings; equality is by identity.
 */
package com.api.core.backend.repositories.user.models.requests

class DuoAuthSendSmsRequest(
    private var method: String,
    private var token: String
) {
    companion object
}
