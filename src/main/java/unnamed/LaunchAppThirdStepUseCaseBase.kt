/*
 * Runs the last stage of app launch: preloads images, starts a request executor, then, within 20
 * seconds, reports the first-deposit tag, sets push tags and picks the first screen, and finally
 * resolves pending deep links. Results leave through shared flows: navigationEvents carries the
 * chosen LaunchStep, and warningEvents carries a retry dialog when the connection fails.
 * initialize must run first, because it stores the scope that the error callback and the retry
 * action launch into. The first screen is chosen by reading preference flows once with first() and
 * checking experiments in a fixed order, where the first match wins.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class LaunchAppThirdStepUseCaseBase internal constructor(
    private val context: Context,
    private val logoutManager: LogoutManager,
    private val appData: AppDataRepository,
    private val platformFunctions: AppDataContract,
    private val reporter: ReporterApi,
    private val marketingEventsManager: MarketingEventsManager,
    private val deeplinkManager: DeepLinkManager,
    private val experiments: Set<@JvmSuppressWildcards Experiment>,
    private val imagePreloader: Set<@JvmSuppressWildcards StoriesSource>,
    private val tutorialPassedValueUseCase: BooleanPreferenceBase,
    private val isShowValueUseCase: IsShowUseCase,
    private val selectAccountScreenPassedUseCase: BooleanPreferenceUseCaseBase,
    private val getUserUseCase: GetUserUseCase,
    private val initializeExecutorUseCase: RequestHandler,
    private val stubLocalExperiment: StubLocalExperiment,
    private val stubShownUseCase: BasePreferenceBoolean,
    private val oneSignalTagsForPushesUseCase: OneSignalTagsForPushesUseCaseApi,
    private val getCurrenciesUseCase: GetCurrencyUseCase,
    private val welcomeChatPassedUseCaseApi: WelcomeChatPassedUseCase,
    private val experimentsProviderApi: ExperimentsProvider2,
    private val postOnboardingPassedUseCase: PostOnboardingPassedUseCase,
    private val postOnboardingLocalExperiment: PostOnboardingExperiment,
    private val reRegistrationRemovedLocalExperiment: ReRegistrationRemovedLocalExperiment
) {

    /**
     * Set only by initialize. The executor's error callback and the warning's retry action both
     * launch into it, so using either before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    /**
     * replay = 1 keeps the latest warning, so a collector that subscribes after a failure still
     * gets the retry dialog. Each new failure replaces the kept one.
     */
    val warningEvents: MutableSharedFlow<WarningWithArgs> = MutableSharedFlow(replay = 1)
    /**
     * This flow has no replay or buffer. emit suspends until current subscribers take the step,
     * and a step emitted while nobody collects is dropped.
     */
    val navigationEvents: MutableSharedFlow<LaunchStep> = MutableSharedFlow()
    private val finishEvents: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val checkedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val dialogShownState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    suspend fun initialize(scope: CoroutineScope) {
        this.scope = scope
        // Each source's failure is caught on its own, so one failing preloader does not stop the
        // others. Only RuntimeException is caught.
        for (preloader in imagePreloader) {
            try {
                for (url in preloader.images.urls) {
                    preloadImageUrl(context, url, preloader.getPriority())
                }
                for (resId in preloader.images.resIds) {
                    preloadImageRes(context, resId.toInt(), preloader.getPriority())
                }
            } catch (e: RuntimeException) {
                Log.e("ImagePreloader", "preload images task failed with exception: ${e.localizedMessage} ")
            }
        }
        // This returns after navigation is emitted, after the 20-second timeout, or at once if the
        // executor did not start. Pending deep links are resolved only after that.
        checkConnectionToServer()
        // Launched: the deep links kept meanwhile (a notification's, an intent's) are handed on.
        withContext(Dispatchers.Main) { deeplinkManager.resolvePending() }
        finishEvents.emit(Unit)
    }

    private suspend fun reportFirstTimeDeposit() {
        val user = getUserUseCase.getUserData().okValueOrNull()
        // An error result or a null user reports false.
        reporter.reportDefaultTags(ReportEvent.FTD, user?.activated == true)
    }

    private suspend fun navigateNextScreen() {
        when {
            // Post onboarding takes precedence over every branch of goToFirstScreen.
            needShowPostOnboarding() -> navigationEvents.emit(LaunchStep.POST_ONBOARDING)
            else -> goToFirstScreen()
        }
    }

    /**
     * The first screen of a user whom post onboarding does not take: "do you have an account?" until
     * it is answered and re-registration while its flow asks for it (for a user of the config's
     * re_reg who passed the tutorial, in the re-registration experiment's test variant); the welcome
     * chat while the config asks for it; the platform when the config shows it; else the stub when
     * the config shows it, or the tutorial until it is passed, then the robot app's start.
     */
    private suspend fun goToFirstScreen() {
        // Order matters. For example, with the tutorial passed in the test variant and account
        // selection not yet passed, SELECT_HAVE_ACCOUNT wins. Once selection is passed and the
        // welcome chat is not, RE_REGISTRATION follows if the remote flow is enabled. If that flow
        // is disabled, WELCOME_CHAT comes next.
        val step = when {
            isAccountSelectionPending() -> LaunchStep.SELECT_HAVE_ACCOUNT
            isReRegistrationRequired() -> LaunchStep.RE_REGISTRATION
            needShowWelcomeChat() -> LaunchStep.WELCOME_CHAT
            // first() reads the stored value (or its default); later changes are not waited for.
            isShowValueUseCase.isShow().first() -> LaunchStep.PLATFORM
            isStubShownAndEnabled() -> LaunchStep.STUB
            isTutorialNotPassed() -> LaunchStep.TUTORIAL
            else -> LaunchStep.ROBOT
        }
        navigationEvents.emit(step)
    }

    /**
     * The config's re_reg asks new and returning users whether the account is theirs, in the
     * welcome chat, until they have passed it (skipped or completed).
     */
    private suspend fun needShowWelcomeChat(): Boolean {
        // The placeholder state is read once, and null counts as false.
        val reRegistration = appData.placeholderState.value?.showNotOurUserFragment == true
        return reRegistration && !welcomeChatPassedUseCaseApi.flow.first()
    }

    private suspend fun setupPushTags() {
        // The push tag is sent only after createPurchaseEventTime returns.
        coroutineScope {
            marketingEventsManager.createPurchaseEventTime()
        }
        oneSignalTagsForPushesUseCase.sendTag(OneSignalTagType.ALL_PUSHES)
    }

    private suspend fun isTutorialNotPassed(): Boolean {
        val tutorialPassed = tutorialPassedValueUseCase.flow.first()
        return !tutorialPassed
    }

    private suspend fun isAccountSelectionPending(): Boolean {
        // Account selection can be pending only for users whom tutorialPassed() accepts. Everyone
        // else skips this step.
        if (!tutorialPassed()) {
            return false
        }
        val const = selectAccountScreenPassedUseCase.flow
        val accountSelectionPassed = const.first()
        return !accountSelectionPassed
    }

    private suspend fun isStubShownAndEnabled(): Boolean {
        val shown = stubShownUseCase.flow.first()
        return shown && stubLocalExperiment.isEnabled()
    }

    private suspend fun isReRegistrationRequired(): Boolean {
        // The remote flow is consulted only when the tutorial check passes, account selection is
        // passed and the welcome chat is not passed. Any earlier failure returns false without
        // calling enabledNow.
        return when {
            !tutorialPassed() -> false
            !selectAccountScreenPassedUseCase.flow.first() -> false
            welcomeChatPassedUseCaseApi.flow.first() -> false
            else -> {
                val flag = experimentsProviderApi.enabledNow(FlowType.RE_REGISTRATION_FLOW).enabled
                flag
            }
        }
    }

    private suspend fun isTokenMissingOrInvalid(): Boolean {
        var userMissing = false
        if (reRegistrationRemovedLocalExperiment.isEnabled()) {
            val user = getUserUseCase.getUserData().okValueOrNull()
            // This is true when the experiment is on and no user value comes back.
            userMissing = user == null
        }
        val token = appData.tokenState.value?.token
        if (token?.isNotEmpty() != true) {
            return true
        }
        val userResult = getUserUseCase.getUser()
        return userResult is ResultError || userMissing
    }

    private suspend fun checkConnectionToServer() {
        val start = System.currentTimeMillis()
        // execute reports whether execution started. Its error callback is not suspending, so
        // showConnectionError is launched on Default in the stored scope. When execute returns
        // false, this method returns at once and initialize goes straight to deep links.
        val executingStarted = initializeExecutorUseCase.execute { error: CommonError ->
            scope.launch(Dispatchers.Default) {
                showConnectionError(error)
            }
        }
        if (!executingStarted) {
            return
        }
        // The launch steps get 20 seconds before the connection error is shown
        val ok = withTimeoutOrNull(20.seconds) {
            // coroutineScope makes the timeout cover the launched deposit report too. The result
            // is non-null only after the report, the push tags and navigation all finish. The
            // report runs alongside the other two, and a slow navigation collector also counts
            // against the 20 seconds.
            coroutineScope {
                launch { reportFirstTimeDeposit() }
                setupPushTags()
                navigateNextScreen()
            }
        }
        // On timeout, the whole block is cancelled, including the deposit report, and a navigation
        // step may never have been emitted.
        if (ok == null) {
            ConnectionErrorCoroutine(this).showConnectionError()
        }
    }

    private suspend fun needShowPostOnboarding(): Boolean {
        return when {
            // Post onboarding is shown only when it is not yet passed, its experiment is enabled,
            // and isShow is true.
            postOnboardingPassedUseCase.flow.first() || !postOnboardingLocalExperiment.isEnabled() -> false
            else -> isShowValueUseCase.isShow().first()
        }
    }

    /**
     * The retry action re-runs only checkConnectionToServer, on IO in the stored scope. It does
     * not repeat the image preload or the deep-link step. The warning is emitted before the error
     * is reported.
     */
    internal suspend fun showConnectionError(error: CommonError?) {
        val warning = WarningWithArgs(
            textId = StringResourceIds.error_no_connection_to_server_title,
            btnActionText = StringResourceIds.retry_text,
            descriptionId = StringResourceIds.error_starting_robot_description_text,
            icon = DrawableIds2.ic_error_big,
            action = {
                scope.launch(Dispatchers.IO) {
                    checkConnectionToServer()
                }
            }
        )
        warningEvents.emit(warning)
        ErrorReporter.report(reporter, error, "Connection to server error")
    }

    private suspend fun tutorialPassed(): Boolean {
        // All four conditions must hold: the placeholder shows the not-our-user fragment, isShow
        // is true, the stored tutorial flag is true, and the re-registration experiment is in its
        // test variant. This is stricter than isTutorialNotPassed, which reads only the flag.
        val userPlaceholderState = appData.placeholderState.value
        if (userPlaceholderState == null || !userPlaceholderState.showNotOurUserFragment) {
            return false
        }
        val passingPlatformBackFrom = isShowValueUseCase.isShow().first()
        if (!passingPlatformBackFrom) {
            return false
        }
        return tutorialPassedValueUseCase.flow.first() && reRegistrationRemovedLocalExperiment.isTestVariant()
    }

    companion object {
        // The compiled steps' way in (GoToFirstScreenContinuation, LaunchAppWelcomeContinuation).
        @JvmStatic
        suspend fun goToFirstScreen(useCase: LaunchAppThirdStepUseCaseBase) = useCase.goToFirstScreen()

        /**
         * Like goToFirstScreen above, this lets callers outside the class reach the private check
         * with an explicit instance.
         */
        @JvmStatic
        suspend fun needShowWelcomeChat(useCase: LaunchAppThirdStepUseCaseBase) = useCase.needShowWelcomeChat()
    }
}
