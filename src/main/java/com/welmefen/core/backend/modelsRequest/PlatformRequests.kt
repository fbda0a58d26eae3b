package com.welmefen.core.backend.modelsRequest

import com.google.gson.annotations.SerializedName

/** Registration by e-mail and password (PlatformHttpService.register): `{"data":{...},"captcha":{...}}`. */
internal class RegisterRequestImpl(@SerializedName("data") private val message: Message, private val captcha: Captcha) {
    data class Message(
        @SerializedName("email") private val login: String,
        @SerializedName("password") private val password: String,
        @SerializedName("sub_id") private val subId: String,
        @SerializedName("partner_info") private val partnerInfo: String,
        @SerializedName("currency") private val currency: String?,
    )
    data class CaptchaData(@SerializedName("token") private val value: String)
    data class Captcha(private val data: CaptchaData, @SerializedName("type") private val type: String = "recaptcha")
}

/** Registration by a social network's id token (PlatformHttpService.registerOAuth). */
internal class RegisterOAuthRequestImpl(@SerializedName("data") private val message: Message) {
    data class Message(
        @SerializedName("token") private val idToken: String,
        @SerializedName("sn_uid") private val userId: String,
        @SerializedName("email") private val login: String,
        @SerializedName("sub_id") private val subId: String,
        @SerializedName("currency") private val currency: String,
        @SerializedName("sn") private val sn: String = "gp",
    )
}

/** Exchanges an access token for the platform's token pair (PlatformHttpService.migrateAccessToken). */
internal class MigrateAccessTokenRequestImpl(@SerializedName("access_token") private val accessToken: String)

/** Renews the token pair with the refresh token (PlatformHttpService.updateAccessToken). */
internal class UpdateAccessTokenRequestImpl(@SerializedName("refresh_token") private val refreshToken: String)

/** A deposit coupon to check for the account [id]. */
internal class ValidateCouponRequestImpl(@SerializedName("coupon") private val coupon: String, @SerializedName("id") private val id: Long)

/** Marks the onboarding tutorial as seen. */
class SkipTutorialRequest(@SerializedName("step") private val step: String = "tutorial")

/** Hides the deposit motivation. */
class SkipDepositMotivationRequest

/** Tells the platform the app session [id] started at [timestamp] (PlatformHttpService.setSession). */
internal class SetSessionRequestImpl(@SerializedName("id") private val id: String, @SerializedName("timestamp") private val timestamp: Long)

/** Selects the account [uuid] of the money group [group_id] on the trading socket (31, then 2230). */
internal class SetMoneyGroupRequestImpl(group_id: Long, uuid: String) :
    com.welmefen.core.backend.abstractModels.WebSocketListRequestImpl<SetMoneyGroupRequestImpl.Message>() {
    init {
        message = unnamed.ImmutableListFactory.of(Message(group_id, uuid))
    }

    data class Message(@SerializedName("group_id") private val groupId: Long, @SerializedName("uuid") private val uuid: String)
}
