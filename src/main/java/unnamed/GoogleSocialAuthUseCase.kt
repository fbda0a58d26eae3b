/*
 * Runs Google sign-in from an activity and turns the account into the app's OAuth login, falling
 * back to registration, then exchanges the returned token through socialLoginUseCase. bindActivity
 * has to run before initialize, because the launcher it registers is what writes into
 * signInResult. signInWithGoogle clears that state flow, launches the intent and suspends until
 * the flow holds a value. A signed-in account passes the captcha check into loginOAuth, while a
 * sign-in exception or a failed last attempt ends in showError, which shows the dialog and signs
 * out of Google.
 */
package unnamed

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.api.core.backend.domain.models.requestModels.CaptchaDestination
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.api.core.backend.repositories.user.models.common.CommonLoginOAuthRequest
import com.api.core.backend.repositories.user.models.common.CommonRegisterOAuthRequest
import com.api.core.backend.repositories.user.models.common.CommonToken
import com.api.feature.analytics.reporters.ReporterApi
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

open class GoogleSocialAuthUseCase(
    private val activity: Activity,
    appRepository: CommonApi,
    showDialogUseCase: ShowAlertDialogUseCase,
    private val initializeExecutorUseCase: InitializeExecutorUseCase,
    private val socialLoginUseCase: SocialLoginUseCase,
    private val isCaptchaRequiredUseCase: IsCaptchaRequiredUseCase,
    private val userRepository: UserRepository,
    private val logoutManager: LogoutManager,
    private val reporter: ReporterApi,
) : SocialAuthStrategyBase(appRepository, showDialogUseCase),
    SocialAuthUseCase {

    /**
     * Set by bindActivity and dropped by clearState.
     */
    private var signInLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Holds the latest sign-in outcome, where null means no outcome yet, so readers filter nulls
     * out; the launcher callback writes it and signInWithGoogle resets it around each sign-in.
     */
    private val signInResult = MutableStateFlow<Result<SocialUserData>?>(null)

    /**
     * Built on first use from the constructor's activity and shared by signInWithGoogle and
     * logout; the options ask for an ID token for the web client ID plus email, profile and the
     * openid, profile and email scopes.
     */
    private val googleSignInClient: GoogleSignInClient by lazy {
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(CLIENT_GOOGLE_WEB_ID)
            .requestEmail()
            .requestProfile()
            .requestScopes(
                Scope("openid"),
                Scope("profile"),
                Scope("email")
            )
            .build()
        GoogleSignIn.getClient(activity, gso)
    }
    var accountCount = 0

    /**
     * The passed activity must be a ComponentActivity, or the cast throws ClassCastException.
     */
    override fun bindActivity(activity: Activity) {
        signInLauncher = (activity as ComponentActivity)
            .registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { activityResult ->
                // Publishes the sign-in outcome to the coroutine waiting in signInWithGoogle
                signInResult.value = runCatching {
                    // getResult rethrows a failed sign-in as ApiException, which runCatching turns
                    // into a failure Result; a missing token, id or email becomes an empty string.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                        .getResult(ApiException::class.java)
                    SocialUserData(account.idToken.orEmpty(), account.id.orEmpty(), account.email.orEmpty())
                }
            }
    }

    /**
     * True while the current attempt is a login and set false once loginOAuth falls back to
     * registration, so showError is told which flow failed.
     */
    private var loginRequired = true

    override suspend fun logoutSocial() {
        logout()
    }

    override suspend fun requestSocialToken(token: String, provider: SocialProvider) =
        fetchSocialToken(token, provider)

    /**
     * Also resets the pending outcome so a later sign-in cannot pick up a stale value.
     */
    override fun clearState() {
        signInLauncher = null
        signInResult.value = null
    }

    override fun onResume(activity: Activity) {
    }

    override fun onStop(activity: Activity) {
    }

    /** The screen's Google button: Google's sign-in, then the app's OAuth login or registration. */
    override suspend fun initialize() = loginWithGoogle()

    /**
     * Takes the same path as requestSocialToken.
     */
    override suspend fun authenticate(token: String, socialType: SocialProvider): CommonResult<*> =
        fetchSocialToken(token, socialType)

    /**
     * The flow is reset before launching so first() cannot return an earlier outcome, and again
     * after reading so the next call starts empty.
     */
    private suspend fun signInWithGoogle(): Result<SocialUserData> {
        val signInIntent = googleSignInClient.signInIntent
        signInResult.value = null
        signInLauncher?.launch(signInIntent)
        // Suspends until the activity result callback publishes the sign-in result.
        val result = signInResult.filterNotNull().first()
        signInResult.value = null
        return result
    }

    private suspend fun loginWithGoogle() {
        // Counts the device's Google accounts before the sign-in screen opens.
        accountCount = AccountManager.get(activity).getAccountsByType("com.google").size
        val googleResult = signInWithGoogle()
        val exception = googleResult.exceptionOrNull()
        if (exception == null) {
            val user = googleResult.getOrThrow()
            dialog.reset()
            checkCaptchaAndLogin(user)
        } else {
            // Failures that are not ApiException are reported with status code -1.
            val statusCode = (exception as? ApiException)?.status?.statusCode ?: -1
            val error = CommonError.UnexpectedSocialError(googleErrorCode = statusCode)
            return showError(
                error = ResultError(error = error),
                destination = "",
                isLogin = true,
            )
        }
    }

    /**
     * Hides any open dialog before showing the error, then signs out so GoogleSignIn no longer
     * holds the account for the next attempt.
     */
    private suspend fun showError(
        error: ResultError,
        destination: String,
        isLogin: Boolean
    ) {
        dialog.hide()
        dialog.showError(error, destination, isLogin)
        logout()
    }

    /**
     * Check - should user enter captcha at this time or not
     */
    private suspend fun checkCaptchaAndLogin(user: SocialUserData) {
        // Asks whether the login destination needs a captcha right now.
        if (
            isCaptchaRequiredUseCase.invoke(CaptchaDestination.Login(0))
        ) {
            dialog.hide()
            // The ok callback runs outside this coroutine, so the login is started in GlobalScope
            // with the entered captcha copied into the user data; cancelling does nothing.
            dialog.show(
                onCancel = {},
                onOk = { captcha ->
                    GlobalScope.launch {
                        loginOAuth(user.copy(captcha = captcha), token = "")
                    }
                }
            )
        } else {
            loginOAuth(user, token = "")
        }
    }

    /**
     * Open so subclasses can change the registration payload; by default it passes the Google user
     * id, captcha, message and token and leaves the other fields null or blank.
     */
    open suspend fun buildRegisterRequest(user: SocialUserData, token: String): CommonRegisterOAuthRequest {
        return CommonRegisterOAuthRequest(
            null,
            user.userId,
            user.captcha,
            user.message,
            "",
            "",
            token,
            null
        )
    }

    /**
     * Tries login first, and only a SocialUserNotExist error switches to registration with the
     * same user and token; if the last attempt fails, it is shown with the user's message as
     * destination.
     */
    private suspend fun loginOAuth(user: SocialUserData, token: String) {
        loginRequired = true
        val commonLoginOAuthRequest = CommonLoginOAuthRequest(
            userId = user.userId,
            captcha = user.captcha,
            token = token
        )
        val firstAttempt = userRepository.loginOAuth(commonLoginOAuthRequest)

        val commonRegisterOAuthRequest = buildRegisterRequest(user, token)
        var lastAttempt: CommonResult<*> = firstAttempt
        if (
            firstAttempt is ResultError &&
            firstAttempt.error is CommonError.SocialUserNotExist
        ) {
            loginRequired = false
            lastAttempt = userRepository.registerWithOAuth(commonRegisterOAuthRequest)
        }

        if (lastAttempt is ResultOk) {
            // Assumes that a ResultOk from either repository call holds a CommonToken.
            val newToken = ((lastAttempt.okValueOrNull() ?: error("No result as this is ResultError")) as CommonToken).token
            fetchSocialToken(newToken, SocialProvider.SOCIAL_GOOGLE)
        } else if (lastAttempt is ResultError) {
            lastAttempt.error.code
        }
        if (lastAttempt is ResultError) {
            showError(lastAttempt, user.message, loginRequired)
        }
    }

    /**
     * Prepares the executor before socialLoginUseCase runs; each success adds another
     * LogoutManager callback, so a logout there also signs out of Google.
     */
    private suspend fun fetchSocialToken(token: String, provider: SocialProvider): CommonResult<*> {
        initializeExecutorUseCase.executeDefault()
        val result = socialLoginUseCase(
            token = token,
            provider = provider
        )
        if (result is ResultOk) {
            logoutManager.callbacks.add { logout() }
        }
        return result
    }

    /**
     * Errors from the Google client come back in the Result instead of being thrown, and with no
     * last signed-in account no client call is made.
     */
    suspend fun logout(): Result<Unit> {
        return runCatching {
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            if (account != null) {
                googleSignInClient.signOut().await()
            }
        }
    }

    private companion object {
        private const val CLIENT_GOOGLE_WEB_ID = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com"
    }
}
