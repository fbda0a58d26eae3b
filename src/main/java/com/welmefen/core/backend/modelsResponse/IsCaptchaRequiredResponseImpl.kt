/*
 * Maps a reply listing which forms need a captcha into CommonCaptchaDestinationsResponse.
 * getResult turns the form named in each captcha_requirements entry into its CaptchaDestination
 * and drops entries with no form. It returns an empty list when data or the list is absent.
 * Captcha type and view are parsed but play no part in the mapping.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.requestModels.CaptchaDestination
import com.api.core.backend.domain.models.responseModels.CommonCaptchaDestinationsResponse
import com.google.gson.annotations.SerializedName
import unnamed.ResultData

internal class IsCaptchaRequiredResponseImpl : ResultData<CommonCaptchaDestinationsResponse> {

    /**
     * This val has no other assignment, so it stays null unless the parser writes it; equality and
     * hashing go by this field alone.
     */
    private val data: InnerData? = null

    data class InnerData(
        @SerializedName("captcha_requirements") var captchaRequiredFor: List<Captcha>? = null
    )

    data class Captcha(
        @SerializedName("form") var captchaDestination: Destination? = null,
        @SerializedName("type") var captchaType: CaptchaType? = null,
        var view: ViewType? = null,
    )

    override fun getResult(): CommonCaptchaDestinationsResponse {
        val destinations = this.data?.captchaRequiredFor?.mapNotNull {
            when (it.captchaDestination) {
                Destination.REMIND_PASS -> CaptchaDestination.RemindPass()
                Destination.SMS_SEND -> CaptchaDestination.SmsSend()
                Destination.LOGIN -> CaptchaDestination.Login()
                Destination.REGISTRATION -> CaptchaDestination.Registration()
                // mapNotNull removes these, and any Destination value not named above falls to
                // Registration.
                null -> null
                else -> CaptchaDestination.Registration()
            }
        } ?: listOf()
        return CommonCaptchaDestinationsResponse(destinations)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IsCaptchaRequiredResponseImpl) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IsCaptchaRequiredResponseImpl(data=$data)"
    }

}
