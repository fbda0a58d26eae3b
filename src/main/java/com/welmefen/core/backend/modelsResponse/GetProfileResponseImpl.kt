/*
 * Turns a parsed profile reply into a CommonUser. The JSON nests the user fields under data.data
 * and puts the verification block beside them, and getResult reads both. Values the reply does not
 * carry get fixed defaults, such as zero balances, dollar signs and the upper-case "USD" code.
 * getResult throws when the inner user record is absent.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.repositories.user.models.common.CommonUser
import com.google.gson.annotations.SerializedName
import java.util.Locale
import unnamed.ResultData

class GetProfileResponseImpl : ResultData<CommonUser> {

    // A missing status (null) also counts as not verified
    private val notVerifiedStatusList = listOf(
        "unknown",
        "requested",
        "failed",
        "process",
        null
    )

    /**
     * Left null unless the parser fills it; getResult treats a null here the same as a null inner
     * record.
     */
    private var data: InnerData? = null

    class Data(
        var id: Long? = 0,
        var email: String? = "",
        var currency: String? = "",
        var name: String? = "",
        @SerializedName("registration_country") var registrationCountry: String? = "",
        @SerializedName("registration_timestamp") var registerTime: Long? = 0
    )

    class Verification(
        var status: String,
        var type: String
    )

    class InnerData(
        var data: Data,
        @SerializedName("kyc_verification") var verification: Verification? = null
    )

    override fun getResult(): CommonUser {

        /**
         * error() throws IllegalStateException, so no CommonUser is built from a missing record.
         */
        if (data?.data == null) {
            error("user data is null")
        }

        /**
         * The timestamp is multiplied by 1000, so 5 becomes 5000. isVerified is true for any
         * status outside the list, and a null status gives false.
         */
        return CommonUser(
            id = data?.data?.id ?: 0,
            email = data?.data?.email ?: "",
            nickname = data?.data?.name ?: "",
            country = data?.data?.registrationCountry ?: "",
            currencySign = "$",
            demoCurrencySign = "$",
            currencyCode = data?.data?.currency ?: "",
            demoCurrencyCode = "usd".uppercase(Locale.ROOT),
            recommendedDepositCurrencyCode = "usd".uppercase(Locale.ROOT),
            realBalance = 0.0,
            demoBalance = 0.0,
            realBalanceId = 0,
            demoBalanceId = 0,
            emailConfirm = true,
            registerTime = (data?.data?.registerTime ?: 0) * 1000,
            isVerified = !notVerifiedStatusList.contains(data?.verification?.status),
            avatarUrl = "",
            minBet = 0,
            maxBet = 0
        )
    }
}
