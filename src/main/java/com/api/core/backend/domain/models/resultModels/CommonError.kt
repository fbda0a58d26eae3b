/*
 * Models app-level errors as one open base class whose nested final subclasses each fix a message
 * and a numeric code taken from Codes. findOrCreateError maps a raw code back to one of these by
 * reflecting over the nested classes, building each candidate to read its code, and otherwise
 * falls back to OtherError. text and platformCode are mutable so the factory can overwrite them
 * after a subclass has set its defaults. Several subclasses share a code, so for those codes the
 * result depends on which matching class reflection lists first.
 */
package com.api.core.backend.domain.models.resultModels

import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.responseModels.CommonDuoAuthLoginResponse
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf

/**
 * platformCode defaults to empty, and only UserNotInDatabase sets a different default.
 */
open class CommonError(
    open var text: String,
    open val code: Int,
    open var platformCode: String = ""
) {
    class UserAlreadyRegistered : CommonError(
        text = "User already registered",
        code = Codes.UserAlreadyRegistered.value
    )

    class ValidationError : CommonError(
        text = "Validation Error",
        code = Codes.ValidationError.value
    )

    class NotAuthenticated : CommonError(
        text = "Not authenticated",
        code = Codes.NotAuthenticated.value
    )

    class TooManyRequests : CommonError(
        text = "Too Many Requests",
        code = Codes.ErrorTooManyRequests.value
    )

    class IncorrectCredentials : CommonError(
        text = "Incorrect email or password",
        code = Codes.IncorrectCredentials.value
    )

    class WrongCaptcha : CommonError(
        text = "Incorrect captcha",
        code = Codes.WrongCaptcha.value
    )

    class RestrictedCountry : CommonError(
        text = "Restricted country",
        code = Codes.RestrictedCountry.value
    )

    class NotImplemented : CommonError(
        text = "This API method is not implemented",
        code = Codes.UnexpectedError.value
    )

    class RecoveryAlreadySent : CommonError(
        text = "Password recovery email has been already sent",
        code = Codes.RecoveryAlreadySent.value
    )

    class NoInternet : CommonError(
        text = "No internet connection",
        code = Codes.NotInternet.value
    )

    /**
     * Overriding the properties with defaulted constructor parameters gives the subclass an
     * all-optional constructor, which createInstance needs, while the superclass receives the same
     * values.
     */
    class ExperimentError(
        override var text: String = "Experiment request not implemented",
        override val code: Int = Codes.UnexpectedError.value,
    ) : CommonError(
        text = text,
        code = code
    )

    /**
     * Its code defaults to the same value as OtherError and ExperimentError, so a lookup of 123
     * may produce this class with empty text and ref.
     */
    class ErrorWithRef(
        override var text: String,
        override val code: Int = Codes.UnexpectedError.value,
        val ref: String,
    ) : CommonError(
        text = text,
        code = code
    ) {
        // No-arg constructor so the class can be instantiated reflectively
        constructor() : this(text = "", ref = "")
    }

    class TimeoutException : CommonError(
        text = "Timeout response",
        code = Codes.TimeoutException.value
    )

    class InvalidEmail : CommonError(
        text = "Email not valid",
        code = Codes.InvalidEmail.value
    )

    class CurrentEmail : CommonError(
        text = "Current email was typed",
        code = Codes.CurrentEmail.value
    )

    class VPNError : CommonError(
        text = "VPN",
        code = Codes.VPN.value
    )

    /**
     * The default response lets reflection build this class; it shares its code with
     * DuoAuthBlocked and DuoAuthCanceled.
     */
    class DuoAuthLogin(
        val response: CommonDuoAuthLoginResponse = CommonDuoAuthLoginResponse("", DuoAuthType.NONE)
    ) : CommonError(
        text = "Duo auth required",
        code = Codes.DuoAuthError.value
    )

    class DuoAuthInvalidCode : CommonError(
        text = "Duo auth code is invalid",
        code = Codes.IncorrectAuthCode.value
    )

    class DuoAuthBlocked : CommonError(
        text = "Duo auth is not available",
        code = Codes.DuoAuthError.value
    )

    class DuoAuthCanceled : CommonError(
        text = "Duo auth canceled",
        code = Codes.DuoAuthError.value
    )

    /**
     * Carries another error in error, which defaults to OtherError; its own text is empty and its
     * code of -1 has no Codes entry.
     */
    class TokenError(var error: CommonError = OtherError()) : CommonError(
        text = "",
        code = -1
    )

    /**
     * Every parameter has a default, so this class works both as the reflective fallback and as a
     * directly built error for codes with no dedicated subclass.
     */
    class OtherError(
        override var text: String = "",
        override val code: Int = Codes.UnexpectedError.value
    ) : CommonError(
        text = text,
        code = code
    )

    class UserNotInPlatformDatabase : CommonError(
        text = "User is not in platform db",
        code = Codes.UserNotInPlatformDatabase.value
    )

    class EmailAlreadyRegistered : CommonError(
        text = "Email already registered", code = Codes.EmailAlreadyRegistered.value
    )

    class NotWebSocketConnection : CommonError(
        text = "No WebSocket connection", code = Codes.NotWebSocketConnection.value
    )

    class SocialUserNotExist : CommonError(
        text = "User not exist",
        code = Codes.SocialUserNotExist.value
    )

    class OurServerError : CommonError(
        text = "Our server error",
        code = Codes.OurServerError.value
    )

    /**
     * When built reflectively, the default yields the text "Unexpected google auth error (-1)".
     */
    class UnexpectedSocialError(googleErrorCode: Int = -1) : CommonError(
        text = "Unexpected google auth error ($googleErrorCode)",
        code = Codes.UnexpectedSocialError.value
    )

    class UserDeleted : CommonError(
        text = "User was deleted",
        code = Codes.UserDeletedError.value
    )

    class AccountBlocked : CommonError(
        text = "Account was blocked",
        code = Codes.UserBlockedError.value
    )

    class AccountInactive : CommonError(
        text = "Account is inactive",
        code = Codes.UserInactiveError.value
    )

    class EmailNotExists : CommonError(
        text = "Email not exists", code = Codes.ErrorEmailNotExists.value
    )

    class ConfigLocked : CommonError(
        text = "App locked for current user",
        code = Codes.ConfigLocked.value
    )

    class UserNotInDatabase : CommonError(
        text = "User is not in database",
        code = Codes.UserNotInDatabase.value, platformCode = "Not Our User"
    )

    class BadRequest : CommonError(text = "Bad request", code = Codes.BadRequest.value)

    /**
     * For BadRequest this gives "text = Bad request, code = 400, platform code = " with an empty
     * platform code.
     */
    override fun toString(): String {
        return "text = $text" +
                ", " +
                "code = $code" +
                ", " +
                "platform code = $platformCode"
    }

    /**
     * Each value is distinct, but entries from 701 up have no nested subclass here, so looking
     * them up yields OtherError carrying that code.
     */
    enum class Codes(val value: Int) {
        UnexpectedError(123),
        BadRequest(400),
        NotAuthenticated(401),
        RestrictedCountry(403),
        UserAlreadyRegistered(409),
        ConfigLocked(410),
        UserNotInDatabase(415),
        UserNotInPlatformDatabase(416),
        ValidationError(422),
        EmailAlreadyRegistered(498),
        ErrorTooManyRequests(499),
        ErrorEmailNotExists(500),
        NotInternet(502),
        NotWebSocketConnection(504),
        InvalidEmail(505),
        IncorrectCredentials(506),
        CurrentEmail(601),
        OurServerError(602),
        TimeoutException(603),
        DuoAuthError(604),
        VPN(666),
        WrongCaptcha(605),
        RecoveryAlreadySent(607),
        IncorrectAuthCode(608),
        SocialUserNotExist(609),
        UnexpectedSocialError(610),
        UserDeletedError(611),
        UserBlockedError(612),
        UserInactiveError(613),
        InsufficientFunds(701),
        LimitOpenTrades(702),
        VerificationOfIdentityRequired(703),
        UserCancelledBet(704),
        PairUnavailable(705),
        LowLiquidity(706),
        AmountLimitExceeded(707),
        DuplicateDeal(708),
        TradingAssetIsClosed(709),
    }

    companion object {
        // Instantiates the first final nested error class with a matching code,
        // falling back to OtherError when none matches.
        fun findOrCreateError(
            code: Int,
            text: String = "",
            platformCode: String? = ""
        ): CommonError {
            // nestedClasses also returns Codes and the companion object; the filter drops them
            // because they do not extend CommonError. A reflection failure gives null, which sends
            // the lookup to the fallback.
            val models = try {
                CommonError::class.nestedClasses.filter { isCommonErrorSubclass(it) }
            } catch (e: Exception) {
                null
            }

            // Each candidate is instantiated only to read its code, and the match is instantiated
            // again, so the caller gets a fresh object. For example, code 604 returns whichever of
            // DuoAuthLogin, DuoAuthBlocked or DuoAuthCanceled is listed first.
            val errorModel = models?.firstOrNull {
                (it.createInstance() as? CommonError)?.code == code
            }?.createInstance()

            // With no match, the given code is kept, so 705 becomes OtherError(text, 705).
            val messageModel = (errorModel as CommonError?) ?: OtherError(text, code)

            // Empty text keeps the subclass message, so findOrCreateError(400) still reads "Bad
            // request".
            if (text.isNotEmpty()) messageModel.text = text

            // A null or empty platformCode keeps the class default, for example "Not Our User" for
            // code 415.
            if (!platformCode.isNullOrEmpty()) messageModel.platformCode = platformCode

            return messageModel
        }

        /**
         * Requiring isFinal leaves out open nested classes. All subclasses shown here are final by
         * Kotlin default, so every one of them passes the check.
         */
        fun isCommonErrorSubclass(kClass: KClass<*>): Boolean {
            val result =
                if (kClass.isFinal) kClass.isSubclassOf(CommonError::class) else false

            return result
        }
    }

}
