/*
 * Maps a parsed country-availability reply into a common model. The country counts as available
 * when any listed project allows login, and a missing data block or project list gives false.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.CommonCheckIfCountryAvailableResponse
import com.google.gson.annotations.SerializedName
import unnamed.ResultData

internal class CheckIfCountryAvailableResponseImpl : ResultData<CommonCheckIfCountryAvailableResponse> {

    private val data: InnerData? = null

    override fun toCommonModel(): Any {
        return CommonCheckIfCountryAvailableResponse(
            isCountryAvailable = data?.projects?.projects?.any {
                it.loginAllowed
            } ?: false
        )
    }

    data class InnerData(
        var projects: Projects,
        @SerializedName("captcha_requirements")
        var isCaptchaNeeded: Boolean?
    )

    data class Projects(
        var projects: List<Project>
    )

    data class Project(
        var name: String,
        @SerializedName("reg_allow")
        var registrationAllowed: Boolean,
        @SerializedName("login_allow")
        var loginAllowed: Boolean
    )
}
