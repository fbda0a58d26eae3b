package com.api.core.backend.domain.models.requestModels

/**
 * A form that may ask for a captcha. Equal destinations are equal forms, so a requested one is
 * found among those the server lists.
 */
sealed class CaptchaDestination {
    data class RemindPass(val id: Int = 0) : CaptchaDestination()

    data class SmsSend(val id: Int = 0) : CaptchaDestination()

    data class Login(val id: Int = 0) : CaptchaDestination()

    data class Registration(val id: Int = 0) : CaptchaDestination()
}
